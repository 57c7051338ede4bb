/*
 * Turns Health Connect records into chart series. RecordValues reads one number from a record
 * according to its type, and gives a unit for a record type's simple class name.
 * ChartSeriesBuilder.build makes one accumulator per selection and runs a single SeriesFold over
 * all the records. It keeps the series list that the fold hands to its sink.
 */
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
    /**
     * A record type missing from this list gives null. A heart-rate record gives the mean of its
     * samples' beats per minute, and with no samples Kotlin's average() gives NaN.
     */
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

    /**
     * The type is matched as a plain name string, so any other name gives null,
     * FloorsClimbedRecord included.
     */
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

/** The data view's chart series: its records through ComputeFunction's fold (SeriesFold), one series per selection. */
object ChartSeriesBuilder {
    fun build(selections: List<RecordSelection>, records: List<Record>, since: Instant?, zone: ZoneId): List<DataSeries> {
        // The accumulators stay in the same order as the selections. Each one pairs the
        // selection's record type, wrapped in MetricType, with its settings.
        val accumulators = selections.map { SeriesAccumulator(SeriesConfig(MetricType(it.recordType), it.settings), null) }
        // Holds whatever the sink receives; if the fold never calls the sink, build returns this
        // empty list.
        var series = emptyList<DataSeries>()
        // The same accumulator list is passed in both accumulator slots. The sink's lambda
        // overwrites series, so only the last list handed to it is returned.
        SeriesFold(ValueSink { series = it }, ChartAggregator(ValueExtractor()), accumulators, accumulators, since, zone).invoke(records)
        return series
    }
}
