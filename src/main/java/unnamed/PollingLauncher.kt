/*
 * Launches a task with the duration, polls the source, then launches a release task with the poll
 * result; launch returns at once, so the first task may still run while the poll suspends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PollingLauncher(
    private val scope: CoroutineScope,
    private val callback: MutableViewState,
    private val handler: ActionHandler
) : suspend (PollSource, PackedValue) -> Unit {

    override suspend fun invoke(source: PollSource, durationMillis: PackedValue) {
        scope.launch(block = LaunchedTask(callback, durationMillis, handler, null, 4))
        val shouldContinue = source.poll()
        scope.launch(block = ReleaseTask(callback, shouldContinue, handler, null))
    }
}
