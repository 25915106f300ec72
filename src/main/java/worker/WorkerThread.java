package worker;

import kotlin.jvm.functions.Function0;

/**
 * A thread that runs its block; kind tells the merged lambda classes apart (1: a loader).
 */
public final class WorkerThread extends Thread {
    public final int kind;
    public final Function0 block;

    public WorkerThread(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        // Runs on this new thread; whatever the block returns is discarded.
        block.invoke();
    }
}
