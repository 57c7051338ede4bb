package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.testTag
import androidx.health.connect.client.PermissionController
import org.koin.androidx.viewmodel.ext.android.getViewModel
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
import androidx.compose.runtime.setValue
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

    /** True for a view that has no stored row yet: Save makes it. */
    var isNew by mutableStateOf(false)
        private set

    /** The shown view as a state whose writes are shown as [view] is (a chosen data type). */
    val shown: MutableState<Any?> = object : MutableState<Any?> {
        override var value: Any?
            get() = view.value
            set(value) = show(value as DataView?)

        override fun component1(): Any? = value

        override fun component2(): (Any?) -> Unit = { value = it }
    }

    private val dao get() = AppDatabase.getDatabase(context).getViewDataDao()

    suspend fun load() {
        name.value = ValidationState(dao.findInfo(viewId)?.name)
        val stored = dao.findDataView(viewId)?.let { DataViewEntityCodec.toDataView(it, Json) }
        isNew = stored == null
        show(stored ?: DataView(viewId, ViewType.CHART, emptyList(), ChartConfig()))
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

    /** The view under the name [text], shown until it is saved. */
    fun setName(text: String) {
        name.value = ValidationState(text)
    }

    /**
     * Stores the view as shown and its name, unless the save check finds it incomplete; a new view goes after
     * the last; its placed widgets take its update window. [onSaved] runs after.
     */
    fun save(onSaved: () -> Unit = {}) {
        val shown = view.value ?: return
        if (ValidationCheck(name, rows, 1).run() as Boolean) return
        val text = (name.value as ValidationState).text!!
        scope.launch {
            dao.upsert(DataViewEntityCodec.toEntity(shown, Json))
            WidgetScheduling.updateWidgetsFor(context, shown.id)
            val ordering = dao.findInfo(viewId)?.ordering ?: ((dao.maxOrdering() ?: -1) + 1)
            dao.upsertInfo(DataViewInfo(viewId, ordering, text))
            isNew = false
            onSaved()
        }
    }

    /** Deletes the view's two rows; its placed widgets lose their jobs and show it deleted. [onDeleted] runs after. */
    fun delete(onDeleted: () -> Unit) {
        scope.launch {
            dao.deleteDataView(viewId)
            dao.deleteInfo(viewId)
            WidgetScheduling.updateWidgetsFor(context, viewId)
            for (widget in WidgetConfigChecker.loadWidgetIds(context, viewId)) {
                HealthDataWidgetUpdater.instance.updateWidget(context, widget, AppWidgetManager.getInstance(context))
            }
            onDeleted()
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
) : () -> Any? {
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
    fun item(text: String, onClick: () -> Any?) {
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

/**
 * A data view's settings: its name, chart type, show data points, background, widget update window, and its
 * metrics, each with its data type; Save stores it, Delete removes it after a confirmation.
 */
@Composable
fun DataViewSettingsScreen(viewId: Int, navigator: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = remember(viewId) { DataViewState(context.applicationContext, viewId, scope) }
    LaunchedEffect(state) { state.load() }
    val settings = state.view.value?.settings ?: return
    val onChange = remember(state) { ActionCallback(0, { rows: Any? -> @Suppress("UNCHECKED_CAST") state.setRecords(rows as List<RecordSelection>) }, null) }
    val onRefresh = remember(state) { ActionCallback(0, { config: Any? -> state.invoke(config as ChartConfig) }, null) }
    // The metric whose header was clicked: its data type is being chosen.
    val pending = remember { mutableStateOf<Any?>(null) }
    val onAction = remember { ActionCallback(0, { metric: Any? -> pending.value = metric }, null) }
    val error = remember(state) { mutableStateOf<Any?>(null) }
    // Made when a data type is first chosen.
    val viewModel = remember { lazy { context.activity().getViewModel<HealthDataViewModel>() } }
    val rows = state.view.value?.records.orEmpty()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        val name = (state.name.value as ValidationState?)?.text.orEmpty()
        OutlinedTextField(
            name, state::setName, Modifier.fillMaxWidth().testTag("data_view_name"),
            label = { Text(stringResource(R.string.data_view_label_name)) }, singleLine = true,
        )
        SettingsRow(DataViewSettingsContent(settings, state, 0))
        SettingsRow(DataViewSettingsContent(state, settings))
        SettingsRow(DataViewSettingsContent(settings, state, 2))
        SettingsRow(DataViewSettingsContent(settings, state, 3))
        rows.forEachIndexed { index, row ->
            key(row.recordType) {
                SettingsRow(
                    MetricSettingsContent(
                        onAction, DataTypeRef(row.recordType, RecordOperation.VALUE), row.settings, settings, onChange, rows,
                        row.recordType, index, row.recordType.ifEmpty { stringResource(R.string.data_view_choose_type) },
                        DataSourceSelection(row.recordType), onRefresh,
                    ),
                )
                if ((pending.value as DataTypeRef?)?.name == row.recordType) {
                    TypeMenu(pending, rows, DataTypeChoice(pending, state.shown, row.recordType, scope, viewModel.value, error))
                }
            }
        }
        PermissionAsker(error)
        // A metric is told apart by its data type: a new one is added once every metric has its own.
        if (rows.none { it.recordType.isEmpty() }) {
            TextButton(onClick = { state.setRecords(rows + RecordSelection("")) }) { Text(stringResource(R.string.data_view_add_metric)) }
        }
        val incomplete by remember(state) { derivedStateOf { ValidationCheck(state.name, state.rows, 1).run() as Boolean } }
        val confirming = remember { mutableStateOf(false) }
        Row {
            // A new view, once saved, is shown on the views screen.
            Button(onClick = { state.save(if (state.isNew) ({ navigator.showNewView(viewId) }) else ({})) }, enabled = !incomplete) {
                Text(stringResource(R.string.data_view_settings_save))
            }
            if (!state.isNew) TextButton(onClick = { confirming.value = true }) { Text(stringResource(R.string.data_view_delete)) }
        }
        if (confirming.value) {
            ConfirmDialogs.confirmDialog(
                stringResource(R.string.data_view_delete_message, name),
                remember { Click { state.delete { navigator.popBackStack() } } },
                remember { Click { confirming.value = false } }, currentComposer, 0,
            )
        }
    }
}

/** Back to the views screen, showing the new view [viewId]. */
private fun NavHostController.showNewView(viewId: Int) {
    previousBackStackEntry?.savedStateHandle?.set(NEW_VIEW, viewId)
    popBackStack()
}

/** A click as compiled code types it. */
private class Click(private val action: () -> Unit) : () -> Any? {
    override fun invoke(): Any? = action()
}

/**
 * The data types a metric can read (DataSources) that none of the view's [rows] reads yet, offered while [pending]
 * holds the metric; a pick runs [choice].
 */
@Composable
private fun TypeMenu(pending: MutableState<Any?>, rows: List<RecordSelection>, choice: DataTypeChoice) {
    val description = stringResource(R.string.permissions_rationale_text)
    Box {
        DropdownMenu(true, onDismissRequest = { pending.value = null }) {
            for (source in DataSources.all.filter { source -> rows.none { it.recordType == source.id } }) {
                val label = source.defaultLabel()
                DropdownMenuItem(text = { Text(label) }, onClick = { choice.invoke(TypeRequest(DataTypeInfo(source.id ?: "", label), description)) })
            }
        }
    }
}

/**
 * Asks Health Connect, through its permission contract, for the read permission that [error] holds (a
 * PermissionAsk), and runs its choice once granted; a refusal, or a message the choice left, is shown.
 */
@Composable
private fun PermissionAsker(error: MutableState<Any?>) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
        val ask = error.value as? PermissionAsk ?: return@rememberLauncherForActivityResult
        if (ask.permission in granted) {
            error.value = null
            ask.onGranted()
        } else {
            error.value = context.getString(R.string.data_type_not_granted, ask.typeLabel, ask.description)
        }
    }
    val ask = error.value as? PermissionAsk
    if (ask != null) LaunchedEffect(ask) { launcher.launch(setOf(ask.permission)) }
    (error.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}

/** One settings row: the compiled content lambda composed in its own group. */
@Composable
private fun ColumnScope.SettingsRow(content: (Any?, Any?, Any?) -> Any?) {
    content.invoke(this, currentComposer, 0)
}
