/*
 * Resume frame for SuspendTask.execute: it stores the result, sets the label's sign bit, then
 * re-enters execute passing itself.
 */
package unnamed;

public final class ExecuteContinuation extends ContinuationState {
    public int label;
    public Object result;
    public final SuspendTask owner;

    public ExecuteContinuation(SuspendTask task, ContinuationState continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
