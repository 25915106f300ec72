/*
 * A cancellation handler for a semaphore segment. Kind 0 just releases the segment; any other kind
 * first sets the segment's owner field to null through ownerUpdater and then releases it.
 */
package semaphore;

import jvminternal.Lambda;
import functions.Function1;

import kotlincore.Unit;

public final class SemaphoreCancelHandler extends Lambda implements Function1 {
	public final int kind;
    public final SemaphoreSegment owner;

    public SemaphoreCancelHandler(SemaphoreSegment owner, SemaphoreSuspendWrapper wrapper, int kind) {
        super(1);
		this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                owner.release(null);
				break;
			default:
                SemaphoreSegment.ownerUpdater.set(owner, null);

                owner.release(null);
				break;
        }
        return Unit.INSTANCE;
    }
}
