/*
 * A Kotlin function reference to createSegment that builds segments the same way: invoke turns an
 * id number and a previous SegmentNode into a new SegmentNode holding the id's long value, the
 * previous node and 0.
 */
package semaphore;

import functions.SuspendFunction2;

import jvminternal.FunctionReference;

public final class SegmentCreateRefFunction extends FunctionReference implements SuspendFunction2 {
    public static final SegmentCreateRefFunction instance = new SegmentCreateRefFunction(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreateRefFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object id, Object previous) {
        // Any Number is accepted as the id; only its long value is used.
        long longValue = ((Number) id).longValue();
        SegmentNode segment = (SegmentNode) previous;
        return new SegmentNode(longValue, segment, 0);
    }
}
