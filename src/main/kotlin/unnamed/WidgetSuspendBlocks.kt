/*
 * Runs two widget coroutine bodies by hand as state machines. WidgetBlockContinuation keeps the
 * resume point in label and routes each resumeWith through invokeSuspend. It hands the final
 * value, or any thrown error, to the completion. Each body starts its suspend call through call
 * with itself as the continuation. A COROUTINE_SUSPENDED return exits at once, and the later
 * resume re-enters invokeSuspend at the label set just before that call. WidgetAutoConfigure binds
 * a widget to a view and, on a match, clears the pending pin and finishes the configure activity
 * with RESULT_OK. WidgetDeletion unbinds deleted widgets, cancels their jobs and finishes the
 * broadcast's pending result.
 */
package unnamed

import android.app.Activity
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.fensaro.healthdisconnect.HealthDataWidgetConfigureActivity
import com.fensaro.healthdisconnect.room.AppDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * SuspendBlock's cases 20 (the configure activity's auto-configure) and 21 (the provider's onDeleted),
 * moved here: each a continuation whose [invokeSuspend] resumes at [label], like IntroLoad.
 */
abstract class WidgetBlockContinuation(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * Resume point: 0 on the first run, then the step after the last suspend call; a value past a
     * body's last step is rejected in invokeSuspend.
     */
    var label = 0

    /**
     * The body runs in its caller's context, so completion must be non-null whenever the context
     * is read or a result is delivered.
     */
    override val context: CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        // getOrThrow turns a failed resume into a throw, so invokeSuspend only receives success
        // values and a failure goes straight to completion.
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (error: Throwable) {
            completion!!.resumeWith(Result.failure(error))
            return
        }
        // COROUTINE_SUSPENDED means the body parked again at a new label; any other value is the
        // body's result and completes the caller.
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }

    /**
     * Returns the body's result or COROUTINE_SUSPENDED; it is called with Unit to start and again
     * on each resume.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    // The bodies' helper names, each handing on to the real API.
    protected object RuntimeUtils {
        /** [resumeWith] has already rethrown a failed result. */
        fun throwOnFailure(result: Any?) {}
    }

    protected object Errors {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    /** Calls a suspend function with this continuation, as the compiled body does. */
    fun <T> call(continuation: Continuation<Any?>, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The casts below fix the captures: firstCapture is the configure activity, secondCapture the data
 * view id to bind, and thirdCapture an optional WidgetUpdateWindow.
 */
internal class WidgetAutoConfigure(
    var firstCapture: Any?,
    var secondCapture: Any?,
    val thirdCapture: Any?,
    completion: Continuation<Any?>,
) : WidgetBlockContinuation(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val widgetId = secondCapture as Int
        val activity = firstCapture as HealthDataWidgetConfigureActivity
        var configured: Any? = null
        var saved = false
        // Label 0 is the first run, 1 resumes after configure with its Boolean, and 2 resumes
        // after saveConfig.
        when (label) {
            0 -> {
                RuntimeUtils.throwOnFailure(result)
                label = 1
                configured = WidgetSetup.configure(
                    activity,
                    activity.widgetId,
                    widgetId,
                    thirdCapture as WidgetUpdateWindow?,
                    true,
                    this
                )
                // If configure finished without suspending, its value falls through to the check
                // below, just as a resumed value would.
                if (configured === suspended) {
                    return suspended
                }
            }

            1 -> {
                RuntimeUtils.throwOnFailure(result)
                configured = result
            }

            2 -> {
                RuntimeUtils.throwOnFailure(result)
                saved = true
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // saved is true only when resuming after saveConfig. That resume skips straight to
        // setting the result.
        if (!saved) {
            // configure's result must be a Boolean here; any other value fails this cast and
            // reaches completion through resumeWith.
            val configMatched = configured as Boolean
            Log.i(
                "HealthWidgetFlow",
                "WidgetConfigureActivity.autoConfigure configured=$configMatched appWidgetId=${activity.widgetId} viewId=$widgetId"
            )
            // A false result leaves the activity open on the interactive screen. No result
            // is set and finish is not called.
            if (!configMatched) {
                Log.i(
                    "HealthWidgetFlow",
                    "WidgetConfigureActivity.autoConfigure fallbackToUi appWidgetId=${activity.widgetId} viewId=$widgetId"
                )
                // Fall back to the interactive configuration screen.
                val dao = AppDatabase.getInstance(activity).viewDao()
                val content = ConfigureContentBlock(dao, widgetId, activity, 0)
                ComposeContent.setContent(activity, ComposableBlock(39930260, content, true))
                // Returning Unit ends the body while the activity stays on screen with the
                // fallback content.
                return Unit
            }
            // A null variant saves a null name.
            val variantName = (thirdCapture as WidgetUpdateWindow?)?.name
            // Label 2 is set before the call, so its resume skips the binding and the match check.
            label = 2
            // saveConfig clears the pending pin record queued for this view and window name.
            if (WidgetConfigStore.saveConfig(activity, widgetId, variantName, this) === suspended) {
                return suspended
            }
        }
        // The result extra holds activity.widgetId. The captured widgetId is only used to
        // pick the view config.
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId)
        )
        activity.finish()
        return Unit
    }

    /** Slip mended: the activity's field is appWidgetId. */
    private val HealthDataWidgetConfigureActivity.widgetId: Int get() = appWidgetId

    private fun AppDatabase.Companion.getInstance(context: Context): AppDatabase = getDatabase(context)

    private fun AppDatabase.viewDao(): ViewDataDao = getViewDataDao()

    private object ComposeContent {
        fun setContent(activity: HealthDataWidgetConfigureActivity, content: ComposableBlock) = ContentSetter.setContent(activity, content)
    }

    private inner class Setup {
        /**
         * Runs bindWidget on this continuation, with compare passed as given; it returns the
         * Boolean, or COROUTINE_SUSPENDED if bindWidget suspends.
         */
        fun configure(activity: Context, appWidgetId: Int, viewId: Int, window: WidgetUpdateWindow?, compare: Boolean, continuation: Continuation<Any?>) =
            call(continuation) { bindWidget(activity, appWidgetId, viewId, window, compare) }
    }

    private val WidgetSetup = Setup()

    private inner class ConfigStore {
        fun saveConfig(activity: Context, viewId: Int, window: String?, continuation: Continuation<Any?>) =
            call(continuation) { WidgetConfigChecker.clearPendingPin(activity, viewId, window) }
    }

    private val WidgetConfigStore = ConfigStore()
}

/**
 * The casts below fix the captures: firstCapture is a Context, secondCapture the deleted widget
 * ids, and thirdCapture the broadcast's pending result.
 */
internal class WidgetDeletion(
    var firstCapture: Any?,
    var secondCapture: Any?,
    val thirdCapture: Any?,
    completion: Continuation<Any?>,
) : WidgetBlockContinuation(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val ids = secondCapture as IntArray
        val appContext = firstCapture as Context
        // pendingResult.finish runs on every path: after success, after a logged
        // Exception, and before any other Throwable is rethrown.
        val pendingResult = thirdCapture as BroadcastReceiver.PendingResult
        // Holds an Exception from unbinding or from job cancelling, so it is logged once and the
        // broadcast is still finished.
        var failure: Exception? = null
        when (label) {
            0 -> {
                RuntimeUtils.throwOnFailure(result)
                try {
                    label = 1
                    // If unbinding suspends, this pass returns before any finish call; the resumed
                    // pass at label 1 reaches the cancel and finish steps.
                    if (WidgetConfigStore.deleteConfigs(appContext, ids, this) === suspended) {
                        return suspended
                    }
                } catch (error: Exception) {
                    // An Exception is logged below rather than thrown. Any other Throwable
                    // finishes the broadcast and propagates.
                    failure = error
                } catch (error: Throwable) {
                    pendingResult.finish()
                    throw error
                }
            }

            // Label 1 is the resume after unbinding; a failed result has already been routed to
            // completion by resumeWith.
            1 -> try {
                RuntimeUtils.throwOnFailure(result)
            } catch (error: Exception) {
                failure = error
            } catch (error: Throwable) {
                pendingResult.finish()
                throw error
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            // Jobs are cancelled only when deleting the configs succeeded.
            if (failure == null) {
                try {
                    // The JobScheduler is looked up for each id, and with none nothing is
                    // cancelled. For widget 3 the ids are 41003 and 41003 xor 0x40000000 =
                    // 1073782827, which match the periodic and one-shot ids WidgetScheduling uses.
                    ids.forEach { appWidgetId ->
                        (appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)
                            ?.let { scheduler ->
                                scheduler.cancel(
                                    41000 + appWidgetId
                                )
                                scheduler.cancel(
                                    (41000 + appWidgetId) xor 0x40000000
                                )
                            }
                    }
                } catch (error: Exception) {
                    // An Exception part-way through stops the loop, so jobs of the later ids stay
                    // scheduled.
                    failure = error
                }
            }
            if (failure != null) {
                Log.e(
                    "HealthWidgetFlow",
                    "HealthDataWidgetProvider.onDeleted failed",
                    failure
                )
            }
        } catch (error: Throwable) {
            pendingResult.finish()
            throw error
        }
        pendingResult.finish()
        return Unit
    }

    private inner class ConfigStore {
        /**
         * Runs unbind for all ids on this continuation and returns its value, or
         * COROUTINE_SUSPENDED if it suspends.
         */
        fun deleteConfigs(context: Context, ids: IntArray, continuation: Continuation<Any?>) =
            call(continuation) { WidgetConfigChecker.unbind(context, ids) }
    }

    private val WidgetConfigStore = ConfigStore()
}
