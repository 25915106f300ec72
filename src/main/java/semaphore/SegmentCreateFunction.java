/*
 * A Kotlin function reference to createSegment, used as a two-argument segment factory. invoke
 * takes an id number and the previous SegmentNode, and returns a new SegmentNode built from the
 * id's long value, that previous node, and 0.
 */
package semaphore;

import functions.SuspendFunction2;

import jvminternal.FunctionReference;

public final class SegmentCreateFunction extends FunctionReference implements SuspendFunction2 {
    /**
     * The shared instance records arity 2, the owning class, the name and the JVM signature.
     */
    public static final SegmentCreateFunction instance = new SegmentCreateFunction(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

	public SegmentCreateFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

    @Override
    public Object invoke(Object id, Object previous) {
        long longValue = ((Number) id).longValue();
        SegmentNode segment = (SegmentNode) previous;
        return new SegmentNode(longValue, segment, 0);
    }
}
