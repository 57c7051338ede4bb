package unnamed

import androidx.health.connect.client.records.Record
import java.time.Instant
import java.time.ZoneId
import java.util.TreeMap

// What ComputeFunction's fold (SeriesFold) reads and fills: the metric and its settings, a record's sample,
// the per-series accumulator with its buckets, and the aggregator that buckets and summarizes them.

/** The metric a series charts: a record type, by its class name as views store it. */
class MetricType(@JvmField val recordType: String)

/** A series as the fold reads it: its metric, its bucket size and the rest of the metric's settings. */
class SeriesConfig(@JvmField val metric: MetricType, @JvmField val settings: MetricSettings) {
    @JvmField
    val bucketSize: BucketSize = settings.bucketSize
}

/** One record's value for a metric, its unit and its time. */
class SampleValue(@JvmField val unit: String?, @JvmField val time: Instant, @JvmField val value: Double)

/** A metric's sample of a record: the charted value in its unit (RecordValues) at the record's time. */
class ValueExtractor {
    /** Null for a record of another type or without a value; a record type has one metric, so [fieldName] picks none. */
    fun extract(record: Record, metric: MetricType, fieldName: String?): SampleValue? {
        if (record::class.simpleName != metric.recordType) return null
        val value = RecordValues.invoke(record) as? Number ?: return null
        return SampleValue(RecordValues.unitOf(metric.recordType), record.time, value.toDouble())
    }
}

/** One bucket's sum, count, min and max. */
class BucketStats {
    @JvmField
    var sum: Double = 0.0

    @JvmField
    var count: Int = 0

    @JvmField
    var min: Double = 0.0

    @JvmField
    var max: Double = 0.0
}

/** One series being folded: its unit, overall min and max, and its buckets by start, oldest first. */
class SeriesAccumulator(@JvmField val config: SeriesConfig, @JvmField val fieldName: String?) {
    @JvmField
    var unit: String? = null

    @JvmField
    var min: Double? = null

    @JvmField
    var max: Double? = null

    @JvmField
    val buckets: MutableMap<Instant, BucketStats> = TreeMap()
}

/** Receives the fold's series. */
fun interface ValueSink {
    fun update(series: List<DataSeries>)
}

/** Reads samples through [extractor], buckets them, and turns the accumulators into chart series. */
class ChartAggregator(@JvmField val extractor: ValueExtractor) {
    companion object {
        /** The start of the bucket [time] falls in, in [zone]. */
        @JvmStatic
        fun bucketStart(time: Instant, size: BucketSize, zone: ZoneId): Instant = when (size) {
            BucketSize.DAY -> time.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant()
        }

        /**
         * One chart series per accumulator of [series]: a point per bucket at its average, the buckets' min and max as
         * the band when the metric shows min/max averages, the overall min and max for the legend.
         */
        @JvmStatic
        fun summarize(aggregator: ChartAggregator, series: List<SeriesAccumulator>): List<DataSeries> = series.map { item ->
            val settings = item.config.settings
            val label = item.config.metric.recordType.removeSuffix("Record")
            val band = settings.aggregation == AggregationType.MIN_MAX_AVG
            DataSeries(
                label, item.unit, item.buckets.map { (start, stats) -> DataPoint(start, stats.sum / stats.count, label, item.unit) },
                if (band) item.buckets.map { (start, stats) -> DataPoint(start, stats.min) } else null,
                if (band) item.buckets.map { (start, stats) -> DataPoint(start, stats.max) } else null,
                settings.yAxisScale, settings.showMax, settings.showMin, item.max ?: 0.0, item.min ?: 0.0,
            )
        }
    }
}
