/*
 * Checks that SerialExecutor, over a thread-per-task executor, runs five sleeping tasks strictly
 * in submission order and never two at once.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void runsTasksOneAtATimeInSubmissionOrder() throws Exception {
        SerialExecutor executor = new SerialExecutor(new ThreadPerTaskExecutor(0));
        List<Integer> order = new CopyOnWriteArrayList<>();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger mostAtOnce = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            int task = i;
            executor.execute(() -> {
                // accumulateAndGet with max records the peak number of tasks inside this region at
                // the same moment; 1 means they never overlapped.
                mostAtOnce.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    // The 20 ms sleep widens the window in which an overlapping task would raise
                    // running to 2.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                order.add(task);
                running.decrementAndGet();
                done.countDown();
            });
        }
        // Times out after 10 s instead of hanging if some task never runs.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2, 3, 4), order);
        assertEquals(1, mostAtOnce.get());
    }
}
