package tasks;

import kotlin.jvm.functions.Function1;

/**
 * Hands one value to a callback when run, for example on the main thread's Handler.
 */
public final class CallbackTask implements Runnable {
    public final Function1 callback;
    public final Object value;

    public CallbackTask(Function1 callback, Object value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // Whatever callback returns is discarded, and an exception reaches the thread that runs
        // this task.
        callback.invoke(value);
    }
}
