/*
 * Turns a list of data series into the timeline geometry a chart draws. createGeometry gathers
 * every point, builds the sorted distinct timestamps and labels, and maps each timestamp to its
 * position. It computes one Y range over all series and one range per series, both through
 * computeYRange. It then derives the visible X window from the configured period, the reference
 * instant and the data's own first and last timestamps. computeYRange is a pure function of the
 * points' values and the scale mode.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The chart geometry builder and its Y range (MiscUtil.createGeometry and UiUtils.computeYRange,
 * moved here from the merged classes).
 */
public final class ChartGeometry {

    /**
     * Builds the timeline geometry from every series. It throws IllegalArgumentException
     * when there are no series or no points at all.
     */
    public static TimelineChart createGeometry(List series, ChartConfig config, XAxisMode xAxisMode, Instant now, int default_mask) {

        // When bit 8 of default_mask is set, the passed now is ignored and the current instant is
        // used instead.
        if ((default_mask & 8) != 0) {
            now = Instant.now();
        }

        // Day snapping below uses the device's default zone, so the same data can give a different
        // window on devices in different zones.
        ZoneId zone = ZoneId.systemDefault();
        TimeRange timeRange = config.period;

        if (series.isEmpty()) {
            throw new IllegalArgumentException("ChartGeometry.create requires at least one series");
        }
        // These are only the plotted points, without prediction bands; timestamps, labels and the
        // single-point resize check all come from this list.
        ArrayList points = new ArrayList();
        for (DataSeries pointSeries : (List<DataSeries>) series) {
            CollectionsKt.addAll(points, pointSeries.points);
        }
        if (points.isEmpty()) {
            throw new IllegalArgumentException("ChartGeometry.create requires at least one point");
        }

        List allInstants = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (Object dataPoint : points) {
            allInstants.add(((DataPoint) dataPoint).timestamp);
        }
        // Distinct before sorted, so allStamps has one entry per instant in ascending order; first
        // and last below are the data's start and end.
        List rawTimeStamps = CollectionsKt.distinct(allInstants);
        List allStamps = CollectionsKt.sorted(rawTimeStamps);

        List allLabelsValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (Object dataPoint : points) {
            allLabelsValues.add(((DataPoint) dataPoint).label());
        }
        List rawLabels = CollectionsKt.distinct(allLabelsValues);
        List allLabels = CollectionsKt.sorted(rawLabels);

        // maps each distinct timestamp to its position in the sorted list
        IndexedIterable indexedStamps = new IndexedIterable(0, new IterableAdapter(0, allStamps));
        // The map never starts below 16 buckets, even for a handful of timestamps.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedStamps, 10));
        LinkedHashMap labelIndex = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        Iterator iterator = indexedStamps.iterator();

        // The loop stops by asking the wrapper's underlying iterator directly, so each pass adds
        // one timestamp-to-index entry in ascending order.
        while (true) {
            IndexingIterator indexing = (IndexingIterator) iterator;
            if (!((Iterator) indexing.source).hasNext()) {
                break;
            }
            IndexedEntry pair = (IndexedEntry) indexing.next();
            labelIndex.put(pair.value, pair.index);
        }

        List<DataSeries> iter = series;
        boolean isMultiSeries = series.size() > 1;
        ArrayList timeStampList = new ArrayList();
        for (DataSeries localDataSeries:iter){

            List time_stamps = localDataSeries.points;
            List prediction_low = localDataSeries.predictionLow;
            List prediction_high = localDataSeries.predictionHigh;
            // Prediction bands widen the shared Y range only when a series has both the low and
            // the high list; a series with just one of them adds only its points.
            if (prediction_low == null || prediction_high == null) {
                CollectionsKt.addAll(timeStampList, time_stamps);
                continue;
            }
            CollectionsKt.addAll(timeStampList,
                    CollectionsKt.plus(CollectionsKt.plus(time_stamps, prediction_low), prediction_high));
        }

        DataSeries dataSeries = (DataSeries) CollectionsKt.firstOrNull(series);
        AxisScaleMode scale_mode = dataSeries == null ? null : dataSeries.scaleMode;
        // The shared range takes the first series' scale mode, falling back to AUTO when that
        // series has none.
        if (scale_mode == null) {
            scale_mode = AxisScaleMode.AUTO;
        }
        Range absoluteRange = computeYRange(timeStampList, scale_mode);

        // axisRanges holds one range per series, in the same order as series, each using that
        // series' own scale mode and the same band rule as the shared range.
        ArrayList axisRanges=new ArrayList(CollectionsKt.collectionSizeOrDefault(series,10));
        for (DataSeries inlineSeries:iter){
            List time_stamps2 = inlineSeries.points;
            List prediction_low2 = inlineSeries.predictionLow;
            List prediction_high2 = inlineSeries.predictionHigh;
            if (prediction_low2 == null || prediction_high2 == null) {
                axisRanges.add(computeYRange(time_stamps2, inlineSeries.scaleMode));
                continue;
            }
            axisRanges.add(computeYRange(
                    CollectionsKt.plus(CollectionsKt.plus(time_stamps2, prediction_low2), prediction_high2), inlineSeries.scaleMode));

        }

        // uHour is true only for HOURS_1, HOURS_3, HOURS_6 and HOURS_24; every other period works
        // in whole days.
        boolean uHour = true;
        if (timeRange != TimeRange.HOURS_1
                && timeRange != TimeRange.HOURS_3
                && timeRange != TimeRange.HOURS_6) {
            uHour = timeRange==TimeRange.HOURS_24;
        }

        Instant dataStartTime = (Instant) CollectionsKt.first(allStamps);
        Instant dataEndTime= (Instant) CollectionsKt.last(allStamps);

        Long visibleEpochIncrement;
        // Window lengths in seconds are 1 h, 3 h, 6 h, 1 day, 7 days, 30 days, 90 days and 365
        // days; ordinal 8 has no window, so the axis starts at the first data point.
        switch (timeRange.ordinal()){
            case 0 ->{
                visibleEpochIncrement = 3_600L;
            }case 1 ->{
                visibleEpochIncrement = 10_800L;
            }case 2->{
                visibleEpochIncrement = 21_600L;
            }case 3->{
                visibleEpochIncrement = 86_400L;
            }case 4->{
                visibleEpochIncrement = 604_800L;
            }case 5 -> {
                visibleEpochIncrement = 2_592_000L;
            }case 6 ->{
                visibleEpochIncrement = 7_776_000L;
            }case 7->{
                visibleEpochIncrement = 31_536_000L;
            }case 8->{
                visibleEpochIncrement = null;
            }
            default ->{
                throw new NoWhenBranchMatchedException();
            }
        }

        // For day-based periods the reference instant drops to the start of its local day, so the
        // window lines up with midnight.
        if (!uHour) {
            now = now.atZone(zone)
                                .toLocalDate().atStartOfDay(zone).toInstant();
        }

        Instant xMin;
        // xMin is the earlier of now minus the window and the first data point, so no data is cut
        // off on the left; e.g. a 1-day window with data from two days back starts at that data.
        if (visibleEpochIncrement != null) {
            xMin = now.minusSeconds(visibleEpochIncrement);
            if (xMin.compareTo(dataStartTime) > 0) {
                xMin = dataStartTime;
            }
        } else {
            xMin = dataStartTime;
        }

        // Likewise xMax is the later of now and the last data point.
        Instant xMax = now;
        if (xMax.compareTo(dataEndTime) < 0) {
            xMax = dataEndTime;
        }

            // An empty window, e.g. one point at exactly the reference instant with no period
            // window, is padded by a minute on each side for hour-based periods or a day for
            // day-based ones.
            if (!xMin.isBefore(xMax)) {
                Duration duration  = (uHour ? Duration.ofMinutes(1) : ChronoUnit.DAYS.getDuration());

                xMin = dataStartTime.minusSeconds(duration.getSeconds());
                xMax = dataEndTime.plusSeconds(duration.getSeconds());
            }

            long index = ChronoUnit.SECONDS.between(xMin, xMax);

            // The span in seconds is kept at least 1 so later division by it cannot hit zero.
            long xAxisDiff = ((index < 1) ? 1 : index);
        // Resizing applies only to a line chart in continuous-date mode whose series hold exactly
        // one point in total.
        boolean shouldResize= ((xAxisMode==XAxisMode.CONTINUOUS_DATE)&& ((config.chartType == ChartType.LINE) && (points.size() == 1)));

        return new TimelineChart(series,allLabels,allStamps,labelIndex,absoluteRange,axisRanges,isMultiSeries,
                (Instant)Objects.requireNonNull(xMin),(Instant)Objects.requireNonNull(xMax),
                xAxisDiff,uHour,xAxisMode,shouldResize);
        }



    public static final Range computeYRange(List points, AxisScaleMode axisMode) {
        // These calls throw NullPointerException on a null list or mode.
        points.getClass();
        axisMode.getClass();
        Iterator iterator = points.iterator();
        boolean hasNext = iterator.hasNext();
        Double maxBoxed = null;
        Double minBoxed;
        if (!hasNext) {
            minBoxed = null;
        } else {
            double min = ((DataPoint) iterator.next()).value;
            while (iterator.hasNext()) {
                min = Math.min(min, ((DataPoint) iterator.next()).value);
            }
            minBoxed = min;
        }
        double start = 0.0;
        double minValue;
        // An empty list gives min 0.0 and max 1.0, so with either mode the range is 0.0 to 1.0.
        if (minBoxed != null) {
            minValue = minBoxed;
        } else {
            minValue = 0.0;
        }
        Iterator maxIterator = points.iterator();
        if (maxIterator.hasNext()) {
            double max = ((DataPoint) maxIterator.next()).value;
            while (maxIterator.hasNext()) {
                max = Math.max(max, ((DataPoint) maxIterator.next()).value);
            }
            maxBoxed = max;
        }
        double maxValue;
        if (maxBoxed != null) {
            maxValue = maxBoxed;
        } else {
            maxValue = 1.0;
        }
        // When all values are equal the range is padded by 10% of the value, at least 1; 50 gives
        // 45 to 55, and 0.2 gives -0.8 to 1.2.
        if (minValue == maxValue) {
            double padding = Math.max(1.0, Math.abs(minValue) * 0.1);
            return new Range(minValue - padding, minValue + padding);
        }
        // START_AT_ZERO keeps 0.0 as the lower bound even when values are negative; other modes
        // start at the smallest value.
        if (axisMode != AxisScaleMode.START_AT_ZERO) {
            start = minValue;
        }
        // The range is at least one unit tall; AUTO values 10.2 to 10.5 give 10.2 to 11.2.
        double end = Math.max(1.0 + start, maxValue);
        return new Range(start, end);
    }
}
