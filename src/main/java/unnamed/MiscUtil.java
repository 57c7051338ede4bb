package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.KeyEvent;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class MiscUtil implements ByteRangeCopier,ContextKey{
    public final int mode;

    public MiscUtil(int mode) {
        this.mode=mode;
    }

    /**
     * Piecewise-linear lookup on |value| with the sign reapplied, so the curve is odd-symmetric.
     * xs must be sorted ascending for binarySearch. Example: xs={1,3}, ys={2,6}, value=-2 gives
     * -4.
     */
    public static final float interpolate(float value, float[] xs, float[] ys) {
            float absValue;
            float x1;
            float y1;
            float x2;
            float y2;
            absValue = Math.abs(value);
            float s = Math.signum(value);
            // A negative result encodes the insertion point as -(index+1); -(index+1)-1 is then
            // the last xs entry below absValue.
            int index = Arrays.binarySearch(xs, absValue);
            if (index >= 0) {
                return ys[index] * s;
            } else if (-(index + 1) - 1 >= xs.length - 1) {
                // Past the table the line through the origin and the last point is extended, and
                // the signed value is used directly. Example: xs={1,3}, ys={2,6}, value=5 gives
                // 5*(6/3)=10.
                x1 = xs[xs.length - 1];
                y1 = ys[xs.length - 1];
                // A last x of zero would divide by zero, so zero is returned.
                if (x1 == (float) 0) return (float) 0;
                return value * (y1 / x1);
            } else {
                // absValue lies below xs[0], so the segment starts at the origin (0,0).
                if (-(index + 1) - 1 == -1) {
                    x1 = (float) 0;
                    x2 = xs[0];
                    y1 = (float) 0;
                    y2 = ys[0];
                } else {
                    x1 = xs[-(index + 1) - 1];
                    x2 = xs[-(index + 1)];
                    y1 = ys[-(index + 1) - 1];
                    y2 = ys[-(index + 1)];


            }
    // calculate
    float u = x1 == x2 ? 0f : (absValue - x1) / (x2 - x1);
    // u is 0 when x1==x2, which avoids dividing by zero; t is clamped to [0,1].
    float t = Math.max(0f, Math.min(1f, u));

    // Example: x1=1, x2=3, y1=2, y2=6, absValue=2 gives t=0.5 and res=4.
    float res = y1 + t * (y2 - y1);
    return s * res;
        }
    }

    /**
     * Builds the timeline geometry from every series. It reports through Errors.illegalArgument
     * and returns null when there are no series or no points at all.
     */
    public static TimelineChart createGeometry(List series, ChartConfig config, XAxisMode xAxisMode, Instant now, int default_mask) {

        // With bit 8 of default_mask set, the caller's now is ignored and the clock is read
        // instead.
        if ((default_mask & 8) != 0) {
            now = Instant.now();
        }

        // The system default zone is used for the midnight rounding of now.
        ZoneId zone = ZoneId.systemDefault();
        TimeRange timeRange = config.timeRange;

        if (series.isEmpty()) {
            Errors.illegalArgument("ChartGeometry.create requires at least one series");
            return null;
        }
        ArrayList points = new ArrayList();
        for (DataSeries pointSeries : (List<DataSeries>) series) {
            SeriesPointsKt.addAll(pointSeries.points, points);
        }
        if (points.isEmpty()) {
            Errors.illegalArgument("ChartGeometry.create requires at least one point");
            return null;
        }

        List allInstants = new ArrayList(IterableUtils.sizeOrDefault(points, 10));
        for (Object dataPoint : points) {
            allInstants.add(((DataPoint) dataPoint).timestamp);
        }
        // Distinct then sorted, so allStamps is ascending without duplicates. Its first and last
        // entries are the data start and end.
        List rawTimeStamps = ListUtils.distinct(allInstants);
        List allStamps = ListUtils.sorted(rawTimeStamps);

        List allLabelsValues = new ArrayList(IterableUtils.sizeOrDefault(points, 10));
        for (Object dataPoint : points) {
            allLabelsValues.add(((DataPoint) dataPoint).label());
        }
        List rawLabels = ListUtils.distinct(allLabelsValues);
        List allLabels = ListUtils.sorted(rawLabels);

        // maps each distinct timestamp to its position in the sorted list
        IndexedIterable indexedStamps = new IndexedIterable(0, new IterableAdapter(0, allStamps));
        // Presized from the stamp count, with a floor of 16.
        int capacity = MapUtils.mapCapacity(IterableUtils.sizeOrDefault(indexedStamps, 10));
        LinkedHashMap labelIndex = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        Iterator iterator = indexedStamps.iterator();

        while (true) {
            IndexingIterator indexing = (IndexingIterator) iterator;
            if (!((Iterator) indexing.source).hasNext()) {
                break;
            }
            IndexedEntry pair = (IndexedEntry) indexing.next();
            labelIndex.put(pair.value, pair.index);
        }

        List<DataSeries> iter = series;
        // Counts series, not points; a single series with many points is not multi.
        boolean isMultiSeries = series.size() > 1;
        ArrayList timeStampList = new ArrayList();
        for (DataSeries localDataSeries:iter){

            List time_stamps = localDataSeries.points;
            List prediction_low = localDataSeries.predictionLow;
            List prediction_high = localDataSeries.predictionHigh;
            // Prediction bands widen the range only when both low and high are present. Otherwise
            // only the points count.
            if (prediction_low == null || prediction_high == null) {
                SeriesPointsKt.addAll(time_stamps, timeStampList);
                continue;
            }
            SeriesPointsKt.addAll(
                    ListUtils.plus(ListUtils.plus(time_stamps, prediction_low), prediction_high), timeStampList);
        }

        // The shared range uses the first series' scale mode, falling back to AUTO when that is
        // null.
        DataSeries dataSeries = (DataSeries) ListUtils.firstOrNull(series);
        AxisScaleMode scale_mode = dataSeries == null ? null : dataSeries.scaleMode;
        if (scale_mode == null) {
            scale_mode = AxisScaleMode.AUTO;
        }
        Range absoluteRange = UiUtils.computeRange(timeStampList, scale_mode);

        // One range per series, in series order, each with that series' own scaleMode, which is
        // not defaulted here.
        List axisRanges=new ArrayList(IterableUtils.sizeOrDefault(series,10));
        for (DataSeries inlineSeries:iter){
            List time_stamps2 = inlineSeries.points;
            List prediction_low2 = inlineSeries.predictionLow;
            List prediction_high2 = inlineSeries.predictionHigh;
            if (prediction_low2 == null || prediction_high2 == null) {
                axisRanges.add(UiUtils.computeRange(time_stamps2, inlineSeries.scaleMode));
                continue;
            }
            axisRanges.add(UiUtils.computeRange(
                    ListUtils.plus(ListUtils.plus(time_stamps2, prediction_low2), prediction_high2), inlineSeries.scaleMode));

        }

        // uHour is true for HOURS_1, HOURS_3, HOURS_6 and HOURS_24, and false for all other
        // ranges.
        boolean uHour = true;
        if (timeRange != TimeRange.HOURS_1
                && timeRange != TimeRange.HOURS_3
                && timeRange != TimeRange.HOURS_6) {
            uHour = timeRange==TimeRange.HOURS_24;
        }

        Instant dataStartTime = (Instant) ListUtils.first(allStamps);
        Instant dataEndTime= (Instant) ListUtils.last(allStamps);

        Long visibleEpochIncrement;
        // Keyed on ordinal, so reordering TimeRange changes the windows. The seconds are 1 h, 3 h,
        // 6 h, 24 h, 7 d, 30 d, 90 d and 365 d. Ordinal 8 has no window, and any other ordinal
        // returns null.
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
                Errors.unexpectedBranch();
                return null;
            }
        }

        // Longer ranges snap now to local midnight, so the window edge falls on a day boundary.
        if (!uHour) {
            now = now.atZone(zone)
                                .toLocalDate().atStartOfDay(zone).toInstant();
        }

        Instant xMin;
        // xMin is the earlier of the window start and the first stamp, so no data is cut off.
        // Example: now 12:00 with a 3600 s window and data from 10:00 gives 10:00; data from 11:30
        // gives 11:00.
        if (visibleEpochIncrement != null) {
            xMin = now.minusSeconds(visibleEpochIncrement);
            if (xMin.compareTo(dataStartTime) > 0) {
                xMin = dataStartTime;
            }
        } else {
            xMin = dataStartTime;
        }

        // xMax is the later of now and the last stamp.
        Instant xMax = now;
        if (xMax.compareTo(dataEndTime) < 0) {
            xMax = dataEndTime;
        }

            // This happens only when xMin equals xMax. The span is then padded by a minute (hour
            // ranges) or a day on each side. One stamp in hour mode gives 120 s.
            if (!xMin.isBefore(xMax)) {
                Duration duration  = (uHour ? Duration.ofMinutes(1) : ChronoUnit.DAYS.getDuration());

                xMin = dataStartTime.minusSeconds(duration.getSeconds());
                xMax = dataEndTime.plusSeconds(duration.getSeconds());
            }

            long index = ChronoUnit.SECONDS.between(xMin, xMax);

            // The span is never below one second.
            long xAxisDiff = ((index < 1) ? 1 : index);
        // Only a line chart on a continuous date axis with exactly one point in total is flagged.
        boolean shouldResize= ((xAxisMode==XAxisMode.CONTINUOUS_DATE)&& ((config.chartType == ChartType.LINE) && (points.size() == 1)));

        return new TimelineChart(series,allLabels,allStamps,labelIndex,absoluteRange,axisRanges,isMultiSeries,
                (Instant)Objects.requireNonNull(xMin),(Instant)Objects.requireNonNull(xMax),
                xAxisDiff,uHour,xAxisMode,shouldResize);
        }


    /**
     * proposedStop is a length, not an end index: every mode returns proposedStop bytes starting
     * at start.
     */
    @Override
    public byte[] copyRange(byte[] a, int start, int proposedStop) {

        switch (mode){
            case 0->{

                // start index is inclusive, end index is exclusive
                return Arrays.copyOfRange(a,start,start+proposedStop);
            }

            case 1->{
                byte[] array=new byte[proposedStop];
                System.arraycopy(a,start,array,0,proposedStop);
                return array;
            }

            default->{

                byte[] array=new byte[proposedStop];
                System.arraycopy(a,start,array,0,proposedStop);
                return array;
            }
        }
    }
    /**
     * Results hold one float in each 32-bit half, and here both halves always carry the same
     * scale.
     */
    public long combineBounds(long paramLong1, long paramLong2) {
        switch(mode){
            case 9->{
                float f=ModifierUtils.fitScale(paramLong1,paramLong2);

                // the same scale packed into both halves of the long
                long l=((long) Float.floatToRawIntBits(f) << 32) | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                int k=ScaleFactor.marker;
                return l;




            } default->{
                long l;
                // High half first, low half second. When both halves of paramLong1 are <= those of
                // paramLong2, the result is 1.0 packed in both halves (0x3F8000003F800000).
                float f4=Float.intBitsToFloat((int) (paramLong1 >> 32));
                float f2=Float.intBitsToFloat((int) (paramLong2 >> 32));
                if(f4<=f2) {
                    f4 = Float.intBitsToFloat((int) (paramLong1 & 0xFFFFFFFFL));
                    f2 = Float.intBitsToFloat((int) (paramLong2 & 0xFFFFFFFFL));
                    if(f4<=f2){
                        // The mask keeps a negative float's sign extension out of the high half.
                        l=((long)Float.floatToRawIntBits(1.0f)<<32)|(Float.floatToRawIntBits(1.0f)&0xFFFFFFFFL);
                        int k=ScaleFactor.marker;
                        return l;
                    }
                }float f=ModifierUtils.fitScale(paramLong1,paramLong2);
                l=((long) Float.floatToRawIntBits(f) << 32) | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                int k=ScaleFactor.marker;
            return l;

            }
        }

    }

    /**
     * Throws NameNotFoundException when the package is not installed.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Mode 26 uses only its own table. Other modes try modifier-specific shortcuts, then
     * BACKSPACE/ENTER, then word keys, and finally the shared mapping. The mask values are
     * compared exactly, so extra modifier bits match nothing.
     */
    public EditAction mapKeyToAction(KeyEvent event) {
        EditAction action = null;
        switch (mode){
            case 26->{
                int metaState = CompletionUtil.modifierMask(event);

                // Under mask 10 in this table, only Z maps, to REDO.
                if (metaState == 10) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());

                    if (KeyCodes.same(keyId, KeyCodes.Z)) {
                        action= EditAction.REDO;
                    }
                } else if (metaState == 2) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.C)
                            || KeyCodes.same(keyId, KeyCodes.INSERT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_INSERT)) {
                        action=EditAction.COPY;
                    } else if (KeyCodes.same(keyId, KeyCodes.V)) {
                        action=EditAction.PASTE;
                    } else if (KeyCodes.same(keyId, KeyCodes.X)) {
                        action=EditAction.CUT;
                    } else if (KeyCodes.same(keyId, KeyCodes.A)) {
                        action=EditAction.SELECT_ALL;
                    } else if (KeyCodes.same(keyId, KeyCodes.Y)) {
                        action=EditAction.REDO;
                    } else if (KeyCodes.same(keyId, KeyCodes.Z)) {
                        action=EditAction.UNDO;
                    }
                } else if (metaState == 8) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.LEFT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_LEFT)) {
                        action=EditAction.SELECT_LEFT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.RIGHT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_RIGHT)) {
                        action=EditAction.SELECT_RIGHT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_UP)) {
                        action=EditAction.SELECT_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_DOWN)) {
                        action=EditAction.SELECT_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_UP)) {
                        action=EditAction.SELECT_PAGE_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        action=EditAction.SELECT_PAGE_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.HOME)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_HOME)) {
                        action=EditAction.SELECT_LINE_START;
                    } else if (KeyCodes.same(keyId, KeyCodes.END)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_END)) {
                        action=EditAction.SELECT_LINE_END;
                    } else if (KeyCodes.same(keyId, KeyCodes.INSERT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_INSERT)) {
                        // INSERT gives COPY under mask 2 but PASTE under mask 8.
                        action=EditAction.PASTE;
                    }
                } else if (metaState == 0) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.LEFT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_LEFT)) {
                        action=EditAction.LEFT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.RIGHT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_RIGHT)) {
                        action=EditAction.RIGHT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_UP)) {
                        action=EditAction.UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_DOWN)) {
                        action=EditAction.DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.CENTER)) {
                        action=EditAction.CENTER;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_UP)) {
                        action=EditAction.PAGE_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        action=EditAction.PAGE_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.HOME)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_HOME)) {
                        action=EditAction.LINE_START;
                    } else if (KeyCodes.same(keyId, KeyCodes.END)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_END)) {
                        action=EditAction.LINE_END;
                    } else if (KeyCodes.same(keyId, KeyCodes.ENTER)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_ENTER)) {
                        action=EditAction.NEW_LINE;
                    } else if (KeyCodes.same(keyId, KeyCodes.BACKSPACE)) {
                        action=EditAction.DELETE_PREV_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.DELETE)) {
                        action=EditAction.DELETE_NEXT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.PASTE)) {
                        action=EditAction.PASTE;
                    } else if (KeyCodes.same(keyId, KeyCodes.CUT)) {
                        action=EditAction.CUT;
                    } else if (KeyCodes.same(keyId, KeyCodes.COPY)) {
                        action=EditAction.COPY;
                    } else if (KeyCodes.same(keyId, KeyCodes.TAB)) {
                        action=EditAction.TAB;
                    }
                }
            } default->{
        int metaState = CompletionUtil.modifierMask( event);

        // Masks 9 and 1 map arrow keys only; other keys leave action null for the later tables.
        if (metaState == 9) {
            long keyId = KeyHelper.keyOf( event.getKeyCode());
            action =
                    KeyCodes.same(keyId, KeyCodes.LEFT) ? EditAction.SELECT_LINE_LEFT :
                            KeyCodes.same(keyId, KeyCodes.RIGHT) ? EditAction.SELECT_LINE_RIGHT :
                                    KeyCodes.same(keyId, KeyCodes.UP) ? EditAction.SELECT_HOME :
                                            KeyCodes.same(keyId, KeyCodes.DOWN) ? EditAction.SELECT_END :
                                                    null;
        } else if (metaState == 1) {
            long keyId = KeyHelper.keyOf( event.getKeyCode());
            action = KeyCodes.same(keyId, KeyCodes.LEFT) ? EditAction.LINE_LEFT :
                    KeyCodes.same(keyId, KeyCodes.RIGHT) ? EditAction.LINE_RIGHT :
                            KeyCodes.same(keyId, KeyCodes.UP) ? EditAction.HOME :
                                    KeyCodes.same(keyId, KeyCodes.DOWN) ? EditAction.END :
                                            KeyCodes.same(keyId, KeyCodes.BACKSPACE) ? EditAction.DELETE_FROM_LINE_START :
                                                    null;
        }

        if (action == null) {
            KeyMappingHolder fallback = SharedUtils.keyMapping;
            int modifiers = CompletionUtil.modifierMask(event);
            long keyId = KeyHelper.keyOf(event.getKeyCode());
            EditAction editAction;
            if (KeyCodes.same(keyId, KeyCodes.BACKSPACE)) {
                // BACKSPACE deletes a character under masks 0, 8 and 12, and a word under masks 2
                // and 10.
                if (modifiers == 0 || modifiers == 8 || modifiers == 12) {
                    editAction = EditAction.DELETE_PREV_CHAR;
                } else if (modifiers == 2 || modifiers == 10) {
                    editAction = EditAction.DELETE_PREV_WORD;
                } else {
                    editAction = null;
                }
            } else if ((KeyCodes.same(keyId, KeyCodes.ENTER) || KeyCodes.same(keyId, KeyCodes.NUMPAD_ENTER))
                    && (modifiers == 0 || modifiers == 8 || modifiers == 2 || modifiers == 10)) {
                editAction = EditAction.NEW_LINE;
            } else {
                editAction = null;
            }

            if (editAction != null) {
                action = editAction;
            } else {
                int wordModifiers = CompletionUtil.modifierMask(event);
                EditAction wordAction;
                if (wordModifiers == 10) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.LEFT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_LEFT)) {
                        wordAction = EditAction.SELECT_LEFT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.RIGHT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_RIGHT)) {
                        wordAction = EditAction.SELECT_RIGHT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.UP) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_UP)) {
                        wordAction = EditAction.SELECT_PREV_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DOWN) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_DOWN)) {
                        wordAction = EditAction.SELECT_NEXT_PARAGRAPH;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 2) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.LEFT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_LEFT)) {
                        wordAction = EditAction.LEFT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.RIGHT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_RIGHT)) {
                        wordAction = EditAction.RIGHT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.UP) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_UP)) {
                        wordAction = EditAction.PREV_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DOWN) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_DOWN)) {
                        wordAction = EditAction.NEXT_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.H)) {
                        // H under mask 2 deletes the previous character, like BACKSPACE.
                        wordAction = EditAction.DELETE_PREV_CHAR;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DELETE)) {
                        wordAction = EditAction.DELETE_NEXT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.BACKSLASH)) {
                        wordAction = EditAction.DESELECT;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 8) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.HOME) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_HOME)) {
                        wordAction = EditAction.SELECT_LINE_START;
                    } else if (KeyCodes.same(wordKey, KeyCodes.END) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_END)) {
                        wordAction = EditAction.SELECT_LINE_END;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 1 && KeyCodes.same(KeyHelper.keyOf(event.getKeyCode()), KeyCodes.DELETE)) {
                    wordAction = EditAction.DELETE_TO_LINE_END;
                } else {
                    wordAction = null;
                }

                if (wordAction == null) {
                    // fall back to the shared default mapping
                    action = ((MiscUtil) fallback.mapping).mapKeyToAction(event);
                } else {
                    action = wordAction;
                }
            }
        }
    }
}
        // The result is null when no table matches, including in mode 26.
        return action;
    }

    /**
     * Modes 6 and 7 return fixed names; all others use Object.toString.
     */
    @Override
    public String toString() {
        String myNameIs="";
        switch(mode){
            case 6->{
                myNameIs="Empty";}

            case 7->{
                myNameIs="CompositionErrorContext";
            }
           default-> {
            myNameIs = super.toString();
        }
        }
        return myNameIs;
    }

}
