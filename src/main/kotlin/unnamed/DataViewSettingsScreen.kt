package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.fensaro.healthdisconnect.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fensaro.healthdisconnect.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * One data view's chart settings as the settings rows show and change them: the view read from the
 * data-view store, and each change written back to it.
 */
class DataViewState(private val context: Context, val viewId: Int, private val scope: CoroutineScope) {
    val view: MutableState<DataView?> = mutableStateOf(null)

    /** The view's name and metrics, as the save check reads them. */
    val name: MutableState<Any?> = mutableStateOf(null)
    val rows: MutableState<Any?> = mutableStateOf(null)

    private val dao get() = AppDatabase.getDatabase(context).getViewDataDao()

    suspend fun load() {
        name.value = ValidationState(dao.findInfo(viewId)?.name)
        show(dao.findDataView(viewId)?.let { DataViewEntityCodec.toDataView(it, Json) })
    }

    private fun show(shown: DataView?) {
        view.value = shown
        rows.value = shown?.let { WidgetViewState(it.records.map { r -> DataTypeRef(r.recordType, RecordOperation.VALUE) }) }
    }

    /** The view with [config] as its chart settings, shown until it is saved. */
    fun invoke(config: ChartConfig) {
        show(view.value?.copy(settings = config) ?: return)
    }

    /** The view with [records] as its metric rows, shown until it is saved. */
    fun setRecords(records: List<RecordSelection>) {
        show(view.value?.copy(records = records) ?: return)
    }

    /** Stores the view as shown, unless the save check finds it incomplete; its placed widgets take its update window. */
    fun save() {
        val shown = view.value ?: return
        if (ValidationCheck(name, rows, 1).run() as Boolean) return
        scope.launch {
            dao.upsert(DataViewEntityCodec.toEntity(shown, Json))
            WidgetScheduling.updateWidgetsFor(context, shown.id)
        }
    }

    companion object {
        /**
         * ChartConfig's copy as compiled code calls it: [mask]'s clear bits name the fields given (bit 1
         * period, bit 4 showDataPoints, bit 10 rangeDisplay).
         */
        @JvmStatic
        fun copyWith(
            config: ChartConfig, period: TimeRange?, unused1: Any?, showDataPoints: Boolean, unused2: Any?,
            unused3: Any?, rangeDisplay: ChartAxis?, mask: Int,
        ): ChartConfig = config.copy(
            period = if (mask and 2 == 0) period!! else config.period,
            showDataPoints = if (mask and 16 == 0) showDataPoints else config.showDataPoints,
            rangeDisplay = if (mask and 1024 == 0) rangeDisplay!! else config.rangeDisplay,
        )
    }
}

/** A setting's menu item: picks [option] for the setting [variant] names (2 chart type, 0 background, 1 update window). */
class OptionClick(
    private val option: Enum<*>, private val expanded: MutableState<Any?>, private val state: DataViewState,
    private val settings: ChartConfig, private val variant: Int,
) : ContentFunction0 {
    fun label(): String = when (variant) {
        2 -> EnumLabel.CHART_TYPE
        0 -> EnumLabel.GRID_STYLE
        else -> EnumLabel.UPDATE_WINDOW
    }.label(option)

    override fun invoke(): Any {
        state.invoke(
            when (variant) {
                2 -> settings.copy(chartType = option as ChartType)
                0 -> settings.copy(background = option as GridStyle)
                else -> settings.copy(widgetUpdateWindow = option as WidgetUpdateWindow)
            },
        )
        expanded.value = false
        return Unit
    }
}

object MenuItems {
    /** material3 `DropdownMenuItem(text, onClick)`. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun item(text: String, onClick: ContentFunction0) {
        DropdownMenuItem(text = { Text(text) }, onClick = { onClick() })
    }

    /** An item whose click is an [Action]. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun action(text: String, onClick: Action) {
        DropdownMenuItem(text = { Text(text) }, onClick = { onClick.run() })
    }
}

@Composable
fun DataViewSettingsRouteContent(viewId: Int, navigator: NavHostController) = DataViewSettingsScreen(viewId, navigator)

/** A data view's chart settings: chart type, show data points, background, widget update window. */
@Composable
fun DataViewSettingsScreen(viewId: Int, navigator: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = remember(viewId) { DataViewState(context.applicationContext, viewId, scope) }
    LaunchedEffect(state) { state.load() }
    val settings = state.view.value?.settings ?: return
    val onChange = remember(state) { ActionCallback(0, { rows: Any? -> @Suppress("UNCHECKED_CAST") state.setRecords(rows as List<RecordSelection>) }, null) }
    val onRefresh = remember(state) { ActionCallback(0, { config: Any? -> state.invoke(config as ChartConfig) }, null) }
    val onAction = remember { ActionCallback(0, { _: Any? -> Unit }, null) }
    val rows = state.view.value?.records.orEmpty()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        SettingsRow(DataViewSettingsContent(settings, state, 0))
        SettingsRow(DataViewSettingsContent(state, settings))
        SettingsRow(DataViewSettingsContent(settings, state, 2))
        SettingsRow(DataViewSettingsContent(settings, state, 3))
        rows.forEachIndexed { index, row ->
            key(row.recordType) {
                SettingsRow(
                    MetricSettingsContent(
                        onAction, DataTypeRef(row.recordType, RecordOperation.VALUE), row.settings, settings, onChange, rows,
                        row.recordType, index, row.recordType, DataSourceSelection(row.recordType), onRefresh,
                    ),
                )
            }
        }
        val incomplete by remember(state) { derivedStateOf { ValidationCheck(state.name, state.rows, 1).run() as Boolean } }
        Button(onClick = state::save, enabled = !incomplete) { Text(stringResource(R.string.data_view_settings_save)) }
    }
}

/** One settings row: the compiled content lambda composed in its own group. */
@Composable
private fun ColumnScope.SettingsRow(content: ContentFunction3) {
    content.invoke(this, currentComposer, 0)
}
