/*
 * Continuation frame for SuspendingWorker.process: invokeSuspend stores the resumed value, sets
 * the sign bit of label, and calls process again with this frame.
 */
package unnamed;

public final class ResumeWrapper extends SuspendFrame {
    public Object result;
    public int label;
    public final SuspendingWorker owner;

    public ResumeWrapper(SuspendingWorker owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.process(0L, null, this);
    }
}
