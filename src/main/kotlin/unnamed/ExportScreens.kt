package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * The data view's share and export state: whether the share sheet shows, and which export dialog (the
 * ExportModeContent variant: 0 graph, 1 entries) is open, if any.
 */
class ExportState {
    var sheetShown by mutableStateOf(false)
    var dialog by mutableStateOf<Int?>(null)
    /** What the widget's pin request tells, when the launcher refuses it. */
    val pinResult = mutableStateOf<String?>(null)
}

/** The three share callbacks the data view builds: graph and entries open their export dialog, widget asks to pin one. */
class ShareCallbacks(val graph: () -> Unit, val entries: () -> Unit, val widget: () -> Unit)

@Composable
fun rememberShareCallbacks(view: DataView, state: ExportState): ShareCallbacks {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val current by rememberUpdatedState(view)
    return remember(state) {
        ShareCallbacks(
            graph = { state.sheetShown = false; state.dialog = 0 },
            entries = { state.sheetShown = false; state.dialog = 1 },
            widget = {
                state.sheetShown = false
                val window = current.settings.widgetUpdateWindow ?: WidgetUpdateWindow.HOURS_1
                scope.launch { WidgetPinRequestContinuation.request(context, mutableStateOf(current), window, state.pinResult) }
            },
        )
    }
}

/** The share sheet's content (ShareSheetContent: title, graph, entries and widget actions), outside a sheet. */
@Composable
fun ShareSheetActions(callbacks: ShareCallbacks) {
    val content = remember(callbacks) { ShareSheetContent(callbacks.graph, callbacks.entries, callbacks.widget) }
    content.invoke(null, currentComposer, 0)
}

/**
 * The data view's share sheet and export dialog. The data view shows the sheet with `state.sheetShown = true`;
 * [exportAction] runs the export of the mode code the dialog's buttons give (DataViewExport.action).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DataViewShareSheet(view: DataView, state: ExportState, exportAction: Transform) {
    val callbacks = rememberShareCallbacks(view, state)
    if (state.sheetShown) {
        ModalBottomSheet(onDismissRequest = { state.sheetShown = false }) { ShareSheetActions(callbacks) }
    }
    state.dialog?.let { variant -> ExportModeDialog(variant, exportAction) { state.dialog = null } }
    state.pinResult.value?.let { Text(it) }
}

/** The export-mode dialog host: ExportModeContent [variant] as the text, a dismiss button; a choice closes it. */
@Composable
fun ExportModeDialog(variant: Int, exportAction: Transform, onDismiss: () -> Unit) {
    val action by rememberUpdatedState(exportAction)
    val dismiss by rememberUpdatedState(onDismiss)
    val choose = remember { object : Transform { override fun invoke(value: Any?): Any? { dismiss(); return action.invoke(value) } } }
    val content = remember(variant) { ExportModeContent(choose, variant) }
    val cancel = remember { ExportDialogButton(object : () -> Any? { override fun invoke(): Any? = dismiss() }) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { cancel.invoke(currentComposer, 0) },
        text = { content.invoke(currentComposer, 0) },
    )
}
