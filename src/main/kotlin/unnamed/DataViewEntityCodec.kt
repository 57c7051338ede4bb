package unnamed

import android.util.Log
import com.fensaro.healthdisconnect.room.DataViewEntity
import java.util.concurrent.CancellationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer as te
import kotlinx.serialization.json.Json as s01
import unnamed.ChartConfig as ChartSettings

/** ChartSupport.toDataView / toEntity (moved from ChartSupport.kt): a data_views row and its DataView. */
object DataViewEntityCodec {
        @JvmStatic
        fun toDataView(entity: DataViewEntity, json: s01): DataView {
            val id = entity.id
            val records = runCatching {
                val serializer = RecordSelection.serializer()
                // A parse failure is logged and replaced by an empty list or default settings.
                // Cancellation is still rethrown.
                json.a(te(serializer), entity.recordsJson) as List<RecordSelection>
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                Log.w("DataViewEntityCodec", "Failed to parse recordsJson for data view $id", e)
                emptyList()
            }
            // Stored record types may use older names; map them to their current names
            val selections = records.map { record ->
                val recordType = RecordTypeAliases.renamed[record.recordType] ?: record.recordType
                // Records keep their identity unless the alias table renames their type.
                if (recordType != record.recordType) record.copy(recordType = recordType) else record
            }
            val settings = runCatching {
                json.a(ChartSettings.serializer(), entity.settingsJson) as ChartSettings
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                Log.w("DataViewEntityCodec", "Failed to parse settingsJson for data view $id", e)
                ChartSettings()
            }
            // An unknown stored type name falls back to CHART.
            val type = runCatching { ViewType.valueOf(entity.type) }.getOrDefault(ViewType.CHART)
            return DataView(id, type, selections, settings)
        }

        @JvmStatic
        fun toEntity(view: DataView, json: s01): DataViewEntity {
            val serializer = RecordSelection.serializer()
            val recordsJson = json.b(te(serializer), view.records)
            val settingsJson = json.b(ChartSettings.serializer(), view.settings)
            // The view type is stored by name, and toDataView reads it back with valueOf.
            return DataViewEntity(view.id, view.type.name, recordsJson, false, settingsJson)
        }
}

private fun <T> s01.a(deserializer: DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)

private fun <T> s01.b(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)
