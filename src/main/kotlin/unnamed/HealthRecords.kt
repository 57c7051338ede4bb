package unnamed

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import kotlin.reflect.KClass

/** A kind of Health Connect record: its record class. */
typealias DataSource = KClass<out Record>

/** Where records are read from: Health Connect's client. */
typealias WidgetDataRepository = HealthConnectClient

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
