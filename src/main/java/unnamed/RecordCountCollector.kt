/*
 * Counts records for the types a query names: names are matched to known record types, duplicates
 * are dropped, and each type is fetched with a callback sharing one CountHolder. Zero is posted
 * when nothing matches or nothing was counted.
 */
package unnamed

import android.util.Log
import java.time.Instant
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class RecordCountCollector(
    private val config: RecordQuery,
    private val viewModel: HealthDataViewModel
) : suspend (CountSink) -> Unit {

    override suspend fun invoke(sink: CountSink) {
        val clock = viewModel.clock
        val index = LinkedHashMap<String, RecordType>()
        for (item in HealthPermissionMap.entries) {
            // A null type name becomes the empty key, and a later entry with the same key replaces
            // the earlier one.
            val key = item.typeName() ?: ""
            index[key] = item
        }

        val matched = ArrayList<RecordType>()
        val items = config.items
        for (requested in items) {
            val candidate = index[requested.name]
            if (candidate != null) matched.add(candidate)
        }

        val unique = HashSet<String>()
        val deduped = ArrayList<RecordType>()
        // Keeps the first of each type name in request order, so requests A, A, B with B unknown
        // yield only A.
        for (entry in matched) {
            val key2 = entry.typeName() ?: ""
            if (unique.add(key2)) deduped.add(entry)
        }

        if (deduped.isEmpty()) {
            sink.post(0)
            return
        }

        val now = clock.now()
        // Start of the configured period, or the epoch when none applies.
        val since = viewModel.store.position(config.window.period, clock.now()) ?: Instant.EPOCH
        val counter = CountHolder()

        for (next in deduped) {
            try {
                viewModel.client.fetch(
                    next,
                    since,
                    now,
                    500,
                    CountCallback(counter, sink, viewModel, config, 4)
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so it still stops the coroutine; other failures are
                // logged and the loop goes on to the next type.
                if (e is CancellationException) throw e
                Log.w("HealthDataModel", "Failed to read record count for ${next.typeName()}", e)
            }
        }

        if (counter.count == 0) {
            sink.post(0)
        }
    }
}
