/*
 * Holds two kinds of state for a health screen: the enabled data sources and the records loaded
 * for requests. The source list is loaded at most once into a nullable state flow. The lock keeps
 * the flow, version and loadScheduled consistent, so concurrent triggers launch a single load and
 * a failed load can be retried. Record loading walks the requested sources in turn, streams each
 * batch to a callback, tolerates failures per source and returns the records sorted by time.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthDataViewModel @JvmOverloads constructor(
    application: Application,
    shouldLoad: Boolean = true,
    private val dataSource: RangeQueryHelper? = null,
    private val recordMapper: RecordMapper = DefaultRecordMapper(),
    val store: Store = Store(recordMapper),
    private val options: Options = Options(),
    dispatchers: DispatcherProvider = DispatcherProvider(),
    val clock: InstantClock = InstantClock(),
) : AndroidViewModel(application) {
    // Falls back to a client for the application when none was injected
    val client by lazy { dataSource ?: RangeQueryHelper(application) }
    /**
     * Guards stateFlow, version and loadScheduled together.
     */
    private val lock = Any()
    /**
     * A null value means not loaded yet, and states hides it.
     */
    private val stateFlow = MutableStateFlow<List<DataSource>?>(null)

    // Becomes non-negative once the state has been loaded
    private var version = Int.MIN_VALUE
    /**
     * True from when a refresh is launched until updateState finishes or fails, so concurrent
     * triggers launch it only once.
     */
    private var loadScheduled = false
    private val dispatcher = dispatchers.background

    init {
        if (shouldLoad) triggerRefresh()
    }

    /**
     * Calls updateState directly, bypassing the loadScheduled check in triggerRefresh.
     */
    val syncTask: suspend () -> Unit = { updateState() }
    /**
     * Uses throwOnFailure false, so it returns an empty list instead of throwing
     * PartialLoadException.
     */
    val reloadTask: suspend (DataTypeRequest, (List<HealthRecord>) -> Unit) -> List<HealthRecord> =
        { request, onRecords -> loadRecords(request, onRecords, false) }

    /**
     * This loader throws when every source was denied and no records arrived.
     */
    fun recordsFlow(request: DataTypeRequest): Flow<*> {
        val loader: suspend (DataTypeRequest, (List<HealthRecord>) -> Unit) -> List<HealthRecord> =
            { req, onRecords -> loadRecords(req, onRecords, true) }
        return store.recordsFlow(request, clock.now(), loader).flowOn(dispatcher)
    }

    fun observeRecords(request: DataTypeRequest): Flow<List<HealthRecord>> = channelFlow {
        // Each batch goes to the channel through trySend, and the sorted list that loadRecords
        // returns is discarded.
        loadRecords(request, { batch -> trySend(batch) }, false)
    }.flowOn(dispatcher)

    val states: Flow<List<DataSource>>
        get() {
            // Every read of states may start a load, but only while nothing is loaded or
            // scheduled.
            triggerRefresh()
            return stateFlow.filterNotNull()
        }

    private suspend fun selectEnabledRecords(): List<DataSource> {
        // Keeps the first element of each permission pair whose second element is true.
        val permissionStates = withContext(dispatcher) { client.permissionStatus() }
        return permissionStates
            .filter { it.second }
            .map { it.first }
    }

    private suspend fun loadRecords(
        request: DataTypeRequest,
        onRecords: (List<HealthRecord>) -> Unit,
        throwOnFailure: Boolean,
    ): List<HealthRecord> {
        // Sources with a null id share the "" key, and associateBy keeps the last such source.
        // Requested types with no matching source are dropped, and distinctBy keeps the first
        // occurrence of each id.
        val sourcesById = DataSources.all.associateBy { it.id ?: "" }
        val orderedRecords = request.dataTypes.mapNotNull { ref -> sourcesById[ref.recordType] }
            .distinctBy { it.id ?: "" }
        val now = clock.now()
        val position = store.position(request.range.period, clock.now())
        // With no stored position, the query starts at the epoch.
        val since = position ?: Instant.EPOCH

        val records = ArrayList<HealthRecord>()
        val failedRecordIds = LinkedHashSet<String>()

        // One source failing does not stop the others. Batches delivered before a failure stay in
        // records.
        for (record in orderedRecords) {
            try {
                fetchRecords(record, since, now) { batch ->
                    records.addAll(batch)
                    onRecords(batch)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Only a SecurityException marks a source as failed, and other exceptions are just
                // logged.
                if (e is SecurityException) {
                    failedRecordIds.add(record.id ?: record.name ?: "")
                }
                Log.w("HealthDataModel", "Failed to load records for ${record.id}, continuing with partial dataset", e)
            }
        }

        // Suppose source A throws SecurityException and source B returns no batches. Then records
        // is empty and failedRecordIds holds A's id, so the call throws. If B had returned one
        // record, the partial list would be returned instead.
        if (throwOnFailure && records.isEmpty() && failedRecordIds.isNotEmpty()) {
            throw PartialLoadException(failedRecordIds)
        }
        // The sort is stable, so records with equal times keep their fetch order.
        return records.sortedWith(compareBy { it.time })
    }

    private suspend fun fetchRecords(
        record: DataSource,
        since: Instant,
        now: Instant,
        onRecords: (List<HealthRecord>) -> Unit,
    ) {
        client.fetch(record, since, now, 500, onRecords)
    }

    fun buildRecordEntries(
        record: DataSource,
        op: RecordOperation,
    ): List<RecordEntry> {
        // A source without an id yields no entries.
        val recordId = record.id ?: return emptyList()
        val defaultLabel = record.defaultLabel()
        // An empty mapping still yields one entry, with a null key and the default label.
        val mapped =
            this.recordMapper.map(record).ifEmpty {
                listOf(
                    MappedField(id = null, label = null),
                )
            }

        return mapped.map { mappedItem ->
            RecordEntry(
                key =
                    DataTypeRef(
                        recordType = recordId,
                        op = op,
                        key = mappedItem.id,
                    ),
                label = mappedItem.label ?: defaultLabel,
            )
        }.distinctBy { it.key.uniqueKey() }
    }

    private suspend fun updateState() {
        val data = selectEnabledRecords()
        synchronized(lock) {
            stateFlow.value = data
            // Any load moves version to at least 0, which marks the state as loaded for
            // triggerRefresh.
            version = maxOf(version, 0)
            loadScheduled = false
        }
    }

    private fun triggerRefresh() {
        val run =
            synchronized(lock) {
                // Skips the load if one is in flight, or if the flow holds data and version is at
                // least 0. The flag is set under the same lock, so only one caller can win.
                if (loadScheduled || (stateFlow.value != null && version >= 0)) {
                    false
                } else {
                    loadScheduled = true
                    true
                }
            }

        if (!run) return

        viewModelScope.launch(dispatcher) {
            try {
                updateState()
            } catch (e: Exception) {
                // Cancellation is rethrown without clearing loadScheduled.
                if (e is CancellationException) throw e
                // A failed load leaves the state unloaded, so a later trigger loads it again.
                synchronized(lock) { loadScheduled = false }
                Log.w("HealthDataModel", "Failed to load the permission states", e)
            }
        }
    }

    /** [source] as a view's metric row with [settings]. */
    fun withSettings(source: DataSource, settings: MetricSettings): RecordSelection = RecordSelection(source.id ?: "", settings)
}
