package compat;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time, in submission order, on owner. Each runnable is wrapped in
 * a wrapper that runs it, then schedules the next one, before queueing.
 */
public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Object lock = new Object();
    public final ArrayDeque tasks;
    public final ThreadPerTaskExecutor owner;

    public SerialExecutor(ThreadPerTaskExecutor owner) {
        this.owner = owner;
        tasks = new ArrayDeque();
    }

    /**
     * active becomes null once the queue is empty, which lets the next execute start at once.
     */
    public final void scheduleNext() {
        synchronized (lock) {
            Runnable next = (Runnable) tasks.poll();
            active = next;
            if (next != null) {
                owner.execute(next);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            tasks.add((Runnable) () -> {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            });
            // A new task starts only when none is active. Otherwise it waits in the queue.
            if (active == null) {
                scheduleNext();
            }

        }
    }
}
