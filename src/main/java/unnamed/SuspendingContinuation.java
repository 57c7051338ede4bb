/*
 * A continuation frame for LayoutAlignments.suspendCoroutine. On resume it stores the result, sets
 * the sign bit of label, and re-enters that function with itself as the frame.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return LayoutAlignments.suspendCoroutine(null, null, this);
    }
}
