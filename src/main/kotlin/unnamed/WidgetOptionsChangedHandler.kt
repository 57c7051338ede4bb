/*
 * Redraws one widget after its options change, then finishes the broadcast's pending result, as a
 * hand-written state machine. invoke builds a fresh handler for each launch, and invokeSuspend
 * runs first with label 0. If the update suspends, resumer later re-enters invokeSuspend with
 * label 1. The pending result is finished when the method returns or throws, but not while it is
 * suspended.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * onAppWidgetOptionsChanged's body, variant 1 of the first commit's WidgetOptionsChangedHandler (its
 * variant 0 is kotlinx.coroutines' combine collector, left there): redraw the widget, then release
 * the broadcast.
 */
class WidgetOptionsChangedHandler(
  val context: Any?,
  val appWidgetId: Int,
  val appWidgetManager: Any?,
  val widgetPendingResult: Any?,
  completion: Continuation<Any?>?,
  val variant: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * 0 before the update starts and 1 once it has been handed off; any other value makes
   * invokeSuspend throw.
   */
  var label: Int = 0

  /** The continuation the update resumes: it re-enters [invokeSuspend] at [label]. */
  private val resumer = object : WidgetBlockContinuation(completion) {
    override fun invokeSuspend(result: Any?): Any? = this@WidgetOptionsChangedHandler.invokeSuspend(result)
  }

  fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    val pendingResult = widgetPendingResult as BroadcastReceiver.PendingResult
    val resumed = when (label) {
      0 -> {
        RuntimeUtils.throwOnFailure(result)
        false
      }
      1 -> true
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // The pending result is finished once the update has completed or failed, not on suspension.
    try {
      try {
        if (resumed) {
          RuntimeUtils.throwOnFailure(result)
        } else {
          val widgetContext = context as Context
          val manager = appWidgetManager as AppWidgetManager
          // Set before the call, so a resumption takes the label-1 branch instead of starting the
          // update again.
          label = 1
          // This four-argument call reaches the private holder at the bottom of the class, not the
          // top-level updater. A COROUTINE_SUSPENDED answer leaves the broadcast open until
          // resumer comes back.
          if (HealthDataWidgetUpdater.instance.updateWidget(widgetContext, appWidgetId, manager, this) == suspended) return suspended
        }
      } catch (e: Exception) {
        // Exceptions from the update are only logged, so the broadcast is still finished below.
        Log.e("HealthWidgetFlow", "HealthDataWidgetProvider.onAppWidgetOptionsChanged failed appWidgetId=" + appWidgetId, e)
      }
    } catch (e1: Throwable) {
      // Throwables that are not Exceptions still release the broadcast before they propagate.
      pendingResult.finish()
      throw e1
    }
    pendingResult.finish()
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
    WidgetOptionsChangedHandler(context, appWidgetId, appWidgetManager, widgetPendingResult, completion as Continuation<Any?>, variant)
      .invokeSuspend(Unit)

  private object RuntimeUtils {
    /** resumeWith has already rethrown a failed result. */
    fun throwOnFailure(result: Any?) {}
  }

  private inner class Updater {
    fun updateWidget(context: Context, appWidgetId: Int, manager: AppWidgetManager, handler: WidgetOptionsChangedHandler) =
      handler.resumer.call(handler.resumer) { unnamed.HealthDataWidgetUpdater.instance.updateWidget(context, appWidgetId, manager) }
  }

  private inner class UpdaterHolder {
    val instance = Updater()
  }

  /**
   * Inside this class this name shadows the top-level HealthDataWidgetUpdater, which is how the
   * label-0 call is routed through resumer.
   */
  private val HealthDataWidgetUpdater = UpdaterHolder()
}
