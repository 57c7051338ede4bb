package unnamed

import android.app.job.JobParameters
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Pieces the widget entry points (HealthDataWidgetConfigureActivity, HealthDataWidgetProvider,
// HealthDataWidgetUpdateJobService, WidgetAppUpdateReceiver, WidgetPinSuccessReceiver) hand to
// kotlinx.coroutines: the configure activity's inlined lifecycle scope and the launched bodies.

/** The lifecycle of a ComposeActivity, with the holder of its coroutine scope. */
class ActivityLifecycle(private val owner: LifecycleOwner) {
    @JvmField
    val scopeHolder = ScopeHolder()

    val lifecycle: Lifecycle get() = owner.lifecycle
}

class ScopeHolder {
    @JvmField
    val ref = AtomicReference<Any?>(null)
}

/** ComponentActivity whose lifecycleScope the configure activity builds inline. */
abstract class ComposeActivity : ComponentActivity() {
    @JvmField
    val lifecycleRegistry = ActivityLifecycle(this)
}

/** LifecycleCoroutineScopeImpl: a scope cancelled when its lifecycle is destroyed. */
class ActivityScope(@JvmField val lifecycle: ActivityLifecycle, override val coroutineContext: CoroutineContext) : CoroutineScope

/** LifecycleCoroutineScopeImpl.register: cancel the scope at DESTROYED (at once if already there). */
class ScopeAction(private val scope: ActivityScope, completion: Continuation<*>?, caseId: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(launched: CoroutineScope, completion: Continuation<Unit>): Any? {
        val lifecycle = scope.lifecycle.lifecycle
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(LifecycleEventObserver { _, _ ->
                if (lifecycle.currentState <= Lifecycle.State.DESTROYED) scope.cancel()
            })
        } else {
            scope.cancel()
        }
        return Unit
    }
}

/** A launched body written as a suspend function: the Function2 the launch calls starts [run]. */
abstract class SuspendBody : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)
}

/** Case 27 (onEnabled): reschedule every bound widget, then release the broadcast. */
class ContextAction(
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult,
    completion: Continuation<*>?,
    caseId: Int,
) : SuspendBody() {
    override suspend fun run() {
        try {
            WidgetScheduling.updateAllWidgets(context)
        } catch (e: Exception) {
            Log.e("HealthWidgetFlow", "HealthDataWidgetProvider.onEnabled failed", e)
        } finally {
            pendingResult.finish()
        }
    }
}

/** onUpdate's body: widgetUpdateCoroutine. */
class WidgetUpdateCoroutine(
    completion: Continuation<*>?,
    private val manager: AppWidgetManager,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context,
    private val ids: IntArray,
) : SuspendBody() {
    override suspend fun run() = widgetUpdateCoroutine(ids, manager, pendingResult, context)
}

/** After a package replace: the placed widgets go through onUpdate's body. */
class PackageReplacedBlock(
    completion: Continuation<*>?,
    private val manager: AppWidgetManager,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context,
    private val ids: IntArray,
) : SuspendBody() {
    override suspend fun run() = widgetUpdateCoroutine(ids, manager, pendingResult, context)
}

/** The refresh job's body: redraw the widget, then finish the job without a reschedule. */
class WidgetUpdateJobBlock(
    private val service: JobService,
    private val widgetId: Int,
    private val params: JobParameters,
    completion: Continuation<*>?,
    caseId: Int,
) : SuspendBody() {
    override suspend fun run() {
        try {
            HealthDataWidgetUpdater.instance.updateWidget(service, widgetId, AppWidgetManager.getInstance(service))
        } catch (e: Exception) {
            Log.e("HealthWidgetFlow", "HealthDataWidgetUpdateJobService failed appWidgetId=$widgetId", e)
        } finally {
            service.jobFinished(params, false)
        }
    }
}

/** SuspendBlock's cases 20 and 21 as the entry points launch them (moved into WidgetSuspendBlocks.kt). */
class CoroutineAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val caseId: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (caseId) {
        20 -> WidgetAutoConfigure(first, second, third, completion as Continuation<Any?>).invokeSuspend(Unit)
        else -> WidgetDeletion(first, second, third, completion as Continuation<Any?>).invokeSuspend(Unit)
    }
}
