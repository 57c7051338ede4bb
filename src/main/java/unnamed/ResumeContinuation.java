/*
 * Suspension frame: invokeSuspend records the resumed result, sets the top bit of label, and
 * re-enters Resumer.resume with this frame.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public OwnerState owner;
    public Collector collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return Resumer.resume(null, null, this);
    }

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }
}
