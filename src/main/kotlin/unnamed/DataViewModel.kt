package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// The stored data-view model: what DataViewEntity's JSON columns and the DataStore copies decode into.

@Serializable
enum class ViewType { CHART }

@Serializable
enum class ChartType { LINE }

@Serializable
enum class GridStyle { HORIZONTAL_LINES, GRID }

@Serializable
enum class ChartAxis { BAND }

@Serializable
enum class AggregationType { AVERAGE, MIN_MAX_AVG }

@Serializable
enum class BucketSize { DAY }

@Serializable
enum class AxisScaleMode { AUTO, START_AT_ZERO }

@Serializable
enum class SmoothingMode { OFF }

@Serializable
enum class UnitType { AUTO, METRIC, IMPERIAL }

@Serializable
enum class TimeRange { HOURS_1, HOURS_3, HOURS_6, HOURS_24, DAYS_7, DAYS_30, DAYS_90, DAYS_365, ALL }

@Serializable
enum class WidgetUpdateWindow(val intervalHours: Int) { HOURS_1(1), HOURS_24(24) }

/** Per-metric settings; the defaults are those ActionDispatcher gives a new data source. */
@Serializable
data class MetricSettings(
    @JvmField val aggregation: AggregationType = AggregationType.AVERAGE,
    @JvmField val timeRange: TimeRange = TimeRange.ALL,
    @JvmField val bucketSize: BucketSize = BucketSize.DAY,
    @JvmField val yAxisScale: AxisScaleMode = AxisScaleMode.AUTO,
    @JvmField val smoothing: SmoothingMode = SmoothingMode.OFF,
    @JvmField val units: UnitType = UnitType.AUTO,
    @JvmField val showMax: Boolean = true,
    @JvmField val showMin: Boolean = false,
    @JvmField val rangeDisplay: ChartAxis = ChartAxis.BAND,
)

/**
 * The view's chart settings (settingsJson). The first commit reads them under other names too: the
 * chart's time range and time window are [period], its grid style is [background], its markers are
 * [showDataPoints] and its axis is [rangeDisplay].
 */
@Serializable
data class ChartConfig(
    @JvmField val period: TimeRange = TimeRange.DAYS_30,
    @JvmField val chartType: ChartType = ChartType.LINE,
    @JvmField val showDataPoints: Boolean = false,
    @JvmField val background: GridStyle = GridStyle.GRID,
    @JvmField val widgetUpdateWindow: WidgetUpdateWindow? = null,
    @JvmField val rangeDisplay: ChartAxis = ChartAxis.BAND,
)

/** One record type shown by a view (recordsJson holds a list of them). */
@Serializable
data class RecordSelection(val recordType: String, val settings: MetricSettings = MetricSettings())

/** Older stored record-type names and their current names. */
object RecordTypeAliases {
    val renamed: Map<String, String> = emptyMap()
}

@Serializable
data class DataView(val id: Int, val type: ViewType, val records: List<RecordSelection>, val settings: ChartConfig)

/** The views by id; DataViewListSerializer (the first commit's generated serializer) serves it. */
class DataViewList(@JvmField val views: Map<Int, DataView>) {
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, views: Map<Int, DataView>?) : this(
        if (seen and 1 == 0) throw MissingFieldException("views", "com.fensaro.healthdisconnect.model.DataViewList") else views!!
    )

    override fun equals(other: Any?) = other is DataViewList && views == other.views

    override fun hashCode() = views.hashCode()

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(Int.serializer(), DataView.serializer()) })

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<DataViewList> = DataViewListSerializer.INSTANCE as KSerializer<DataViewList>
    }
}

/** The generated-serializer interface DataViewListSerializer implements. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
interface StructSerializer : kotlinx.serialization.internal.GeneratedSerializer<Any?> {
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}

/** A view's chart settings as loaded, before any change on screen. */
class ChartSnapshot(@JvmField val config: ChartConfig)
