/*
 * Derives all four intrinsic size queries from the single abstract measure method. Each query
 * wraps the measurable in an a80 tagged Min or Max and Width or Height. It then builds constraints
 * through sv.b from the one known dimension and measures in a tz0 scope that carries the caller's
 * layout direction. Height queries return c() of the result, and width queries return e().
 */
package unnamed;

public interface IntrinsicMeasurePolicy extends d90 {
    default int minIntrinsicHeight(ib1 intrinsicMeasureScope, nd1 intrinsicMeasurable, int width) {
        a80 measurable = new a80(intrinsicMeasurable, im1.Min, jm1.Height, 2);
        // The given width goes in sv.b's second position with the other bounds 0 and last argument
        // 13. Width queries instead put the height fourth and pass 7.
        long b = sv.b(0, width, 0, 0, 13);
        l31 layoutDirection = intrinsicMeasureScope.getLayoutDirection();
        tz0 scope = new tz0(intrinsicMeasureScope, layoutDirection);
        td1 measureResult = this.measure(scope, measurable, b);
        return measureResult.c();
    }

    default int minIntrinsicWidth(ib1 intrinsicMeasureScope, nd1 intrinsicMeasurable, int height) {
        a80 measurable = new a80(intrinsicMeasurable, im1.Min, jm1.Width, 2);
        long b = sv.b(0, 0, 0, height, 7);
        l31 layoutDirection = intrinsicMeasureScope.getLayoutDirection();
        tz0 scope = new tz0(intrinsicMeasureScope, layoutDirection);
        td1 measureResult = this.measure(scope, measurable, b);
        return measureResult.e();
    }

    default int maxIntrinsicWidth(ib1 intrinsicMeasureScope, nd1 intrinsicMeasurable, int height) {
        a80 measurable = new a80(intrinsicMeasurable, im1.Max, jm1.Width, 2);
        long b = sv.b(0, 0, 0, height, 7);
        l31 layoutDirection = intrinsicMeasureScope.getLayoutDirection();
        tz0 scope = new tz0(intrinsicMeasureScope, layoutDirection);
        td1 measureResult = this.measure(scope, measurable, b);
        return measureResult.e();
    }

    default int maxIntrinsicHeight(ib1 intrinsicMeasureScope, nd1 intrinsicMeasurable, int width) {
        a80 measurable = new a80(intrinsicMeasurable, im1.Max, jm1.Height, 2);
        long b = sv.b(0, width, 0, 0, 13);
        l31 layoutDirection = intrinsicMeasureScope.getLayoutDirection();
        tz0 scope = new tz0(intrinsicMeasureScope, layoutDirection);
        td1 measureResult = this.measure(scope, measurable, b);
        return measureResult.c();
    }


    /**
     * The only method an implementer must supply; each default query calls it once with a wrapped
     * measurable.
     */
    td1 measure(ud1 measureScope, nd1 measurable, long constraints);
}
