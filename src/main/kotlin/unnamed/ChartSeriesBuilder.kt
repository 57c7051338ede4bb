package unnamed

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import java.time.Instant
import java.time.ZoneId

/** A record's charted value and its unit; null for a record without one. */
object RecordValues : Transform {
    override fun invoke(value: Any?): Any? = when (value) {
        is StepsRecord -> value.count
        is WeightRecord -> value.weight.inKilograms
        is HeartRateRecord -> value.samples.map { it.beatsPerMinute }.average()
        is RestingHeartRateRecord -> value.beatsPerMinute
        is DistanceRecord -> value.distance.inMeters
        is ActiveCaloriesBurnedRecord -> value.energy.inKilocalories
        is TotalCaloriesBurnedRecord -> value.energy.inKilocalories
        is HeightRecord -> value.height.inMeters
        is BodyFatRecord -> value.percentage.value
        is OxygenSaturationRecord -> value.percentage.value
        is HydrationRecord -> value.volume.inLiters
        is BloodGlucoseRecord -> value.level.inMillimolesPerLiter
        is FloorsClimbedRecord -> value.floors
        else -> null
    }

    fun unitOf(recordType: String): String? = when (recordType) {
        "StepsRecord" -> "steps"
        "WeightRecord" -> "kg"
        "HeartRateRecord", "RestingHeartRateRecord" -> "bpm"
        "DistanceRecord", "HeightRecord" -> "m"
        "ActiveCaloriesBurnedRecord", "TotalCaloriesBurnedRecord" -> "kcal"
        "BodyFatRecord", "OxygenSaturationRecord" -> "%"
        "HydrationRecord" -> "L"
        "BloodGlucoseRecord" -> "mmol/L"
        else -> null
    }
}

/**
 * ComputeFunction mode 2's fold, as the data view uses it: each record of a selected type becomes a
 * point (ViewContentLambda kind 2, RecordPoint), samples before [since] are skipped, and points are
 * grouped by the start of their day in [zone]; a bucket's average is the point, its min and max the
 * band when the metric shows min/max averages.
 */
object ChartSeriesBuilder {
    fun build(selections: List<RecordSelection>, records: List<Record>, since: Instant?, zone: ZoneId): List<DataSeries> {
        val sinceFilter = SinceFilter(since)
        return selections.map { selection ->
            val type = selection.recordType
            val label = type.removeSuffix("Record")
            val unit = RecordValues.unitOf(type)
            val toPoint = RecordPoint(RecordValues, label, unit)
            val samples = records
                .filter { it::class.simpleName == type && RecordValues.invoke(it) != null }
                .map { toPoint.invoke(it, null, it.time) as DataPoint }
                .filter { sinceFilter.invoke(it) as Boolean }
            val buckets = samples.groupBy { it.timestamp.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant() }.toSortedMap()
            val points = buckets.map { (start, values) -> DataPoint(start, values.map { it.value }.average(), label, unit) }
            val band = selection.settings.aggregation == AggregationType.MIN_MAX_AVG
            val settings = selection.settings
            DataSeries(
                label, unit, points,
                if (band) buckets.map { (start, values) -> DataPoint(start, values.minOf { it.value }) } else null,
                if (band) buckets.map { (start, values) -> DataPoint(start, values.maxOf { it.value }) } else null,
                settings.yAxisScale, settings.showMax, settings.showMin,
                samples.maxOfOrNull { it.value } ?: 0.0, samples.minOfOrNull { it.value } ?: 0.0,
            )
        }
    }
}
