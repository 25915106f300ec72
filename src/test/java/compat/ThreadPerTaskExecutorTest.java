/*
 * Checks that ThreadPerTaskExecutor mode 0 runs a task on a new thread while mode 1 runs it
 * synchronously on the calling thread.
 */
package compat;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ThreadPerTaskExecutorTest {
    @Test
    public void modeZeroStartsAThreadAndOtherModesRunOnTheCaller() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new ThreadPerTaskExecutor(0).execute(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), ranOn.get());

        // No wait is needed: the assertion right after execute passes only if the task has already
        // run on this thread.
        new ThreadPerTaskExecutor(1).execute(() -> ranOn.set(Thread.currentThread()));
        assertSame(Thread.currentThread(), ranOn.get());
    }
}
