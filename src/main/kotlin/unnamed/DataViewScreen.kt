/*
 * Shows the saved data views and charts the chosen one. ViewsContent reads the view list from the
 * DAO, picks the saved id or the first view by ordering, and decodes that view with
 * DataViewEntityCodec. It then loads the view's records through the view model for the current
 * time window and turns them into series with ChartSeriesBuilder. The result is drawn by
 * BarChartContent, or by DataLegendItem while loading or when there is no data. A window picked in
 * TimeWindowRow updates the local config, which restarts the load, and is written back with
 * upsert. The export action reads the same loaded records when a button is clicked.
 * availablePeriods limits which windows are offered.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.navigation.NavHostController
import com.fensaro.healthdisconnect.R
import com.fensaro.healthdisconnect.room.AppDatabase
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

// The views screen: the saved data views, the chosen one's header, time window and chart. The
// compiled-Compose bodies of the first commit (ViewContentLambda kinds 0 and 3, LastRefreshedLabel,
// UiUtils.BarChartContent, DataRow, DataLegendItem) are written here with real Compose; the
// drawing goes through ChartGridDrawer, GridDrawer and ChartGeometry.createGeometry.

internal tailrec fun Context.activity(): ComponentActivity =
    this as? ComponentActivity ?: (this as ContextWrapper).baseContext.activity()

/** Route "views": the saved data views, opening [initialView] when given, else the first. */
@Composable
fun ViewsContent(initialView: Int?, navigator: NavHostController) {
    val context = LocalContext.current
    val dao = remember { AppDatabase.getDatabase(context.applicationContext).getViewDataDao() }
    // The view model comes from the hosting activity, found by unwrapping ContextWrapper layers in
    // activity(), so it is scoped to the activity rather than to this route.
    val viewModel = remember { context.activity().getViewModel<HealthDataViewModel>() }
    // Runs once while the screen stays in composition, so infos is null until getAllInfo returns
    // and is not reloaded while this composition lives.
    val infos by androidx.compose.runtime.produceState<List<DataViewInfo>?>(null) { value = dao.getAllInfo() }
    // The picked view and the menu's open flag: ViewContentLambda kind 3's two states. The pick is saved with
    // the route, so it outlasts the routes opened over it.
    val selected = rememberSaveable(initialView) { mutableStateOf(initialView) }
    val menuOpen = remember { mutableStateOf(false) }
    val list = infos?.sortedBy { it.ordering }
    // Falls back to the first view by ordering when the saved id is null or no longer listed. For
    // example, with selected = 7 and only ids 1 and 2, the view with the lowest ordering is shown,
    // while selected itself keeps 7.
    val info = list?.firstOrNull { it.id == selected.value } ?: list?.firstOrNull()
    val scope = rememberCoroutineScope()

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = { navigator.navigate("settings") }) { Text(stringResource(R.string.settings_title)) }
        // Until the list loads, only the settings button is shown.
        if (list == null) return@Column
        // Placed before the empty check, so a view can be added when none exist.
        NewViewEntry(dao, navigator, selected)
        if (info == null) {
            Text(stringResource(R.string.data_view_empty), Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            return@Column
        }
        // Keyed on the id: switching views resets this to null and decodes the new row. A missing
        // row stays null, and the rest of the screen is skipped.
        val view by androidx.compose.runtime.produceState<DataView?>(null, info.id) {
            value = dao.findDataView(info.id)?.let { DataViewEntityCodec.toDataView(it, Json) }
        }
        // Remembered per view id, so a switch hides the refresh time until that view's first load
        // finishes.
        val lastRefreshed = remember(info.id) { mutableStateOf<Long?>(null) }
        // The picker: the view's name; its menu lists every view (ViewContentLambda kind 3).
        Box {
            TextButton(onClick = { menuOpen.value = true }) { Text(info.name) }
            DropdownMenu(menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                for (item in list) {
                    // The picked id goes into the saveable state, and info is recomputed from it
                    // on the next recomposition.
                    DropdownMenuItem(text = { Text(item.name) }, onClick = {
                        selected.value = item.id
                        menuOpen.value = false
                    })
                }
            }
        }
        // The label gets the MutableState itself and reads its value, so a finished load updates
        // the label.
        LastRefreshedLabel(LabelValue(info.name), lastRefreshed)
        // Everything below needs the decoded view; until then only the header and picker show.
        val current = view ?: return@Column
        // The view's entries, its chart settings, and its share sheet (graph, entries, widget).
        val exportState = remember(info.id) { ExportState() }
        // Filled by the load effect below. The export action reads it through a lambda at click
        // time, so it exports the records of the latest finished load.
        val loaded = remember(current) { mutableStateOf<List<Record>>(emptyList()) }
        Row {
            TextButton(onClick = { navigator.openEntries(info.id) }) { Text(stringResource(R.string.entries_title)) }
            TextButton(onClick = { navigator.navigate("settings/${info.id}") }) { Text(stringResource(R.string.data_view_settings_title)) }
            TextButton(onClick = { exportState.sheetShown = true }) { Text(stringResource(R.string.graph_share_actions_title)) }
        }
        // Rebuilt only when current changes. Records are not captured here but read on each
        // invoke.
        DataViewShareSheet(current, exportState, remember(current) { DataViewExport.action(context, current, { loaded.value }, info.name) })
        // A local copy of the stored settings. It resets when a new DataView instance arrives, and
        // the time-window picker and DateRangeSuspendLambda both read it.
        val configState = remember(current) { mutableStateOf(current.settings) }
        var config by configState
        // The time windows Health Connect can read; a stored one that it can't is shown as 30 days.
        val available by androidx.compose.runtime.produceState<List<TimeRange>>(TimeRange.entries) { value = availablePeriods() }
        val savedPeriod = remember(current) { mutableStateOf<TimeRange?>(null) }
        val fallbackPeriod = remember(current) { mutableStateOf<TimeRange?>(null) }
        // Reruns when the view or the offered windows change. The lambda receives configState and
        // a snapshot of the settings as loaded.
        LaunchedEffect(current, available) {
            DateRangeSuspendLambda(false, available, configState, savedPeriod, fallbackPeriod, mutableStateOf(ChartSnapshot(current.settings)), null)
                .invoke(this, null)
        }
        // The new period takes effect on screen at once, because config.period keys the load
        // effect. The whole view is then upserted with the new settings. current keeps the
        // settings it was decoded with, so the states keyed on it are not reset.
        TimeWindowRow(config, available) { window ->
            config = config.copy(period = window)
            scope.launch { dao.upsert(DataViewEntityCodec.toEntity(current.copy(settings = config), Json)) }
        }
        // null while loading
        var series by remember(current) { mutableStateOf<List<DataSeries>?>(null) }
        // A changed period cancels the running load and starts another. Clearing series first
        // brings back the loading spinner.
        LaunchedEffect(current, config.period) {
            series = null
            // The request carries config, so the view model sees the picked period.
            val request = DataTypeRequest(current.records.map { DataTypeRef(it.recordType, RecordOperation.VALUE) }, config)
            val records = viewModel.reloadTask(request) {}
            loaded.value = records
            // One clock reading serves both the window cut and the refresh label. With HOURS_24 at
            // 12:00, records before 12:00 the day before are dropped, and the label shows 12:00.
            val now = viewModel.clock.now()
            series = ChartSeriesBuilder.build(current.records, records, windowStart(config.period, now), ZoneId.systemDefault())
            lastRefreshed.value = now.toEpochMilli()
        }
        val shown = series
        // One line per showMax and one per showMin flag in the view's metric settings. Two metrics
        // with showMax, one of them also with showMin, give 3.
        val legendLines = current.records.count { it.settings.showMax } + current.records.count { it.settings.showMin }
        when {
            // Loading: grid, spinner and the view's name.
            shown == null -> DataLegendItem(true, info.name, legendLines)
            shown.none { it.points.isNotEmpty() } -> {
                DataLegendItem(false, stringResource(R.string.data_view_no_data), legendLines)
            }
            else -> BarChartContent(shown.filter { it.points.isNotEmpty() }, config, null)
        }
    }
}

/**
 * The time windows that can be read in full: without the history permission Health Connect reads
 * back 30 days at most, so longer windows are left out.
 */
suspend fun availablePeriods(): List<TimeRange> {
    // If no HealthConnectClient is registered in Koin, granted stays empty, and only windows up to
    // 30 days are offered.
    val granted = GlobalContext.get().getOrNull<HealthConnectClient>()?.permissionController?.getGrantedPermissions().orEmpty()
    // Compares by declaration order, so HOURS_1 through DAYS_30 are always kept. DAYS_90, DAYS_365
    // and ALL need the history permission.
    return TimeRange.entries.filter { it <= TimeRange.DAYS_30 || HealthPermission.PERMISSION_READ_HEALTH_DATA_HISTORY in granted }
}

/** Where the time window starts: records before it are left out (ComputeFunction's `since`). */
fun windowStart(window: TimeRange, now: Instant): Instant? = when (window) {
    // Fixed Durations are subtracted, and a day counts as 24 hours. DAYS_7 is exactly 168 hours
    // before now, whatever the zone's clock changes.
    TimeRange.HOURS_1 -> now.minus(Duration.ofHours(1))
    TimeRange.HOURS_3 -> now.minus(Duration.ofHours(3))
    TimeRange.HOURS_6 -> now.minus(Duration.ofHours(6))
    TimeRange.HOURS_24 -> now.minus(Duration.ofHours(24))
    TimeRange.DAYS_7 -> now.minus(Duration.ofDays(7))
    TimeRange.DAYS_30 -> now.minus(Duration.ofDays(30))
    TimeRange.DAYS_90 -> now.minus(Duration.ofDays(90))
    TimeRange.DAYS_365 -> now.minus(Duration.ofDays(365))
    // No lower bound: every loaded record is kept.
    TimeRange.ALL -> null
}

/**
 * Composable because stringResource reads the current resources. The exhaustive when makes any new
 * TimeRange a compile error until it has a label.
 */
@Composable
fun timeWindowLabel(window: TimeRange): String = stringResource(
    when (window) {
        TimeRange.HOURS_1 -> R.string.time_window_hours_1
        TimeRange.HOURS_3 -> R.string.time_window_hours_3
        TimeRange.HOURS_6 -> R.string.time_window_hours_6
        TimeRange.HOURS_24 -> R.string.time_window_hours_24
        TimeRange.DAYS_7 -> R.string.time_window_days_7
        TimeRange.DAYS_30 -> R.string.time_window_days_30
        TimeRange.DAYS_90 -> R.string.time_window_days_90
        TimeRange.DAYS_365 -> R.string.time_window_days_365
        TimeRange.ALL -> R.string.time_window_all
    },
)

/** ViewContentLambda kind 0: the time-window row, its label and a button opening the choices. */
@Composable
fun TimeWindowRow(chartConfig: ChartConfig, list: List<TimeRange>, onPick: (TimeRange) -> Unit) {
    // Not saveable, so an open menu closes on recreation.
    val expanded = remember { mutableStateOf(false) }
    // A time window not offered in list falls back to the first entry for display only.
    val selected = if (chartConfig.period in list) chartConfig.period else list.first()
    Row(
        Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.data_view_label_time_window))
        Box {
            TextButton(onClick = { expanded.value = true }) { Text(timeWindowLabel(selected)) }
            DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
                for (window in list) {
                    // The menu closes before onPick runs. Picking the current window still calls
                    // onPick, which upserts again.
                    DropdownMenuItem(text = { Text(timeWindowLabel(window)) }, onClick = {
                        expanded.value = false
                        onPick(window)
                    })
                }
            }
        }
    }
}

/** The header label's text. */
class LabelValue(@JvmField val text: String)

/** Keeps the label's measured size in [state]. */
class StateCallback(private val state: MutableState<IntSize>, kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        state.value = size
    }
}

/** The label's layer: its elevation and alpha. */
class LayerCallback(private val elevation: Float, private val alpha: Float, kind: Int, private val enabled: Boolean) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // With enabled false the shadow is dropped, but alpha still applies.
        layer.shadowElevation = if (enabled) elevation else 0f
        layer.alpha = alpha
    }
}

/** LastRefreshedLabel: the centred title, the "last refreshed" line once a time is known, a spacer. */
@Composable
fun LastRefreshedLabel(label: LabelValue, lastRefreshedMillis: MutableState<Long?>, elevation: Float = 0f, enabled: Boolean = true, alpha: Float = 1f) {
    val configuration = LocalConfiguration.current
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Remembered once. It uses the locale's short time style, such as 14:05 or 2:05 PM.
    val timeFormatter = remember { DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT) }
    // Below 600dp width, the smaller title style is used. A 411dp-wide phone gets titleMedium.
    val style = if (configuration.screenWidthDp < 600) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge
    Text(
        label.text,
        Modifier.fillMaxWidth().onSizeChanged(StateCallback(size, 13)).graphicsLayer(LayerCallback(elevation, alpha, 1, enabled)),
        textAlign = TextAlign.Center,
        style = style,
    )
    val time = lastRefreshedMillis.value
    // Converted in the system zone and reduced to a time of day, so the date of the refresh is not
    // shown.
    val formattedTime = time?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalTime().format(timeFormatter) }
    // Omitted until the first load sets a time.
    if (formattedTime != null) {
        Text(
            stringResource(R.string.data_view_last_refreshed, formattedTime),
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(11.dp))
}

/** UiUtils.DataRow: an axis label column, 72 wide and 220 tall: max on top, label, min below. */
@Composable
fun DataRow(label: String, unit: String?, range: Range, color: Long, alignEnd: Boolean, modifier: Modifier) {
    // alignEnd sets both the text alignment and the column alignment, for the right-hand axis.
    val textAlign = if (alignEnd) TextAlign.End else TextAlign.Start
    // color holds a packed Compose Color value. toULong restores the same bits, so the Color
    // matches the one it came from.
    val textColor = androidx.compose.ui.graphics.Color(color.toULong())
    // The 220dp height and 8dp vertical padding match the chart canvases, so the max label sits at
    // the plot's top and the min label at its bottom.
    Column(
        modifier.width(72.dp).height(220.dp).padding(vertical = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = if (alignEnd) Alignment.End else Alignment.Start,
    ) {
        val style = MaterialTheme.typography.bodySmall
        Text(ValueFormatter.format(range.max, unit), Modifier.fillMaxWidth(), textColor, textAlign = textAlign, style = style)
        Text(label, Modifier.fillMaxWidth(), textColor, textAlign = textAlign, style = style)
        Text(ValueFormatter.format(range.min, unit), Modifier.fillMaxWidth(), textColor, textAlign = textAlign, style = style)
    }
}

/** UiUtils.DataLegendItem: the chart's loading/empty stand-in: the grid, a spinner while loading, the title. */
@Composable
fun DataLegendItem(loading: Boolean, label: String, spacerCount: Int) {
    val colors = MaterialTheme.colorScheme
    // Colors pass to GridDrawer as packed Long values, like the chart's colors.
    val gridColor = colors.surfaceVariant.value.toLong()
    // The grid lines use onSurfaceVariant with alpha 0.55 applied through ColorValue.withAlpha.
    val lineColor = ColorValue.withAlpha(0.55f, colors.onSurfaceVariant.value.toLong())
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth()) {
            // Rebuilt only when a color changes, such as on a theme switch.
            val draw = remember(gridColor, lineColor) { GridDrawer(gridColor, lineColor) }
            Canvas(Modifier.fillMaxWidth().height(220.dp).padding(start = 72.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)) { draw.invoke(this) }
            Column(Modifier.align(Alignment.CenterStart).padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The spinner shows only while loading. In the empty case the grid stays without
                // it.
                if (loading) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = colors.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        }
        repeat(spacerCount) { Text("", style = MaterialTheme.typography.bodySmall) }
    }
}

/** UiUtils.BarChartContent: the chart card: the canvas (ChartGridDrawer), axis labels, date range, legend. */
@Composable
fun BarChartContent(entries: List<DataSeries>, request: ChartConfig, onShare: (() -> Unit)?) {
    // Nothing is drawn for an empty list; the caller already filters out series without points.
    if (entries.isEmpty()) return
    val instant = ClockLocals.LOCAL_CLOCK.current.instant()
    // The minute of the clock is part of the key, so geometry is rebuilt at most once a minute for
    // the same data. 12:00:05 and 12:00:59 share a key.
    val chartData = remember(entries, request, instant.epochSecond / 60) {
        ChartGeometry.createGeometry(entries, request, XAxisMode.CONTINUOUS_DATE, instant, 16)
    }
    val xLabels = chartData.values
    val colors = MaterialTheme.colorScheme
    val surfaceColor = colors.surfaceVariant.value.toLong()
    val outlineColor = colors.onSurfaceVariant.value.toLong()
    val textColor = colors.onSurface.value.toLong()
    // A background luminance below 0.5 selects the dark palette.
    val palette = ChartColors.seriesColors(if (colors.background.luminance() < 0.5f) ThemeMode.DARK else ThemeMode.LIGHT, colors.primary.toArgb(), colors.secondary.toArgb())
    // Palette ARGB ints become packed Compose Color values for the drawer and DataRow.
    val seriesColors = ArrayList(palette.map { ColorValue(androidx.compose.ui.graphics.Color(it).value.toLong()) })
    val rangeLabels = if (request.chartType == ChartType.LINE) {
        chartData.formatRange(chartData.start, chartData.end, ZoneId.systemDefault())
    } else {
        TimelineChart.defaultLabels(chartData)
    }
    Box(Modifier.fillMaxWidth()) {
        // Only with exactly two series does the plot leave 72dp on the right, for the second axis
        // column.
        val endPadding = if (entries.size == 2) 72.dp else 8.dp
        val draw = remember(request, xLabels, surfaceColor, entries, outlineColor, seriesColors, chartData) {
            ChartGridDrawer(request, xLabels, surfaceColor, entries, outlineColor, seriesColors, chartData)
        }
        Canvas(Modifier.fillMaxWidth().height(220.dp).padding(start = 72.dp, top = 8.dp, end = endPadding, bottom = 8.dp)) { draw.invoke(this) }
        // With one or two series the left axis shows the first series' own scale. With three or
        // more, it shows a shared 0 to 1 normalized axis in the text color.
        if (entries.size == 1) {
            DataRow(entries[0].label, entries[0].unit, chartData.scaleAt(0), seriesColors[0].value, false, Modifier.align(Alignment.TopStart))
        } else if (entries.size == 2) {
            DataRow(entries[0].label, entries[0].unit, chartData.scaleAt(0), seriesColors[0].value, false, Modifier.align(Alignment.TopStart))
        } else {
            DataRow(stringResource(R.string.data_view_normalized), null, Range(0.0, 1.0), textColor, false, Modifier.align(Alignment.TopStart))
        }
        if (entries.size == 2) {
            // The second series gets its own right-hand axis with end-aligned labels.
            DataRow(entries[1].label, entries[1].unit, chartData.scaleAt(1), seriesColors[1].value, true, Modifier.align(Alignment.TopEnd))
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // rangeLabels is a Pair whose halves are cast to String, giving the window's start and end
        // labels.
        Text(rangeLabels.first as String, style = MaterialTheme.typography.bodySmall)
        Text(rangeLabels.second as String, style = MaterialTheme.typography.bodySmall)
    }
    HorizontalDivider(Modifier.padding(top = 6.dp), color = colors.onSurfaceVariant.copy(alpha = 0.6f))
    Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        val lines = buildList {
            entries.forEachIndexed { index, series ->
                val legendColor = ColorValue.withAlpha(0.9f, seriesColors[index % seriesColors.size].value)
                if (series.showMax) {
                    // Each max or min line starts with a filled square before the series label, in
                    // that series' color at 0.9 alpha.
                    add(stringResource(R.string.data_view_max_format, "\u25a0 " + series.label, ValueFormatter.format(series.max, series.unit), "") to legendColor)
                }
                if (series.showMin) {
                    add(stringResource(R.string.data_view_min_format, "\u25a0 " + series.label, ValueFormatter.format(series.min, series.unit), "") to legendColor)
                }
            }
        }
        // The weight lets the legend column take the row's remaining width.
        Column(Modifier.weight(1f)) {
            for ((text, color) in lines) {
                Text(text, color = androidx.compose.ui.graphics.Color(color.toULong()), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/**
 * The "new data view" row (NewViewRow): its click opens a new view, numbered after the last, in the data-view
 * settings; a new view saved there is [selected] when the settings return here.
 */
@Composable
fun NewViewEntry(dao: ViewDataDao, navigator: NavHostController, selected: MutableState<Int?>) {
    // Handed to NewViewRow. When the state holds true, the effect below opens the settings route.
    val adding = remember { mutableStateOf<Any?>(false) }
    NewViewRow(Modifier.fillMaxWidth().padding(vertical = 12.dp), adding, stringResource(R.string.data_view_new))
        .invoke(null, androidx.compose.runtime.currentComposer, 0)
    // The effect enters composition only while the flag is true. It navigates to the next id,
    // where ids 1, 2 and 5 give settings/6 and no views give settings/1, and then clears the flag.
    if (adding.value == true) {
        LaunchedEffect(Unit) {
            navigator.navigate("settings/${(dao.getDataViewIds().maxOrNull() ?: 0) + 1}")
            adding.value = false
        }
    }
    // The settings screen leaves the new id in this entry's saved state.
    val returned = navigator.currentBackStackEntry?.savedStateHandle
    // remove reads and deletes the id, so a returned view is selected once and not again on later
    // recompositions.
    LaunchedEffect(returned) { returned?.remove<Int>(NEW_VIEW)?.let { selected.value = it } }
}

/** The saved-state key under which the data-view settings hand a new view's id back to the views screen. */
const val NEW_VIEW = "newView"
