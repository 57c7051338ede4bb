/*
 * Converts between a stored data_views row and a DataView. toDataView decodes the row's two JSON
 * columns with the caller's Json and falls back to an empty metric list, a default ChartConfig or
 * the CHART type when a column can't be read; toEntity encodes a view back into those columns.
 */
package unnamed

import android.util.Log
import com.fensaro.healthdisconnect.room.DataViewEntity
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** ChartSupport.toDataView / toEntity (moved from ChartSupport.kt): a data_views row and its DataView. */
object DataViewEntityCodec {
        @JvmStatic
        fun toDataView(entity: DataViewEntity, json: Json): DataView {
            val id = entity.id
            // A bad recordsJson only empties the metrics, so the view still loads with its id and
            // settings; a cancellation is rethrown instead of logged.
            val records = runCatching {
                val serializer = RecordSelection.serializer()
                json.decodeFromString(ListSerializer(serializer), entity.recordsJson) as List<RecordSelection>
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                Log.w("DataViewEntityCodec", "Failed to parse recordsJson for data view $id", e)
                emptyList()
            }
            // Stored record types may use older names; map them to their current names
            val selections = records.map { record ->
                val recordType = RecordTypeAliases.renamed[record.recordType] ?: record.recordType
                // A record with no alias keeps its instance; while RecordTypeAliases.renamed is
                // empty, every record passes through unchanged.
                if (recordType != record.recordType) record.copy(recordType = recordType) else record
            }
            val settings = runCatching {
                json.decodeFromString(ChartConfig.serializer(), entity.settingsJson) as ChartConfig
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                Log.w("DataViewEntityCodec", "Failed to parse settingsJson for data view $id", e)
                ChartConfig()
            }
            // A type name not in ViewType loads as CHART instead of failing.
            val type = runCatching { ViewType.valueOf(entity.type) }.getOrDefault(ViewType.CHART)
            return DataView(id, type, selections, settings)
        }

        @JvmStatic
        fun toEntity(view: DataView, json: Json): DataViewEntity {
            val serializer = RecordSelection.serializer()
            val recordsJson = json.encodeToString(ListSerializer(serializer), view.records)
            val settingsJson = json.encodeToString(ChartConfig.serializer(), view.settings)
            // The fourth column is always written as false.
            return DataViewEntity(view.id, view.type.name, recordsJson, false, settingsJson)
        }
}

