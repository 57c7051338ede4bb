/*
 * Paints a time-series chart into a Compose draw scope. It cuts a padded plot rectangle out of the
 * canvas size, draws the grid lines chosen by config.background, then the bottom and left axes,
 * and finally the data, so each later step paints over the earlier ones. When config.chartType is
 * LINE, each series gets an optional band from layout.getPoint, a polyline and optional point
 * markers. Any other chart type draws bars grouped by date. The position and normalize fractions
 * from layout map dates and values into the rectangle for both chart kinds.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Path;

import androidx.compose.ui.graphics.drawscope.Fill;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Draws the plot frame, optional grid lines, and each series, either as lines with an optional
 * band or as grouped bars. The argument must be a ChartDrawScope.
 */
public final class ChartGridDrawer implements Transform {

    /**
     * Supplies the grid style, the chart type, the band style in rangeDisplay and the
     * showDataPoints flag that drawing reads.
     */
    public final ChartConfig config;
    /**
     * Dates of the x axis; their count sets the vertical grid spacing and the width of each bar
     * group.
     */
    public final List dates;
    public final long axisColor;
    /**
     * DataSeries to draw; the index of a series selects its color, its band and the normalization
     * of its values.
     */
    public final List series;
    public final long gridLineColor;
    /**
     * Colors cycled by series index; the list must be non-empty, because the index is taken modulo
     * its size.
     */
    public final ArrayList seriesColors;
    /**
     * Gives the band for each series index and the position and normalize fractions that place
     * dates and values in the plot.
     */
    public final TimelineChart layout;

    public ChartGridDrawer(final ChartConfig chartconfig, final List date, final long colour, final List dataseries, final long colour1, final ArrayList arraylist, final TimelineChart timelinechart) {
        config = chartconfig;
        dates = date;
        axisColor = colour;
        series = dataseries;
        gridLineColor = colour1;
        seriesColors = arraylist;
        layout = timelinechart;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The argument is cast to a Compose DrawScope and wrapped, so an argument of any other
        // type fails with ClassCastException.
        ChartDrawScope drawScope = new ChartDrawScope((androidx.compose.ui.graphics.drawscope.DrawScope) obj);
        final float pad = drawScope.dpToPx(8.0f); //padding left
        final float pad2 = drawScope.dpToPx(8.0f); //padding right
        final float pad3 = drawScope.dpToPx(12.0f); //padding top
        final float pad4 = drawScope.dpToPx(24.0f); //padding bottom
        // The size packs width in the high and height in the low 32 bits; a 416 px wide canvas at
        // density 2 leaves 416 - 16 - 16 = 384 px of plot width.
        final float width = Float.intBitsToFloat((int) (drawScope.size() >> 32)) - pad - pad2;
        float finalwidth;
        if(width < 1.0f){
            finalwidth = 1.0f; //keep the plot area at least one pixel wide
        }else{
            finalwidth = width;
        }
        final float col = Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL)) - pad3 - pad4;
        float finalheight;
        // Clamped to one pixel like the width, so a canvas smaller than its padding still gets a
        // positive plot height.
        if(col < 1.0f){
            finalheight = 1.0f;
        }else{
            finalheight = col;
        }

        int j = 0;
        int i;
        Iterator iterator2;
        GridStyle gridStyle = config.background;
        GridStyle grid = GridStyle.GRID;
        long colour = gridLineColor;
        // Horizontal lines are drawn for both HORIZONTAL_LINES and GRID; each index is divided by
        // 4, so index 0 lies on the top edge and index 4 on the baseline.
        if(gridStyle == GridStyle.HORIZONTAL_LINES || gridStyle == GridStyle.GRID){
            final Iterator iterator = (new IntRange(0, 4, 1)).iterator();
            while(((RangeIterator)iterator).hasNext){
                // With pad3 = 24 and a height of 200, index 1 gives y = 24 + 200 / 4 = 74.
                final float rise = pad3 + (((IntIterator)iterator).nextInt() * finalheight)/4.0f;
                //points are packed with x in the high and y in the low 32 bits
                long startXBits = (long) Float.floatToRawIntBits(pad) << 32;
                long lineStart = startXBits | Float.floatToRawIntBits(rise) & 0xffffffffL;
                long endXBits = (long) Float.floatToRawIntBits(pad + finalwidth) << 32;
                long lineEnd = endXBits | Float.floatToRawIntBits(rise) & 0xffffffffL;
                ChartDrawScope.drawLine(
                        drawScope,
                        colour,
                        lineStart,
                        lineEnd,
                        drawScope.dpToPx(1.0f),
                        null,
                        496);
            }
        }

        // Vertical lines are drawn only for GRID; the divisor is kept at least 1, so a list of one
        // date or no dates still avoids a division by zero.
        if(gridStyle == grid){
            final int intervals = Math.max(1, dates.size() - 1);
            iterator2 = (new IntRange(0, intervals, 1)).iterator();

            while(((RangeIterator)iterator2).hasNext){
                // With 5 dates there are 4 intervals, so with pad 16 and width 384 the lines fall
                // at x = 16, 112, 208, 304 and 400.
                final float lineX = pad + (((IntIterator)iterator2).nextInt() * finalwidth)/intervals;
                long startXBits = (long) Float.floatToRawIntBits(lineX) << 32;
                long lineStart = startXBits | Float.floatToRawIntBits(pad3) & 0xffffffffL;
                long endXBits = (long) Float.floatToRawIntBits(lineX) << 32;
                long lineEnd = endXBits | Float.floatToRawIntBits(pad3 + finalheight) & 0xffffffffL;
                ChartDrawScope.drawLine(
                        drawScope,
                        colour,
                        lineStart,
                        lineEnd,
                        drawScope.dpToPx(1.0f),
                        null,
                        496);
            }
        }


        // The axes are drawn after the grid, so they paint over any grid line lying on the bottom
        // or left edge.
        long axisStartXBits = (long) Float.floatToRawIntBits(pad) << 32;
        long axisStart = axisStartXBits | Float.floatToRawIntBits(pad3 + finalheight) & 0xffffffffL;
        long axisEndXBits = (long) Float.floatToRawIntBits(pad + finalwidth) << 32;
        long axisEnd = axisEndXBits | Float.floatToRawIntBits(pad3 + finalheight) & 0xffffffffL;
        ChartDrawScope.drawLine(
                drawScope,
                axisColor,
                axisStart,
                axisEnd,
                drawScope.dpToPx(1.0f),
                null,
                496);

        // Left axis, running from the plot top down to the baseline at x = pad.
        ChartDrawScope.drawLine(
                drawScope,
                axisColor,
                (long) Float.floatToRawIntBits(pad) << 32 | Float.floatToRawIntBits(pad3) & 0xffffffffL,
                (long) Float.floatToRawIntBits(pad) << 32 | Float.floatToRawIntBits(pad3 + finalheight) & 0xffffffffL,
                drawScope.dpToPx(1.0f),
                null,
                496);

        // LINE selects the line branch; every other chart type falls through to the bar branch.
        final ChartType charttype = config.chartType;
        ChartType linechart = ChartType.LINE;
        Iterator iterator3;
        if(charttype == linechart){
            iterator2 = series.iterator();
            i = 0;
            while(iterator2.hasNext()){
                final Object obj1 = iterator2.next();
                final int k = i + 1;
                // i only becomes negative after int overflow, which is reported through
                // throwIndexOverflow.
                if(i < 0){
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final DataSeries dataseries = (DataSeries)obj1;
                // With three colors, series 3 reuses color 0 and series 4 reuses color 1.
                final long seriecolor = ((ColorValue)seriesColors.get(i % seriesColors.size())).value;
                final SeriesBand band = layout.getPoint(i);

                // A null band from layout skips shading for this series, and a band with no points
                // draws nothing either.
                if(band != null){
                    final ChartAxis chartaxis = config.rangeDisplay;
                    // Maps each band point into the padded plot rectangle. Each result is a
                    // Pair whose first and second are packed points.
                    final ChartBounds map2 = new ChartBounds(
                            pad,
                            finalwidth,
                            pad3,
                            finalheight,
                            0
                    );
                    // dotsize is both the stroke width of the dashed edges and the unit of their
                    // dash pattern.
                    float dotsize = drawScope.dpToPx(1.5f);
                    if (!band.points.isEmpty()) {
                        ArrayList bandPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(band.points, 10));
                        iterator3 = band.points.iterator();
                        while (iterator3.hasNext()) {
                            Object obj2 = iterator3.next();
                            bandPoints.add(map2.invoke(obj2)); //converts the point to chart bounds
                        }

                        // A rangeDisplay ordinal of 0 fills the area between the two edges,
                        // ordinal 1 draws each edge as a dashed line, and any other ordinal
                        // throws.
                        int index17 = chartaxis.ordinal();
                        if(index17 != 0) {
                            if(index17 != 1) {
                                throw new NoWhenBranchMatchedException();
                            }

                            // Dashes are 4 dotsize long with gaps of 3 dotsize, which is 6 dp on
                            // and 4.5 dp off.
                            float[] af = new float[]{dotsize * 4.0f, dotsize * 3.0f};
                            final StrokeEffect lastone = new StrokeEffect(new DashPathEffect(af, 0.0f));
                            final long lightercolor = ColorValue.withAlpha(0.55f, seriecolor);
                            ArrayList lowEdge = new ArrayList(CollectionsKt.collectionSizeOrDefault(bandPoints, 10));
                            iterator3 = bandPoints.iterator();

                            while (iterator3.hasNext()) {
                                final Object obj3 = iterator3.next();
                                // lowEdge collects each pair's first point and highEdge each pair's second,
                                // giving the band's two edges.
                                lowEdge.add(new PackedPoint(((PackedPoint) ((Pair) obj3).getFirst()).packed));
                            }
                            ArrayList highEdge = new ArrayList(CollectionsKt.collectionSizeOrDefault(bandPoints, 10));
                            iterator3 = bandPoints.iterator();

                            while (iterator3.hasNext()) {
                                final Object obj3 = iterator3.next();
                                highEdge.add(new PackedPoint(((PackedPoint) ((Pair) obj3).getSecond()).packed));
                            }

                            // Each edge is drawn on its own as segments between consecutive
                            // points, so an edge with a single point draws nothing.
                            final Iterator edges = CollectionsKt.listOf(new List[]{lowEdge, highEdge}).iterator();

                            while(edges.hasNext()){
                                for(final Pair points15 : (List<Pair>) CollectionsKt.zipWithNext((List) edges.next())){
                                    ChartDrawScope.drawLine(
                                            drawScope,
                                            lightercolor,
                                            ((PackedPoint) points15.getFirst()).packed,
                                            ((PackedPoint) points15.getSecond()).packed,
                                            dotsize,
                                            lastone,
                                            464);
                                }
                            }
                        } else {
                            // The filled style traces one closed outline: forward through each
                            // pair's second point, then back through each pair's first point.
                            PathBuilder pathbuilder = PathBuilders.obtain();

                            final Path path = pathbuilder.path;
                            int l18index20 = 0;
                            int index18 = 0;

                            // The first second-point starts the outline with moveTo, and every
                            // later one extends it with lineTo.
                            while(l18index20 < bandPoints.size()){
                                final Object points18 = bandPoints.get(l18index20);
                                l18index20++;
                                int l19index = index18 + 1;
                                if(index18 < 0){
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                final long point = ((PackedPoint) ((Pair) points18).getSecond()).packed;
                                float l18index22 = Float.intBitsToFloat((int) (point >> 32));
                                final float l18index23 = Float.intBitsToFloat((int) (point & 0xffffffffL));
                                if(index18 == 0){
                                    path.moveTo(l18index22, l18index23);
                                }else{
                                    pathbuilder.lineTo(l18index22, l18index23);
                                }

                                index18 = l19index;
                            }

                            //walk back along the lower edge to close the band
                            iterator3 = (new ReversedList(bandPoints)).iterator();
                            while(true) {
                                ListIterator l19iterator = (ListIterator) ((ReversedIterator)iterator3).listIterator;

                                if (!l19iterator.hasPrevious()) {
                                    break;
                                }

                                final Object l19iteratornext = l19iterator.previous();
                                final long reversedpoint = ((PackedPoint) ((Pair) l19iteratornext).getFirst()).packed;
                                final float reversedpointfirst = Float.intBitsToFloat((int) (reversedpoint >> 32));
                                final float reversedpointsecond = Float.intBitsToFloat((int) (reversedpoint & 0xffffffffL));

                                pathbuilder.lineTo(reversedpointfirst, reversedpointsecond);
                            }

                            // Closing joins the last first-point back to the starting point, and
                            // the shape is filled with the series color at 16% alpha.
                            path.close();
                            ChartDrawScope.drawPath(
                                    drawScope,
                                    pathbuilder,
                                    ColorValue.withAlpha(0.16f, seriecolor),
                                    0.0f,
                                    Fill.INSTANCE,
                                    52);
                        }
                    }
                }

                // Each data point maps to x = pad + position * width and y = pad3 + height -
                // normalize * height, so a normalized value of 0 sits on the baseline and 1 on the
                // top edge.
                final Iterable iterable = (Iterable)dataseries.points;
                ArrayList arrayListSecond = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                iterator3 = iterable.iterator();

                while(iterator3.hasNext()){
                    final DataPoint obj2 = (DataPoint)iterator3.next();
                    final float finalobj2 = pad + layout.position(obj2.instant) * finalwidth;
                    // For example, pad3 24, height 200 and a normalized value of 0.25 give y = 24
                    // + 200 - 50 = 174.
                    final float finalobj22 = pad3 + finalheight - layout.normalize(obj2.value, i) * finalheight;
                    long test = (long) Float.floatToRawIntBits(finalobj2) << 32;
                    long test2 = test | Float.floatToRawIntBits(finalobj22) & 0xffffffffL;
                    arrayListSecond.add(new PackedPoint(test2));
                }

                // Points are joined with 2 dp segments in list order and are not sorted by x
                // first.
                for(final Pair graphpoints : (List<Pair>) CollectionsKt.zipWithNext(arrayListSecond)){
                    ChartDrawScope.drawLine(
                            drawScope,
                            seriecolor,
                            ((PackedPoint) graphpoints.getFirst()).packed,
                            ((PackedPoint) graphpoints.getSecond()).packed,
                            drawScope.dpToPx(2.0f),
                            null,
                            496);
                }

                // A single point always gets a marker, because it produces no segment and would
                // otherwise not be drawn at all.
                if(config.showDataPoints || arrayListSecond.size() == 1){
                    int graphpoints2 = 0;

                    while(graphpoints2 < arrayListSecond.size()){
                        final long center = ((PackedPoint)arrayListSecond.get(graphpoints2)).packed;
                        graphpoints2++;
                        // Each marker is a ring with a 3 dp radius, stroked 2 dp wide.
                        ChartDrawScope.drawCircle(
                                drawScope,
                                seriecolor,
                                drawScope.dpToPx(3.0f),
                                center,
                                new StrokeStyle(drawScope.dpToPx(2.0f), 0.0f, 0, 0, 30),
                                104
                        );
                    }
                }
                i = k;
            }
        } else {
            // The plot width is split evenly among the dates; 75% of each group holds that date's
            // bars, and the rest forms equal margins on both sides.
            final float groupwidth = finalwidth / dates.size();
            final float barwidth = groupwidth * 0.75f;
            // For example, width 400, 4 dates and 3 series give groups 100 wide, bar areas 75 wide
            // and bars 25 wide.
            final float barwidthfinal = barwidth / Math.max(1, series.size());
            final Iterator iterator18 = dates.iterator();

            while(iterator18.hasNext()){
                final Object dateloop = iterator18.next();
                final int dateindex = j + 1;
                if(j < 0){
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                final LocalDate datepoint = (LocalDate)dateloop;
                // Centers the bar area within its group: with pad 8, date index 1 starts at 8 +
                // 100 + 12.5 = 120.5, and series 2 then starts at 170.5.
                final float group = (groupwidth - barwidth) / 2.0f + (pad + j * groupwidth);
                i = 0;

                for(final Object seriesloop : series){
                    final int seriesindex = i + 1;
                    if(i < 0){
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    // Linear search for the first point of this series whose instant equals the
                    // date; any later point on the same date is ignored.
                    final Iterator pointfinder = ((DataSeries)seriesloop).points.iterator();
                    Object match;
                    while(true){
                        if(!pointfinder.hasNext()){
                            match = null;
                            break;
                        }

                        match = pointfinder.next();
                        if(((DataPoint)match).instant().equals(datepoint)){
                            break;
                        }
                    }

                    final DataPoint finalpoint = (DataPoint)match;
                    // A series with no point on this date leaves its slot empty, and the other
                    // bars keep their positions.
                    if(finalpoint != null){
                        // The bar top uses the same value mapping as the line chart, and the bar
                        // runs from there down to the baseline at pad3 + height.
                        final float cool = pad3 + finalheight - layout.normalize(finalpoint.value, i) * finalheight;
                        final long pooo = ((ColorValue)seriesColors.get(i % seriesColors.size())).value;
                        // drawRect takes a packed top-left corner and a packed width and height,
                        // not two packed end points as drawLine does.
                        long barLeftBits = (long) Float.floatToRawIntBits(group + i * barwidthfinal) << 32;
                        long barTopLeft = barLeftBits | Float.floatToRawIntBits(cool) & 0xffffffffL;
                        long barWidthBits = (long) Float.floatToRawIntBits(barwidthfinal) << 32;
                        long barSize = barWidthBits | Float.floatToRawIntBits(pad3 + finalheight - cool) & 0xffffffffL;
                        ChartDrawScope.drawRect(
                                drawScope,
                                pooo,
                                barTopLeft,
                                barSize,
                                0.0f,
                                104
                        );
                    }

                    i = seriesindex;
                }

                j = dateindex;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
