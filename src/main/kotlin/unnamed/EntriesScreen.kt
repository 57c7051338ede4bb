/*
 * Shows the records of one stored data view as a list, under a top bar with a back button and a
 * total count. The view is read by id from the data-view store and decoded. Once it is present,
 * its metrics and settings form a request, and the view model streams the matching records page by
 * page into a list. A separate collector reports the total count. Each row shows the record's
 * label, its value formatted through the view's config, and its time.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import com.fensaro.healthdisconnect.R
import com.fensaro.healthdisconnect.room.AppDatabase
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext

/** The back button's icon. */
val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.entries_back)) }

/**
 * Medium localized date-time in the default zone, read once when this file's top-level values are
 * first initialized.
 */
private val entryTime = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault())

/** What the data view opens its entries with: `navigate("entries/$id")` ([OpenEntries]). */
fun NavHostController.openEntries(viewId: Int) {
    OpenEntries(this).invoke(viewId)
}

/**
 * Route `entries/{viewId}`: the records of the view's metrics over its period, in the order the view model
 * reads them, page by page, each with its value and unit; their count; a back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntriesScreen(viewId: Int, navigator: NavHostController) {
    val context = LocalContext.current
    // The view model comes from the owner's store, so the factory asks Koin only when that store
    // has no HealthDataViewModel yet; remember(owner) asks again only if the owner changes.
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val viewModel = remember(owner) {
        val fromKoin = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<HealthDataViewModel>() as T
        }
        ViewModelProvider(owner.viewModelStore, fromKoin)[HealthDataViewModel::class.java]
    }
    // Starts as null and reloads whenever viewId changes. With no stored row it stays null, so the
    // list stays empty and the count stays 0.
    val view by produceState<DataView?>(null, viewId) {
        value = AppDatabase.getDatabase(context).getViewDataDao().findDataView(viewId)
            ?.let { DataViewEntityCodec.toDataView(it, Json) }
    }
    // Keyed on view: a newly loaded view starts a fresh empty list, so pages of an earlier view
    // never mix in.
    val records = remember(view) { mutableStateListOf<HealthRecord>() }
    // Restarts with each view, cancelling the previous collection. Collect suspends here and
    // appends pages in arrival order until the flow ends or the effect is cancelled.
    LaunchedEffect(view) {
        val shown = view ?: return@LaunchedEffect
        val request = DataTypeRequest(shown.records.map { DataTypeRef(it.recordType, RecordOperation.VALUE) }, shown.settings)
        viewModel.observeRecords(request).collect { page -> records.addAll(page) }
    }
    // Shows 0 until the first value reaches the sink; each later value replaces it.
    val count by produceState(0, view) {
        val shown = view ?: return@produceState
        val query = RecordQuery(shown.records.map { RecordName(it.recordType) }, shown.settings)
        RecordCountCollector(query, viewModel).invoke(CountSink { value = it })
    }
    // Null before the view loads; afterwards a value the formatter returns as null is shown as an
    // empty line.
    val valueText = remember(view) { view?.let { RecordValueText(UnitFormatter(), mutableStateOf(ViewConfig.of(it))) } }
    // Remembered per navigator so the top bar keeps one button instance; its click pops the back
    // stack.
    val back = remember(navigator) { EntriesBackButton { navigator.popBackStack() } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.entries_title)) },
                navigationIcon = { back.invoke(currentComposer, 0) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(stringResource(R.string.entries_count, count), Modifier.padding(16.dp).testTag("entries_count"))
            LazyColumn(Modifier.fillMaxSize().testTag("entries_list")) {
                // The index is unused; rows follow the list's order, and each added page appears
                // at the end.
                itemsIndexed(records) { _, record ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(record::class.defaultLabel(), style = MaterialTheme.typography.labelMedium)
                        Text((valueText?.invoke(record) as String?).orEmpty(), style = MaterialTheme.typography.bodyLarge)
                        // Uses the formatter above, so times show in the zone read when it was
                        // built.
                        Text(entryTime.format(record.time), style = MaterialTheme.typography.bodySmall)
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
