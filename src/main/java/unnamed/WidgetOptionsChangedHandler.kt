package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger

/**
 * Two coroutine bodies share this class, selected by [variant]:
 * 0 collects one flow of a merged set (context holds the flows, appWidgetManager the
 * remaining counter, widgetPendingResult the result channel); 1 updates a health widget
 * after its options changed and finishes the broadcast's pending result.
 */
class WidgetOptionsChangedHandler(
  val context: Any?,
  val appWidgetId: Int,
  val appWidgetManager: Any?,
  val widgetPendingResult: Any?,
  completion: Continuation<Any?>?,
  val variant: Int,
) : SuspendLambda(2, completion), BinaryFunction {
  /**
   * Resume point of the state machine: 0 before the first run, 1 after collection has suspended;
   * any other value makes invokeSuspend throw.
   */
  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
    when (variant) {
      0 -> {
        val completion = appWidgetManager as AtomicInteger
        val channel = widgetPendingResult as ResultChannel
        // resumed is true only when this call resumes after collect suspended, so the flow is not
        // collected a second time.
        val resumed = when (label) {
          0 -> {
            CursorUtil.throwOnFailure(result)
            false
          }
          1 -> true
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
          if (resumed) {
            CursorUtil.throwOnFailure(result)
          } else {
            // appWidgetId serves as the index of this coroutine's flow, so id 2 collects the third
            // flow in the array.
            val flow = (context as Array<Flow<*>>)[appWidgetId]
            val collector = CollectorLambda(appWidgetId, 2, channel)
            // label is set before collect so that a later resume takes the resumed path.
            label = 1
            if (flow.collect(collector, this) == suspended) return suspended
          }
        } catch (e0: Throwable) {
          // The counter drops whether collection ends normally or with an error; whichever
          // coroutine brings it to zero closes the shared channel after every flow has finished.
          if (completion.decrementAndGet() == 0) AppEventCollector.close(channel)
          throw e0
        }
        if (completion.decrementAndGet() == 0) AppEventCollector.close(channel)
        return Unit
      }
    }
  }

  override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? {
    return when (variant) {
      // Copies the captured values into a fresh instance with the given continuation and the same
      // variant.
      0 -> WidgetOptionsChangedHandler(
        context as Array<Flow<*>>, appWidgetId, appWidgetManager as AtomicInteger,
        widgetPendingResult as ResultChannel, completion, 0,
      )
      else -> WidgetOptionsChangedHandler(
        context as Context, appWidgetId, appWidgetManager as AppWidgetManager,
        widgetPendingResult as BroadcastReceiver.PendingResult, completion, 1,
      )
    }
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    val value = completion as Continuation<Any?>
    val value2 = scope as CoroutineScope
    // Each call builds a fresh instance and runs it from label 0 with Unit as its first result.
    return (create(value, value2) as WidgetOptionsChangedHandler).invokeSuspend(Unit)
  }
}
