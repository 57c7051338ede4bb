/*
 * Runs one of three suspending actions chosen by mode: 0 delegates to a SuspendAction, 1 prepares
 * a SelectionExecutor, may run a RepositoryTask for its pending load and then marks it done, and
 * any other value shows a panel and waits on its stored continuation.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ActionRunner(
    private val target: Any,
    private val mode: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (mode) {
            0 -> {
                return (target as SuspendAction).invoke()
            }
            1 -> {
                val executor = target as SelectionExecutor
                executor.prepare()

                val load = SelectionExecutor.pendingLoad(executor)
                if (load != null) {
                    val repoName = load.first as String
                    val entity = load.second as PackedRange
                    val snapshot = executor.snapshot
                    if (snapshot != null) {
                        // Skips the task when the name is empty or the range is collapsed, but
                        // done is still set below.
                        if (!(repoName.length == 0 || entity.isCollapsed)) {
                            val loaded = LaunchedTask(entity, null, snapshot, repoName)
                            // withContext suspends here until the task finishes in the snapshot's
                            // context.
                            withContext(snapshot.context, RepositoryTask(snapshot, loaded, null, 10))
                        }
                    }
                }
                executor.done = true
                return Unit
            }
            else -> {
                val panel = target as PanelController
                // Shows the panel and suspends until the stored continuation is resumed.
                suspendCancellableCoroutine<Unit> { continuation ->
                    panel.state.visible.value = true
                    panel.continuation = continuation
                }
                return Unit
            }
        }
    }
}
