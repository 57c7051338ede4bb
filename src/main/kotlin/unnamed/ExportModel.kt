package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The model ChartExport.renderChart takes and the helpers its moved lines call by their compiled names
 * (nested here so they don't meet the in-app chart's classes of the same short names).
 */
object ExportModel {
    /** The export's colors: background, axis, grid, divider, title, text, then the series colors. */
    class ChartPalette(
        @JvmField val background: Int, @JvmField val axis: Int, @JvmField val grid: Int, @JvmField val divider: Int,
        @JvmField val title: Int, @JvmField val text: Int, @JvmField val seriesColors: List<Int>,
    )

    /** One value at one time. */
    class ChartPoint(@JvmField val time: Instant, @JvmField val value: Double) {
        fun date(): LocalDate = time.atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /** One metric of the chart: its points, legend label, unit and peak; [low]/[high] its band, if any. */
    class ChartSeries(
        @JvmField val label: String, @JvmField val unit: String?, @JvmField val points: List<ChartPoint>,
        @JvmField val low: List<ChartPoint>? = null, @JvmField val high: List<ChartPoint>? = null,
    ) {
        @JvmField
        val peak: Double = points.maxOfOrNull { it.value } ?: 0.0
    }

    /** Where the plot, the date labels, the divider and the legend go (pixels). */
    class ChartLayout(
        @JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float,
        @JvmField val dateLabelY: Float, @JvmField val dividerY: Float, @JvmField val legendTop: Float,
        @JvmField val legendLineHeight: Float, @JvmField val legendBottom: Float,
    )

    class ValueRange(@JvmField val min: Double, @JvmField val max: Double)

    /** A band point: x and the low and high y, as fractions of the plot measured from its top. */
    class BandPoint(@JvmField val x: Float, @JvmField val yLow: Float, @JvmField val yHigh: Float)

    class ValueBand(@JvmField val points: List<BandPoint>)

    enum class XAxisScaling { CONTINUOUS_DATE, DISCRETE_INDEX }

    /** A band point placed in the plot: Pair(Pair(x, yLow), Pair(x, yHigh)) in pixels. */
    class BandPositions(private val left: Float, private val width: Float, private val top: Float, private val height: Float, kind: Int) : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? {
            val point = value as BandPoint
            val x = left + point.x * width
            return Pair(Pair(x, top + point.yLow * height), Pair(x, top + point.yHigh * height))
        }
    }

    /** The chart's scale: x by the rank of a time among the data's times, y per series between its min and max. */
    class ChartScale(private val series: List<ChartSeries>, private val times: List<Instant>) {
        private val ranges = series.map { item ->
            val values = item.points.map { it.value } + item.low.orEmpty().map { it.value } + item.high.orEmpty().map { it.value }
            val min = values.minOrNull() ?: 0.0
            val max = values.maxOrNull() ?: 0.0
            if (min == max) ValueRange(min - 1.0, max + 1.0) else ValueRange(min, max)
        }

        fun xFraction(time: Instant): Float =
            if (times.size < 2) 0.5f else times.indexOf(time).coerceAtLeast(0).toFloat() / (times.size - 1)

        fun yFraction(value: Double, seriesIndex: Int): Float {
            val range = rangeFor(seriesIndex)
            return ((value - range.min) / (range.max - range.min)).toFloat()
        }

        fun rangeFor(seriesIndex: Int): ValueRange = ranges[seriesIndex]

        fun bandFor(seriesIndex: Int): ValueBand? {
            val item = series[seriesIndex]
            val low = item.low ?: return null
            val high = item.high ?: return null
            return ValueBand(low.zip(high).map { (l, h) ->
                BandPoint(xFraction(l.time), 1f - yFraction(l.value, seriesIndex), 1f - yFraction(h.value, seriesIndex))
            })
        }

        companion object {
            private val dateFormat = DateTimeFormatter.ofPattern("MMM d, yyyy")

            /** The first and last date of the data. */
            @JvmStatic
            fun dateRangeLabels(scale: ChartScale): Pair<String, String> {
                val zone = ZoneId.systemDefault()
                val first = scale.times.firstOrNull()?.atZone(zone)?.format(dateFormat).orEmpty()
                val last = scale.times.lastOrNull()?.atZone(zone)?.format(dateFormat).orEmpty()
                return Pair(first, last)
            }
        }
    }

    /** The scale builder as renderChart calls it (with its default mask): the series' distinct times in order. */
    object ChartScaleBuilder {
        @JvmStatic
        fun build(series: List<ChartSeries>, settings: ChartConfig, scaling: XAxisScaling, now: Instant?, mask: Int): ChartScale =
            ChartScale(series, series.flatMap { it.points }.map { it.time }.distinct().sorted())
    }

    /** A value with at most two decimals, and its unit after a space. */
    object ValueFormat {
        @JvmStatic
        fun format(value: Double, unit: String?): String {
            val text = if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong().toString()
            else java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            return if (unit.isNullOrBlank()) text else "$text $unit"
        }
    }

    /** The view's grid setting, band style and data-point switch under the names renderChart reads. */
    val ChartConfig.gridLines: GridStyle get() = background
    val ChartConfig.bandStyle: ChartAxis get() = rangeDisplay
    val ChartConfig.showPoints: Boolean get() = showDataPoints
}
