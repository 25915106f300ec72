/*
 * Wraps a cancellable continuation so that a semaphore segment can suspend and resume a waiter.
 * Most calls go straight to the continuation. resume and tryResume always resume with Unit,
 * whatever value is passed. Each attaches a SemaphoreCancelHandler for the segment and clears the
 * segment's owner field through ownerUpdater.
 */
package semaphore;

import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;
import coroutines.SelectInstance;

import symbols.Symbol;
import segments.CoroutineException;

import kotlincore.Unit;

import context.CoroutineContext;

import functions.Function1;

public final class SemaphoreSuspendWrapper implements CancellableContinuation, SelectInstance {
    public final SemaphoreSegment segment;
    public final CancellableContinuationImpl continuation;

    public SemaphoreSuspendWrapper(SemaphoreSegment segment, CancellableContinuationImpl continuation) {
        this.segment = segment;
        this.continuation = continuation;
    }

    @Override
    public void invokeOnCancellation(CoroutineException cause, int position) {
        this.continuation.invokeOnCancellation(cause, position);
    }

    @Override
    public void resume(Object value, Function1 handler) {
        // resume clears the owner before resuming and attaches a kind 0 handler, which only
        // releases.
        SemaphoreSegment.ownerUpdater.set(segment, null);
        this.continuation.resume(Unit.INSTANCE, new SemaphoreCancelHandler(segment, this, 0));
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public void resumeWith(Object token) {
        this.continuation.resumeWith(token);
    }

    @Override
    public Symbol tryResume(Object value, Function1 handler) {
        // tryResume attaches a kind 1 handler, which clears the owner before releasing. Here the
        // owner is cleared only when the continuation returns a non-null symbol.
        Symbol symbol = this.continuation.tryResume(Unit.INSTANCE, new SemaphoreCancelHandler(segment, this, 1));
        if (symbol != null) {
            SemaphoreSegment.ownerUpdater.set(segment, null);
        }
        return symbol;
    }

    @Override
    public void completeResume(Object token) {
        this.continuation.completeResume(token);
    }
}
