/*
 * Carries resume state for WidgetConfigChecker.check: invokeSuspend stores the result, marks the
 * label and re-enters check with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public int savedInt;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return WidgetConfigChecker.check(null, 0, this);
    }

    public SuspendContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
