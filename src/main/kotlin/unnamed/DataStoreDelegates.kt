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
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.PropertyReference1Impl

// Joins for DataStores.java: the three Context DataStore delegates and what they store.

/** The compiled property reference of a `Context.xxxDataStore` extension property. */
class c12(owner: Class<*>, name: String, signature: String) : PropertyReference1Impl(owner, name, signature, 0)

/** A `by dataStore(...)` delegate as DataStores.java calls it: `a` is getValue. */
class StoreDelegate<T>(private val delegate: ReadOnlyProperty<Context, DataStore<T>>) {
    fun a(context: Context, property: KProperty<*>): DataStore<T> = delegate.getValue(context, property)
}

/** The delegates behind DataStores.dataStores, in its order: data view info, data views, migration state. */
object i20 {
    @JvmField
    val l: StoreDelegate<Preferences> = StoreDelegate(preferencesDataStore("data_view_info"))

    @JvmField
    val m: StoreDelegate<DataViewList> = StoreDelegate(dataStore("data_views.json", JsonStoreSerializer(DataViewList.serializer(), DataViewList(emptyMap()))))

    @JvmField
    val n: StoreDelegate<Preferences> = StoreDelegate(preferencesDataStore("migration_state"))
}

/** Context.dataViewInfoDataStore: per-view info (names, order) as preferences. */
val Context.dataViewInfoDataStore: DataStore<Preferences> get() = i20.l.a(this, DataStores.dataStores[0])

/** Context.dataViewDataStore: the data views as JSON (DataViewList). */
val Context.dataViewDataStore: DataStore<DataViewList> get() = i20.m.a(this, DataStores.dataStores[1])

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
