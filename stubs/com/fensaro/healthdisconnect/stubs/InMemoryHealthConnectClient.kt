// Stand-in for Health Connect, the system's health data store, which can't run here: an in-memory
// implementation of the real HealthConnectClient interface. It keeps records by type and time, reads them
// by type and time range in pages, and grants read permissions as a test or the start sets them; a read
// without its permission fails with SecurityException as Health Connect does. The start and the tests put it
// in the client's place through Koin.
package com.fensaro.healthdisconnect.stubs

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Mass
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.time

class InMemoryHealthConnectClient : HealthConnectClient {
    private val stored = mutableListOf<Record>()
    val granted = mutableSetOf<String>()

    override val permissionController = object : PermissionController {
        override suspend fun getGrantedPermissions(): Set<String> = granted.toSet()
        override suspend fun revokeAllPermissions() = granted.clear()
    }

    /**
     * Unlike Health Connect, which throws SecurityException without the write permission and
     * assigns its own record ids, this stub checks no permission and answers ids of the form
     * record-N.
     */
    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse {
        val first = stored.size
        stored += records
        return InsertRecordsResponse(records.indices.map { "record-${first + it}" })
    }

    /**
     * Health Connect performs updates and deletes by id; this stub throws
     * UnsupportedOperationException instead, as it does for readRecord, aggregation and change
     * tokens.
     */
    override suspend fun updateRecords(records: List<Record>) = unsupported()
    override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) = unsupported()

    /**
     * Unlike Health Connect, this checks no write permission before deleting.
     */
    override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) {
        stored.removeAll { recordType.isInstance(it) && it.time in timeRangeFilter }
    }

    override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T> = unsupported()

    /** Records of the type whose time lies in the range, oldest first (or newest), a page at a time. */
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> {
        val permission = HealthPermission.getReadPermission(request.recordType)
        if (permission !in granted) throw SecurityException("Caller doesn't have $permission")
        @Suppress("UNCHECKED_CAST")
        val matching = stored.filter { request.recordType.isInstance(it) && it.time in request.timeRangeFilter }
            .sortedBy { it.time }
            .let { if (request.ascendingOrder) it else it.reversed() } as List<T>
        val from = request.pageToken?.toInt() ?: 0
        val to = minOf(from + request.pageSize, matching.size)
        return ReadRecordsResponse(matching.subList(from, to), if (to < matching.size) to.toString() else null)
    }

    override suspend fun aggregate(request: AggregateRequest): AggregationResult = unsupported()
    override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> = unsupported()
    override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod> = unsupported()
    override suspend fun getChangesToken(request: ChangesTokenRequest): String = unsupported()
    override suspend fun getChanges(changesToken: String): ChangesResponse = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not used by the app")

    /**
     * Only startTime and endTime are read, so a filter built from local date-times counts as
     * unbounded here, whereas Health Connect applies its local times.
     */
    private operator fun TimeRangeFilter.contains(instant: Instant): Boolean =
        (startTime == null || !instant.isBefore(startTime)) && (endTime == null || instant.isBefore(endTime))

    companion object {
        /**
         * Reads a file such as
         * `{"granted": ["android.permission.health.READ_STEPS"],
         *   "records": [{"type": "Steps", "start": "2026-12-01T08:00:00Z", "end": "2026-12-01T09:00:00Z", "count": 1200},
         *               {"type": "Weight", "time": "2026-12-01T07:00:00Z", "kg": 72.5}]}`.
         */
        fun fromFile(file: File): InMemoryHealthConnectClient {
            val root = Json.parseToJsonElement(file.readText()).jsonObject
            val client = InMemoryHealthConnectClient()
            root["granted"]?.jsonArray?.forEach { client.granted += it.jsonPrimitive.content }
            root["records"]?.jsonArray?.forEach { client.stored += record(it.jsonObject) }
            return client
        }

        private fun record(json: JsonObject): Record {
            fun text(name: String) = json.getValue(name).jsonPrimitive.content
            fun instant(name: String) = Instant.parse(text(name))
            return when (val type = text("type")) {
                "Steps" -> StepsRecord(instant("start"), ZoneOffset.UTC, instant("end"), ZoneOffset.UTC, text("count").toLong(), Metadata.manualEntry())
                "Weight" -> WeightRecord(instant("time"), ZoneOffset.UTC, Mass.kilograms(text("kg").toDouble()), Metadata.manualEntry())
                else -> throw IllegalArgumentException("unknown record type $type")
            }
        }
    }
}
