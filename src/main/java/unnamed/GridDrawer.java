/*
 * Draws a chart background into a DrawScope. It draws five horizontal and six vertical grid lines
 * in tickColor inside fixed padding, then the bottom and left axes in color. Sizes and points use
 * the packed-float format, with x in the high 32 bits and y in the low 32 bits. The plot area is
 * clamped to at least one pixel each way, so a tiny canvas still draws every line.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class GridDrawer implements Transform {
    /**
     * Used for the two axes.
     */
    public final long color;
    /**
     * Used for all grid lines.
     */
    public final long tickColor;

    public GridDrawer(long j, long j2) {
        this.color = j;
        this.tickColor = j2;
    }

    @Override // unnamed.Transform
    public final Object invoke(Object convertFrom) {
        ChartDrawScope drawScope = new ChartDrawScope((androidx.compose.ui.graphics.drawscope.DrawScope) convertFrom);
        // Padding is 8 units left and right, 12 on top and 24 below, converted to pixels with
        // toPx. The larger bottom margin leaves room under the x axis.
        float paddingLeft = drawScope.toPx(8);
        float paddingRight = drawScope.toPx(8);
        float paddingTop = drawScope.toPx(12);
        float paddingBottom = drawScope.toPx(24);
        // Width is the high half of the packed size. At one pixel per unit, a 200 by 100 canvas
        // gives chartWidth 184 and chartHeight 64.
        float chartWidth = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - paddingLeft) - paddingRight;
        if (chartWidth < 1.0f) {
            chartWidth = 1.0f;
        }
        float chartHeight = (Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - paddingTop) - paddingBottom;
        if (chartHeight < 1.0f) {
            chartHeight = 1.0f;
        }
        // Horizontal grid lines; points pack x in the high and y in the low 32 bits
        Iterator<Integer> it = new IntRange(0, 4).iterator();
        while (it.hasNext()) {
            // IntRange(0, 4) is inclusive, so five lines divide the height into four bands. With
            // chartHeight 64, y is 12, 28, 44, 60 and 76.
            float y = ((IntIterator) it).nextInt() * chartHeight / 4.0f + paddingTop;
            long j = this.tickColor;
            long start = ((long) Float.floatToRawIntBits(paddingLeft) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
            long end = ((long) Float.floatToRawIntBits(paddingLeft + chartWidth) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
            float strokeWidth = drawScope.toPx(1);
            // The mask 496 is passed as given, for the omitted optional arguments of
            // drawLine$default.
            ChartDrawScope.drawLine$default(drawScope, j, start, end, strokeWidth, null, 496);
        }
        // Vertical grid lines
        Iterator<Integer> it2 = new IntRange(0, 5).iterator();
        while (it2.hasNext()) {
            // Six lines divide the width into five columns. With chartWidth 184, x is 8, 44.8,
            // 81.6, 118.4, 155.2 and 192.
            float x = ((IntIterator) it2).nextInt() * chartWidth / 5.0f + paddingLeft;
            long j2 = this.tickColor;
            long start2 = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(paddingTop) & 4294967295L);
            long end2 = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(paddingTop + chartHeight) & 4294967295L);
            float strokeWidth2 = drawScope.toPx(1);
            ChartDrawScope.drawLine$default(drawScope, j2, start2, end2, strokeWidth2, null, 496);
        }
        // Axes along the bottom and the left edge
        float bottom = paddingTop + chartHeight;
        long axisStart = ((long) Float.floatToRawIntBits(paddingLeft) << 32) | (Float.floatToRawIntBits(bottom) & 4294967295L);
        long axisEnd = ((long) Float.floatToRawIntBits(chartWidth + paddingLeft) << 32) | (Float.floatToRawIntBits(bottom) & 4294967295L);
        float axisStroke = drawScope.toPx(1);
        long j3 = this.color;
        ChartDrawScope.drawLine$default(drawScope, j3, axisStart, axisEnd, axisStroke, null, 496);
        long verticalStart = ((long) Float.floatToRawIntBits(paddingLeft) << 32) | (Float.floatToRawIntBits(paddingTop) & 4294967295L);
        long verticalEnd = ((long) Float.floatToRawIntBits(paddingLeft) << 32) | (Float.floatToRawIntBits(bottom) & 4294967295L);
        ChartDrawScope.drawLine$default(drawScope, j3, verticalStart, verticalEnd, drawScope.toPx(1), null, 496);
        return kotlin.Unit.INSTANCE;
    }
}
