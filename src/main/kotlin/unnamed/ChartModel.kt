package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

// The chart model the chart code names (DataSeries = SeriesInfo = ChartSeries, DataPoint, the band
// ChartPoint = SeriesBand, Range = ValueRange, XAxisMode, ChartBounds) and its helpers.

/** One value at one time (the chart fold, ChartAggregator.summarize, makes them from a metric's buckets). */
class DataPoint(
    @JvmField val timestamp: Instant,
    @JvmField val value: Double,
    @JvmField val seriesLabel: String? = null,
    @JvmField val unit: String? = null,
) {
    @JvmField
    val instant: Instant = timestamp

    @JvmField
    val time: Instant = timestamp

    /** The point's local date, the bar chart's group. */
    fun label(): LocalDate = timestamp.atZone(ZoneId.systemDefault()).toLocalDate()

    fun instant(): LocalDate = label()
}

/** One series of the chart: its points, optional low/high band, axis mode and legend values. */
class DataSeries(
    @JvmField val label: String,
    @JvmField val unit: String?,
    @JvmField val points: List<DataPoint>,
    @JvmField val predictionLow: List<DataPoint>? = null,
    @JvmField val predictionHigh: List<DataPoint>? = null,
    @JvmField val scaleMode: AxisScaleMode = AxisScaleMode.AUTO,
    @JvmField val showMax: Boolean = true,
    @JvmField val showMin: Boolean = false,
    @JvmField val max: Double = points.maxOfOrNull { it.value } ?: 0.0,
    @JvmField val min: Double = points.minOfOrNull { it.value } ?: 0.0,
) {
    @JvmField
    val lows: List<DataPoint>? = predictionLow

    @JvmField
    val highs: List<DataPoint>? = predictionHigh
}

/** A band point: x and the flipped low and high y fractions. */
class Segment(@JvmField val x: Float, @JvmField val yLow: Float, @JvmField val yHigh: Float)

/** A series' min/max band. */
open class SeriesBand(@JvmField val points: List<Segment>)

/** The band as TimelineChart.getPoint returns it. */
class ChartPoint(points: List<Segment>) : SeriesBand(points)

/** A Y range. */
class Range(@JvmField val min: Double, @JvmField val max: Double)

enum class XAxisMode { CONTINUOUS_DATE, DISCRETE_INDEX }

/** Maps a band Segment into the plot rectangle: a Pair of the low and high PackedPoint. */
class ChartBounds(private val left: Float, private val width: Float, private val top: Float, private val height: Float, kind: Int) {
    fun invoke(point: Any?): Pair<PackedPoint, PackedPoint> {
        val segment = point as Segment
        val x = left + segment.x * width
        fun at(y: Float) = PackedPoint((x.toRawBits().toLong() shl 32) or ((top + y * height).toRawBits().toLong() and 0xffffffffL))
        return Pair(at(segment.yLow), at(segment.yHigh))
    }
}

/** A value with at most two decimals, and its unit after a space. */
object ValueFormatter {
    @JvmStatic
    fun format(value: Double, unit: String?): String {
        val text = if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong().toString()
        else java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        return if (unit.isNullOrBlank()) text else "$text $unit"
    }
}

/** The clock the chart's "now" is read from. */
object ClockLocals {
    @JvmField
    val LOCAL_CLOCK = staticCompositionLocalOf<Clock> { Clock.systemDefaultZone() }
}
