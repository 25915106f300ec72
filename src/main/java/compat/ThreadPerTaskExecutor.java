/*
 * Executor whose mode decides how tasks run: mode 0 starts a new Thread for each task, and any
 * other mode runs the task synchronously on the calling thread.
 */
package compat;

import java.util.concurrent.Executor;

public final class ThreadPerTaskExecutor implements Executor {
    public final int mode;

    public ThreadPerTaskExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                (new Thread(runnable)).start();
                return;
            default:
                runnable.run();
        }
    }
}
