/*
 * Re-runs TimedContentFunctions.render with the four captured values, the given composer and
 * jy.Z(1), then returns ey2.a.
 */
package unnamed;

// Composable — recomposition lambda re-running TimedContentFunctions.render with its captured arguments
public final class TimedContentLambda implements xn0 {
    public final long durationMillis;
    public final in0 content;
    public final boolean visible;
    public final boolean enabled;

    public TimedContentLambda(long durationMillis, in0 content,
            boolean visible, boolean enabled, int defaultFlags) {
        this.durationMillis = durationMillis;
        this.content = content;
        this.visible = visible;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The second argument is cast to Integer and then ignored, so a non-Integer value throws
        // ClassCastException.
        ro0 composer = (ro0) o;
        ((Integer) o2).getClass();
        TimedContentFunctions.render(durationMillis, content, visible, enabled,
            composer, jy.Z(1));
        return ey2.a;
    }
}
