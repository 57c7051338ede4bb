/*
 * Frame for SuspendTarget.await: on resume it stores the result, sets the top bit of labelBits and
 * calls owner.await(0L, this) again.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
    public final SuspendTarget owner;

    public int labelBits;
    public Object result;

    public StateContinuation(SuspendTarget owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.await(0L, this);
    }
}
