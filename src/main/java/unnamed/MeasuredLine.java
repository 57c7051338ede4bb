/*
 * Holds one measured line of items and works out where each item sits, storing two offsets per
 * item in positions. place lays the items end to end along the main axis from a start position and
 * sets each item's cross offset; shift then moves every main-axis offset by a delta. The reversed
 * flag is fixed false in the constructor, so objects built here use widths along the main axis and
 * heights across it.
 */
package unnamed;

import java.util.List;

public final class MeasuredLine {
    public final LayoutAlignment verticalAlignment;
    public final LayoutInfo layoutDirection;
    public final boolean reversed;
    public final long constraints;
    public int crossAxisExtent = Integer.MIN_VALUE;
    public final int index;
    public final List<MeasuredItem> items;
    public final Object key;
    public final int maxCrossSize;
    public int mainAxisPosition;
    public final int[] positions;

    public MeasuredLine(
            int index,
            int page,
            List<MeasuredItem> list,
            long constraints,
            Object key,
            LayoutAlignment verticalAlignment,
            LayoutInfo layoutDirection
    ) {
        this.index = index;
        this.items = list;
        this.constraints = constraints;
        this.key = key;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        this.reversed = false;
        /* to calculate maxCrossSize */
        int max = 0;
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            MeasuredItem it = this.items.get(i);
            int it2 = !this.reversed ? it.height : it.width;
            max = Math.max(max, it2);
        }
        this.maxCrossSize = max;
        // Two slots per item: the main offset then the cross offset, or the cross offset then the
        // main offset when reversed.
        this.positions = new int[items.size() * 2];
        this.crossAxisExtent = Integer.MIN_VALUE;
    }

    public final void shift(int mainAxis) {
        // mainAxisPosition moves with the offsets to stay in step. For example, positions
        // {5,0,15,0} shifted by 10 become {15,0,25,0}.
        mainAxisPosition += mainAxis;
        int[] iArr = positions;
        int length = iArr.length;
        int i2 = 0;

        while (true) {
            if (i2 >= length) {
                return;
            }
            // main-axis offsets sit at even indices, or at odd ones when reversed
            if (!reversed && i2 % 2 == 0 || reversed && i2 % 2 == 1) {
                iArr[i2] = iArr[i2] + mainAxis;
            }

            ++i2;
        }
    }

    public final void place(int mainAxisPosition, int crossAxis, int crossAxisLayoutSize) {
        // Only the start is stored in the field. The loop advances the parameter, which shadows
        // the field, so the field keeps the line's first offset.
        this.mainAxisPosition = mainAxisPosition;
        int crossOffset = reversed ? crossAxisLayoutSize : crossAxis;
        this.crossAxisExtent = crossOffset;
        int size = items.size();
        for (int itemIndex = 0; itemIndex < size; itemIndex++) {
            MeasuredItem item = items.get(itemIndex);
            int offset = itemIndex * 2;
            int mainSize;
            if (reversed) {
                // Centers the item across crossAxis: a crossAxis of 101 and a width of 30 give
                // 35.5, which rounds to 36.
                float centered = (crossAxis - item.width) / 2.0F;
                float bias = 0.0F;
                if (this.layoutDirection != LayoutInfo.Ltr) {
                    // bias is 0 in either branch, so the factor (1 + bias) stays 1.
                    bias = 0.0F * -1.0F;
                }
                positions[offset] = Math.round((1.0F + bias) * centered);
                positions[offset + 1] = mainAxisPosition;
                mainSize = item.height;
            } else {
                positions[offset] = mainAxisPosition;
                LayoutAlignment alignment = this.verticalAlignment;
                if (alignment == null) {
                    // A null alignment is reported and then fails; if fail returns, later items
                    // keep their previous positions.
                    ErrorReporter.report("null verticalAlignment");
                    Errors.fail();
                    return;
                }
                // The alignment turns the item height and the cross-axis size into the item's
                // cross offset.
                positions[offset + 1] = alignment.align(item.height, crossAxisLayoutSize);
                mainSize = item.width;
            }
            // Items sit end to end: a start of 5 with widths 10 and 20 gives main offsets 5 and
            // 15, and the line ends at 35.
            mainAxisPosition += mainSize;
        }
    }
}
