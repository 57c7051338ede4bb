/*
 * Maps timed series data to normalized chart coordinates and formats labels for its date span.
 * position turns an instant into an x in 0..1, either from seconds elapsed since start over
 * durationSeconds or from the instant's index in dates, and returns 0.5 for every instant when
 * centered. normalize turns a value into 0..1 with the series' own scale or a shared one. getPoint
 * combines both for each point and inverts y, so higher values get smaller y. formatRange picks a
 * pattern from showTime and whether both ends share a day or a year.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class TimelineChart {

    public final List segments;

    public final List values;

    public final List dates;

    /**
     * Read by position in index mode; instants missing from it are placed as index 0.
     */
    public final LinkedHashMap indexByInstant;

    public final Range defaultScale;

    public final ArrayList scales;

    public final boolean hasScales;

    public final Instant start;

    public final Instant end;

    public final long durationSeconds;

    public final boolean showTime;

    public final XAxisMode scaleType;

    public final boolean centered;

    public TimelineChart(List list, List list2, List list3, LinkedHashMap map, Range range, ArrayList list4, boolean z, Instant instant, Instant instant2, long j, boolean z2, XAxisMode xAxisMode, boolean z3) {
        this.segments = list;
        this.values = list2;
        this.dates = list3;
        this.indexByInstant = map;
        this.defaultScale = range;
        this.scales = list4;
        this.hasScales = z;
        this.start = instant;
        this.end = instant2;
        this.durationSeconds = j;
        this.showTime = z2;
        this.scaleType = xAxisMode;
        this.centered = z3;
    }

    /**
     * Uses the system time zone and the first and last entries of dates; an empty dates list makes
     * first throw.
     */
    public static Pair defaultLabels(TimelineChart timelineChart) {
        ZoneId defaultTimeZone = ZoneId.systemDefault();
        defaultTimeZone.getClass();
        List dates = timelineChart.dates;
        return timelineChart.formatRange((Instant) CollectionsKt.first(dates), (Instant) CollectionsKt.last(dates), defaultTimeZone);
    }

    public final ChartPoint getPoint(final int index) {
        DataSeries dataSeriesR = (DataSeries) this.segments.get(index);
        final List low = dataSeriesR.lows;
        final List high = dataSeriesR.highs;
        // A series lacking either low or high values yields null rather than a point list.
        if (low == null || high == null) {
            return null;
        }
        dataSeriesR.points.getClass();
        List points = dataSeriesR.points;
        // Walks every point index; low and high are read at that same index, so they must be at
        // least as long as points. An empty points list gives an empty ChartPoint.
        IntProgression sequence = new IntRange(0, points.size() - 1, 1);
        Iterator it = sequence.iterator();
        Iterable iterable = sequence;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        while (((IntProgressionIterator) it).hasNext) {
            int nextInt = ((IntIterator) it).nextInt();
            DataPoint dataPointR = (DataPoint) points.get(nextInt);
            Instant timestamp = dataPointR.timestamp;
            float xStart = position(timestamp);
            float normValue = normalize(((DataPoint) low.get(nextInt)).value, index);
            // Y is flipped: with scale 0..100, a low of 25 normalizes to 0.25 and becomes 0.75.
            float yStartNorm = 1.0f - normValue;
            float highNorm = normalize(((DataPoint) high.get(nextInt)).value, index);
            float yEndNorm = 1.0f - highNorm;
            Segment segment = new Segment(xStart, yStartNorm, yEndNorm);
            arrayList.add(segment);
        }
        return new ChartPoint(arrayList);
    }

    public final Pair formatRange(Instant from, Instant to, ZoneId timeZone) {
        from.getClass();
        to.getClass();
        ZonedDateTime zonedDateTimeAtZone = from.atZone(timeZone);
        ZonedDateTime zonedDateTimeAtZone2 = to.atZone(timeZone);
        boolean showTime = this.showTime;
        // Two ends on the same local date in the given zone show times only; the zone can change
        // which branch the same instants take.
        if (showTime && zonedDateTimeAtZone.toLocalDate().equals(zonedDateTimeAtZone2.toLocalDate())) {
            DateTimeFormatter dateTimeFormatterOfPattern = DateTimeFormatter.ofPattern("h:mm a");
            String strFormat = zonedDateTimeAtZone.format(dateTimeFormatterOfPattern);
            String strFormat2 = zonedDateTimeAtZone2.format(dateTimeFormatterOfPattern);
            return new Pair(strFormat, strFormat2);
        }
        if (showTime) {
            DateTimeFormatter dateTimeFormatterOfPattern2 = DateTimeFormatter.ofPattern("MMM d, h:mm a");
            String strFormat3 = zonedDateTimeAtZone.format(dateTimeFormatterOfPattern2);
            String strFormat4 = zonedDateTimeAtZone2.format(dateTimeFormatterOfPattern2);
            return new Pair(strFormat3, strFormat4);
        }
        // Without time, the year appears only when the two ends fall in different years.
        if (zonedDateTimeAtZone.getYear() != zonedDateTimeAtZone2.getYear()) {
            DateTimeFormatter dateTimeFormatterOfPattern3 = DateTimeFormatter.ofPattern("MMM d, yyyy");
            String strFormat5 = zonedDateTimeAtZone.format(dateTimeFormatterOfPattern3);
            String strFormat6 = zonedDateTimeAtZone2.format(dateTimeFormatterOfPattern3);
            return new Pair(strFormat5, strFormat6);
        }
        DateTimeFormatter dateTimeFormatterOfPattern4 = DateTimeFormatter.ofPattern("MMM d");
        String strFormat7 = zonedDateTimeAtZone.format(dateTimeFormatterOfPattern4);
        String strFormat8 = zonedDateTimeAtZone2.format(dateTimeFormatterOfPattern4);
        return new Pair(strFormat7, strFormat8);
    }

    public final float normalize(final double value, final int seriesIndex) {
        Range rangeScaleAt = scaleAt(seriesIndex);
        // Example: scale 10..30 and value 25 give 15 / 20 = 0.75; value 40 gives 1.5, which is
        // clamped to 1.
        return RangesKt.coerceIn((float) ((value - rangeScaleAt.min) / (rangeScaleAt.max - rangeScaleAt.min)), 0.0f, 1.0f);
    }

    /**
     * When hasScales is set, scales must hold one range per series index; otherwise defaultScale
     * serves every series.
     */
    public final Range scaleAt(int seriesIndex) {
        return this.hasScales ? (Range) this.scales.get(seriesIndex) : this.defaultScale;
    }

    public final float position(final Instant timestamp) {
        timestamp.getClass();
        if (this.centered) {
            // Centered mode ignores the timestamp entirely.
            return 0.5f;
        }
        int iOrdinal = this.scaleType.ordinal();
        // Ordinal 0 places points by elapsed time, ordinal 1 by their index among the dates
        if (iOrdinal == 0) {
            // Example: 30 seconds after start with durationSeconds 120 gives 0.25; instants
            // outside the span clamp to 0 or 1.
            return RangesKt.coerceIn(
                (float) ChronoUnit.SECONDS.between(this.start, timestamp) / this.durationSeconds,
                0.0f,
                1.0f
            );
        }
        if (iOrdinal == 1) {
            Object objOrDefault = this.indexByInstant.get(timestamp);
            int index = objOrDefault != null ? ((Integer) objOrDefault).intValue() : 0;
            // With one date or none there is no spacing to divide by, so every instant sits at 0.
            if (this.dates.size() <= 1) {
                return 0.0f;
            }
            // Example: five dates and index 2 give 2 / 4 = 0.5.
            return index / (float) (this.dates.size() - 1);
        }
        // Reached when the ordinal is neither 0 nor 1.
        throw new NoWhenBranchMatchedException();
    }
}
