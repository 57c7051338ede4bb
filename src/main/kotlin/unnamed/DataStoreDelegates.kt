package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.InputStream
import java.io.OutputStream
import kotlin.properties.ReadOnlyProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Joins for DataStores.java: the three Context DataStore delegates and what they store.

/** The delegates behind DataStores.dataStores, in its order: data view info, data views, migration state. */
object DataStoreDelegates {
    @JvmField
    val dataViewInfo: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore("data_view_info")

    @JvmField
    val dataViews: ReadOnlyProperty<Context, DataStore<DataViewList>> =
        dataStore("data_views.json", JsonStoreSerializer(DataViewList.serializer(), DataViewList(emptyMap())))

    @JvmField
    val migrationState: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore("migration_state")
}

/** Context.dataViewInfoDataStore: per-view info (names, order) as preferences. */
val Context.dataViewInfoDataStore: DataStore<Preferences> get() = DataStoreDelegates.dataViewInfo.getValue(this, DataStores.dataStores[0])

/** Context.dataViewDataStore: the data views as JSON (DataViewList). */
val Context.dataViewDataStore: DataStore<DataViewList> get() = DataStoreDelegates.dataViews.getValue(this, DataStores.dataStores[1])

/** Context.migrationStateDataStore: what has been moved into Room. */
val Context.migrationStateDataStore: DataStore<Preferences> get() = DataStores.getMigrationStateStore(this) as DataStore<Preferences>

/** A DataStore serializer of a value as JSON; an empty file is the default value. */
class JsonStoreSerializer<T>(private val serializer: KSerializer<T>, override val defaultValue: T) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T {
        val text = input.readBytes().decodeToString()
        if (text.isEmpty()) return defaultValue
        return try {
            Json.decodeFromString(serializer, text)
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read stored JSON", e)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        output.write(Json.encodeToString(serializer, t).encodeToByteArray())
    }
}
