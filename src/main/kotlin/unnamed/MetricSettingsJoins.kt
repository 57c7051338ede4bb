package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// The names MetricSettingsContent (compiled Compose code) calls, each handed on to the real API.

object TextComposable {
    /** material3 `Text(text, modifier, fontWeight, style)`; the other arguments are the defaults the mask names. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun Text(
        text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontWeight: FontWeight? = null,
        letterSpacing: Long = 0L, textDecoration: Any? = null, lineHeight: Long = 0L, overflow: Int = 0,
        softWrap: Boolean = true, maxLines: Int = 0, minLines: Int = 0, style: TextStyle? = null,
    ) {
        androidx.compose.material3.Text(text, modifier ?: Modifier, fontWeight = fontWeight, style = style ?: LocalTextStyle.current)
    }
}

/** The display text of a metric setting's value. */
interface EnumLabeler {
    fun label(value: Enum<*>): String
}

private fun Enum<*>.words() = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

/** The label of each metric setting's values, by setting. */
enum class ChartOption : EnumLabeler {
    rangeDisplay, bucketSize, yAxis, smoothing, units;

    override fun label(value: Enum<*>): String = value.words()
}

/** The aggregation's label (its id is the compiled lambda's). */
class ValueHolder(@JvmField val id: Int) : EnumLabeler {
    override fun label(value: Enum<*>): String = if (value == AggregationType.MIN_MAX_AVG) "Min, max and average" else value.words()
}

/** The data source a metric reads from: its record type. */
class DataSourceSelection(@JvmField val recordType: String)

/** A setting menu's open flag: row click (0) and button click (1) open it, dismissal (2) closes it. */
class StateLambda(private val expanded: androidx.compose.runtime.MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        expanded.value = kind != 2
        return Unit
    }
}

/**
 * One metric setting's new value (kinds 2 aggregation, 3 range display, 4 bucket size, 5 y axis, 6 smoothing,
 * 7 units, 8 show max, 9 show min), applied to a metric's settings; kind 0 hands its argument to the
 * function [first].
 */
class ActionCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        if (kind == 0) return (first as (Any?) -> Any?)(arg)
        val settings = (arg ?: first) as MetricSettings
        return when (kind) {
            2 -> settings.copy(aggregation = second as AggregationType)
            3 -> settings.copy(rangeDisplay = second as ChartAxis)
            4 -> settings.copy(bucketSize = second as BucketSize)
            5 -> settings.copy(yAxisScale = second as AxisScaleMode)
            6 -> settings.copy(smoothing = second as SmoothingMode)
            7 -> settings.copy(units = second as UnitType)
            8 -> settings.copy(showMax = second as Boolean)
            else -> settings.copy(showMin = second as Boolean)
        }
    }
}

/** The show max (0) or show min (1) row's click: the setting turned over. */
class MinMaxLambda(
    private val settings: MetricSettings, private val chartConfig: ChartConfig, private val onChange: ActionCallback,
    private val rows: List<*>, private val metricKey: String, private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any {
        val value = if (kind == 0) !settings.showMax else !settings.showMin
        CompletionUtil.dispatchAll(onChange, rows, metricKey, ActionCallback(8 + kind, settings, value))
        return Unit
    }
}

/** The show max (0) or show min (1) checkbox's onCheckedChange. */
class CheckboxLambda(
    private val chartConfig: ChartConfig, private val onChange: ActionCallback, private val rows: List<*>,
    private val metricKey: String, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(checked: Any?): Any {
        CompletionUtil.dispatchAll(onChange, rows, metricKey, ActionCallback(8 + kind, null, checked))
        return Unit
    }
}

/** The rows button's click: the view's metric rows without this metric. */
class RowsLambda(
    private val rows: List<*>, private val dataSource: DataSourceSelection?, private val onChange: ActionCallback,
    private val metricKey: String, private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any {
        onChange.invoke(rows.filterNot { (it as RecordSelection).recordType == metricKey })
        return Unit
    }
}
