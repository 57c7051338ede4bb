/*
 * Runs a suspend block while this coroutine's job is registered as the current pending pin entry
 * and the registry lock is held. The entry is cleared in an inner finally, before the lock is
 * released in the outer one, so both steps happen even when block throws.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class WidgetPinRequestContinuation(
    private val context: Context,
    private val updateWindow: WidgetUpdateWindow,
    private val manager: AppWidgetManager,
    private val providerName: ComponentName,
    private val extras: Bundle,
    private val intent: PendingIntent,
    private val label: String,
    private val viewStateRef: MutableViewState<DataView>,
    private val resultRef: MutableViewState<String?>,
) {
    suspend fun awaitPendingPin(
        scope: CoroutineScope,
        request: WidgetPinRequest,
        registry: PendingPinRegistry,
        block: suspend (Any?) -> Any?,
        captured: Any?
    ): Any? {
        // The !! throws NullPointerException if the context has no element under this key.
        val job = scope.coroutineContext[Alignments.variantTwentyTwo]!! as ScopeJob
        val entry = PendingPinEntry(request, job)
        PendingPinRegistry.claim(registry, entry)
        val queue = registry.lock
        queue.acquire()
        return try {
            try {
                block(captured)
            } finally {
                removeEntry(registry.current, entry)
            }
        } finally {
            queue.release(null)
        }
    }

    private fun removeEntry(reference: AtomicReference<PendingPinEntry?>, entry: PendingPinEntry) {
        while (true) {
            // Clears the slot only while it still holds this entry; if another entry has replaced
            // it, that one is left in place.
            if (reference.compareAndSet(entry, null)) break
            if (reference.get() == entry) continue
            break
        }
    }
}
