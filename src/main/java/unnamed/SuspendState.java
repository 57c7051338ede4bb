/*
 * A continuation state for WidgetConfigChecker.g: m stores the resumed value in result, sets the
 * label's sign bit, and calls g again with this state.
 */
package unnamed;

public final class SuspendState extends qw {

    public int savedInt;
    public Object result;
    public int label;

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return WidgetConfigChecker.g(null, 0, this);
    }

    public SuspendState(pw continuation) {
        super(continuation);
    }
}
