package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.fensaro.healthdisconnect.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/** A pin request waiting for its widget: the view to show and the update window's name. */
@Serializable
data class DataRequest(val viewId: Int, val appWidgetId: Int? = null, val window: String? = null)

// Joins for WidgetBindingsState.java (kotlinx.serialization's output for the widget store's value).

class WidgetBindingsCompanion {
    fun serializer(): KSerializer<WidgetBindingsState> = WidgetBindingsSerializer
}

/** The generated child serializers: 2 for widgetToView, 3 for pendingRequests. */
class BindingsSerializers(private val which: Int) : () -> Any? {
    override fun invoke(): Any? = when (which) {
        2 -> MapSerializer(Int.serializer(), Int.serializer())
        else -> ListSerializer(DataRequest.serializer())
    }
}

@Serializable
private class WidgetBindingsSurrogate(val widgetToView: Map<Int, Int> = emptyMap(), val pendingRequests: List<DataRequest> = emptyList())

/** Serves WidgetBindingsState through its fields, with the child serializers the class names. */
@Suppress("UNCHECKED_CAST")
object WidgetBindingsSerializer : KSerializer<WidgetBindingsState> {
    override val descriptor: SerialDescriptor = WidgetBindingsSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: WidgetBindingsState) =
        encoder.encodeSerializableValue(
            WidgetBindingsSurrogate.serializer(),
            WidgetBindingsSurrogate(value.widgetToView as Map<Int, Int>, value.pendingRequests as List<DataRequest>),
        )

    override fun deserialize(decoder: Decoder): WidgetBindingsState {
        val surrogate = decoder.decodeSerializableValue(WidgetBindingsSurrogate.serializer())
        return WidgetBindingsState(surrogate.widgetToView, surrogate.pendingRequests)
    }
}

@Suppress("UNCHECKED_CAST")
val WidgetBindingsState.bindings: Map<Int, Int> get() = widgetToView as Map<Int, Int>

@Suppress("UNCHECKED_CAST")
val WidgetBindingsState.pending: List<DataRequest> get() = pendingRequests as List<DataRequest>

private val Context.widgetBindingsStore: DataStore<WidgetBindingsState> by dataStore(
    "widget_bindings.json", JsonStoreSerializer(WidgetBindingsSerializer, WidgetBindingsState()),
)

/** The widget store's data, as HealthConnectUtil reads it. */
class WidgetBindingsRepository(private val store: DataStore<WidgetBindingsState>) {
    fun dataFlow(): Flow<WidgetBindingsState> = store.data
}

/** The widget-to-view bindings and the pending pin requests, kept in one DataStore. */
object WidgetConfigChecker {
    fun pendingPinStore(context: Context): DataStore<WidgetBindingsState> = context.applicationContext.widgetBindingsStore

    fun repository(context: Context): WidgetBindingsRepository = WidgetBindingsRepository(pendingPinStore(context))

    suspend fun findDataViewId(context: Context, appWidgetId: Int): Int? =
        pendingPinStore(context).data.first().bindings[appWidgetId]

    suspend fun loadWidgetIds(context: Context, dataViewId: Int): List<Int> =
        pendingPinStore(context).data.first().bindings.filterValues { it == dataViewId }.keys.toList()

    /** Drops the first pending request for this view and window. */
    suspend fun clearPendingPin(context: Context, viewId: Int, window: String?) {
        pendingPinStore(context).updateData { state ->
            val index = state.pending.indexOfFirst { it.viewId == viewId && it.window == window }
            if (index < 0) state else WidgetBindingsState(state.bindings, state.pending.filterIndexed { i, _ -> i != index })
        }
    }

    suspend fun bind(context: Context, appWidgetId: Int, viewId: Int) {
        pendingPinStore(context).updateData { state ->
            WidgetBindingsState.`copy$default`(state, LinkedHashMap(state.bindings + (appWidgetId to viewId)), null, 2)
        }
    }

    suspend fun unbind(context: Context, appWidgetIds: IntArray) {
        pendingPinStore(context).updateData { state ->
            WidgetBindingsState.`copy$default`(state, LinkedHashMap(state.bindings - appWidgetIds.toSet()), null, 2)
        }
    }
}

suspend fun getBoundViewId(context: Context, appWidgetId: Int): Int? = WidgetConfigChecker.findDataViewId(context, appWidgetId)

/** The oldest pin request still waiting for a widget. */
suspend fun loadPendingConfig(context: Context): DataRequest? =
    WidgetConfigChecker.pendingPinStore(context).data.first().pending.firstOrNull()

/**
 * Binds a widget to a data view: the view must exist; a given window is stored in the view's chart
 * settings (only when it differs, with [compareWithExisting]); then the widget is scheduled and drawn.
 */
suspend fun bindWidget(
    context: Context,
    appWidgetId: Int,
    viewId: Int,
    window: WidgetUpdateWindow?,
    compareWithExisting: Boolean,
): Boolean {
    val dao = AppDatabase.getDatabase(context).getViewDataDao()
    val entity = dao.findDataView(viewId) ?: return false
    if (window != null) {
        val view = DataViewEntityCodec.toDataView(entity, Json)
        if (!compareWithExisting || view.settings.widgetUpdateWindow != window) {
            val saved = DataViewEntityCodec.toEntity(view.copy(settings = view.settings.copy(widgetUpdateWindow = window)), Json)
            dao.upsert(entity.copy(settingsJson = saved.settingsJson))
        }
    }
    WidgetConfigChecker.bind(context, appWidgetId, viewId)
    WidgetScheduling.scheduleWidgetUpdate(context, appWidgetId)
    HealthDataWidgetUpdater.instance.updateWidget(context, appWidgetId, AppWidgetManager.getInstance(context))
    return true
}

/** Updater.configureWidget (WidgetPinSuccessContinuation) is [bindWidget]. */
object Updater {
    suspend fun configureWidget(context: Context, appWidgetId: Int, viewId: Int, window: WidgetUpdateWindow?, compare: Boolean) =
        bindWidget(context, appWidgetId, viewId, window, compare)
}

/** The configure activity's store calls: saveConfig clears the pin request it served, deleteConfigs unbinds. */
object WidgetConfigStore {
    suspend fun saveConfig(context: Context, viewId: Int, window: String?) = WidgetConfigChecker.clearPendingPin(context, viewId, window)

    suspend fun deleteConfigs(context: Context, appWidgetIds: IntArray) = WidgetConfigChecker.unbind(context, appWidgetIds)
}

/** AlarmScheduler.scheduleNextUpdate is HealthConnectUtil.scheduleWidgetUpdate. */
object AlarmScheduler {
    suspend fun scheduleNextUpdate(context: Context, appWidgetId: Int) = WidgetScheduling.scheduleWidgetUpdate(context, appWidgetId)
}

/** ChartSupport.update (requestPin): appends a pin request to the widget store. */
object ChartSupportPins {
    suspend fun update(store: DataStore<WidgetBindingsState>, request: DataRequest) {
        store.updateData { WidgetBindingsState.`copy$default`(it, null, it.pending + request, 1) }
    }
}
