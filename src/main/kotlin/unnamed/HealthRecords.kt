package unnamed

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BasalBodyTemperatureRecord
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.BodyWaterMassRecord
import androidx.health.connect.client.records.BoneMassRecord
import androidx.health.connect.client.records.CyclingPedalingCadenceRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.MenstruationPeriodRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.PowerRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.StepsCadenceRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.WheelchairPushesRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A kind of Health Connect record: its record class. */
typealias DataSource = KClass<out Record>

/** The same record kind, as the count and the chart name it. */
typealias RecordType = KClass<out Record>

/** One record read from Health Connect. */
typealias HealthRecord = Record

/** Where records are read from: Health Connect's client. */
typealias WidgetDataRepository = HealthConnectClient

/** A record kind's id: its record class name, as data views store it. */
val DataSource.id: String? get() = simpleName

val DataSource.name: String? get() = qualifiedName

fun RecordType.typeName(): String? = simpleName

/** The label of a record kind's single metric: its class name without "Record". */
fun DataSource.defaultLabel(): String = (simpleName ?: "").removeSuffix("Record")

/** When a record happened: its time, or the start of its interval. */
val Record.time: Instant get() = RecordTimes.of(this)

/** The record kinds the app reads. */
object DataSources {
    @JvmField
    val all: List<DataSource> = listOf(
        ActiveCaloriesBurnedRecord::class, BasalBodyTemperatureRecord::class, BasalMetabolicRateRecord::class,
        BloodGlucoseRecord::class, BloodPressureRecord::class, BodyFatRecord::class, BodyTemperatureRecord::class,
        BodyWaterMassRecord::class, BoneMassRecord::class, CyclingPedalingCadenceRecord::class, DistanceRecord::class,
        ElevationGainedRecord::class, ExerciseSessionRecord::class, FloorsClimbedRecord::class, HeartRateRecord::class,
        HeartRateVariabilityRmssdRecord::class, HeightRecord::class, HydrationRecord::class, LeanBodyMassRecord::class,
        MenstruationPeriodRecord::class, NutritionRecord::class, OxygenSaturationRecord::class, PowerRecord::class,
        RespiratoryRateRecord::class, RestingHeartRateRecord::class, SleepSessionRecord::class, SpeedRecord::class,
        StepsCadenceRecord::class, StepsRecord::class, TotalCaloriesBurnedRecord::class, Vo2MaxRecord::class,
        WeightRecord::class, WheelchairPushesRecord::class,
    )
}

/** The record kinds with the read permission each needs. */
object HealthPermissionMap {
    @JvmField
    val entries: List<RecordType> = DataSources.all

    @JvmField
    val permissions: Set<String> = entries.map { HealthPermission.getReadPermission(it) }.toSet()
}

/** One page of records of a type in a range, after the page that [cursor] names. */
@Suppress("UNCHECKED_CAST")
fun DataQuery(source: DataSource, range: TimeRangeFilter, limit: Int, cursor: String? = null): ReadRecordsRequest<Record> =
    ReadRecordsRequest(source as KClass<Record>, range, pageSize = limit, pageToken = cursor)

/** The time range from [start] to [end]; with no start, everything before [end]. */
fun TimeRange(start: Instant?, end: Instant): TimeRangeFilter =
    if (start == null) TimeRangeFilter.before(end) else TimeRangeFilter.between(start, end)

suspend fun HealthConnectClient.query(request: ReadRecordsRequest<Record>): ReadRecordsResponse<Record> = readRecords(request)

val ReadRecordsResponse<*>.items: List<Record> get() = records

val ReadRecordsResponse<*>.nextPageToken: String? get() = pageToken

/** What a metric does with a record kind's values. */
enum class RecordOperation { VALUE }

/** One metric of a data view: a record kind, what is done with it, and which of its fields. */
data class DataTypeRef(val recordType: String, val op: RecordOperation, val key: String? = null) {
    fun uniqueKey(): String = "$recordType:$op:${key ?: ""}"

    /** The record type's name, as the save check reads it. */
    @JvmField
    val name: String = recordType
}

/** The metrics a data view shows and its chart settings, whose period they are read over. */
class DataTypeRequest(val dataTypes: List<DataTypeRef>, val range: ChartConfig)

/** A field of a record kind that a metric can show. */
data class MappedField(val id: String?, val label: String?)

/** A metric the user can pick for a record kind. */
data class RecordEntry(val key: DataTypeRef, val label: String)

/** Lists the fields of a record kind; a kind with none has one metric under its default label. */
interface RecordMapper {
    fun map(record: DataSource): List<MappedField>
}

class DefaultRecordMapper : RecordMapper {
    override fun map(record: DataSource): List<MappedField> = emptyList()
}

/** Where a period starts, and records loaded for a request. */
class Store(private val recordMapper: RecordMapper) {
    fun position(period: TimeRange?, now: Instant): Instant? = period?.let { windowStart(it, now) }

    fun recordsFlow(
        request: DataTypeRequest,
        now: Instant,
        loader: suspend (DataTypeRequest, (List<HealthRecord>) -> Unit) -> List<HealthRecord>,
    ): Flow<List<HealthRecord>> = flow { emit(loader(request) { }) }
}

class Options

class DispatcherProvider(val background: CoroutineDispatcher = Dispatchers.IO)

/** Thrown when no record could be read because every requested kind lacks its permission. */
class PartialLoadException(val failedRecordIds: Set<String>) :
    RuntimeException("No permission for ${failedRecordIds.joinToString()}")

/** Receives the running count of records. */
fun interface CountSink {
    fun post(count: Int)
}

class CountHolder {
    @JvmField
    var count: Int = 0
}

/** Adds each page's size to the counter and posts the total. */
class CountCallback(
    private val counter: CountHolder,
    private val sink: CountSink,
    private val viewModel: HealthDataViewModel,
    private val config: RecordQuery,
    private val kind: Int,
) : (List<HealthRecord>) -> Unit {
    override fun invoke(page: List<HealthRecord>) {
        counter.count += page.size
        sink.post(counter.count)
    }
}

/** The record kinds to count, by name, and the window they are counted over. */
class RecordQuery(val items: List<RecordName>, val window: ChartConfig)

class RecordName(val name: String)
