/*
 * Drives widget refreshes from the binding store and the data views. loadWidgetData turns a widget
 * id into one of three render results. scheduleWidgetUpdate keeps one periodic job per bound
 * widget at the view's update interval, and cancels that widget's jobs when the binding or the
 * view is gone. scheduleWidgetUpdates queues one-shot refreshes. Both kinds of job run
 * HealthDataWidgetUpdateJobService with the widget id in their extras.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.fensaro.healthdisconnect.HealthDataWidgetUpdateJobService
import com.fensaro.healthdisconnect.room.AppDatabase
import com.fensaro.healthdisconnect.room.DataViewEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The widget functions of HealthConnectUtil (a mixed file that doesn't compile), moved here as they
 * are: a widget's data, rescheduling bound widgets, and the periodic and one-shot refresh jobs.
 */
object WidgetScheduling {
  /**
   * Returns this object, so calls through it are ordinary self-calls.
   */
  val variantNineteen: WidgetScheduling get() = this

  public suspend fun loadWidgetData(context: Context, appWidgetId: Int): WidgetRenderResult {
    val dataViewId = WidgetConfigChecker.findDataViewId(context, appWidgetId)
      ?: return UnboundResult
    val database = AppDatabase.getDatabase(context)
    val viewState = database.viewDataDaoImpl()
    // A read-only query outside a transaction; a null row means the view's info is gone.
    val dataView = DatabaseCalls.performSuspending(
      DataViewQueryBlock(dataViewId, 4), viewState.database, true, false
    )
    val viewEntity = database.dataViewDao().findDataView(dataViewId)
    // Both the info row, which gives the name, and the entity, which gives the model, must exist;
    // if either is missing the result is MissingViewResult.
    if (dataView == null || viewEntity == null) {
      return MissingViewResult(dataViewId)
    }
    return BoundViewResult(
      dataViewId = dataViewId,
      viewName = dataView.name,
      view = viewEntity.toModel(ViewModelFormat.DEFAULT)
    )
  }

  public suspend fun updateAllWidgets(context: Context) {
    val widgetData = WidgetConfigChecker.repository(context).dataFlow()
    // Only the first snapshot of the bindings is used, and each bound widget id is rescheduled
    // once.
    FlowCalls.awaitFirst(WidgetMapFlow(widgetData, 3)).keys
      .forEach { appWidgetId ->
        variantNineteen.scheduleWidgetUpdate(context, appWidgetId)
      }
  }

  public suspend fun updateWidgetsFor(context: Context, dataViewId: Int) {
    WidgetConfigChecker.loadWidgetIds(context, dataViewId).forEach { appWidgetId ->
      variantNineteen.scheduleWidgetUpdate(context, appWidgetId)
    }
  }

  public suspend fun scheduleWidgetUpdate(context: Context, appWidgetId: Int) {
    // An unbound widget has both of its jobs cancelled; without a JobScheduler nothing happens.
    val dataViewId = WidgetConfigChecker.findDataViewId(context, appWidgetId) ?: run {
      val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
          ?: return
      // Infix xor binds looser than +, so the id is (appWidgetId + 41000) xor 0x40000000: for
      // widget 7, 41007 becomes 1073782831.
      scheduler.cancel(appWidgetId + 41_000)
      scheduler.cancel(appWidgetId + 41_000 xor 0x40000000)
      return
    }
    val viewEntity = AppDatabase.getDatabase(context).dataViewDao().findDataView(dataViewId)
    if (viewEntity == null) {
      val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
      if (scheduler != null) {
        scheduler.cancel(appWidgetId + 41_000)
        scheduler.cancel(appWidgetId + 41_000 xor 0x40000000)
      }
      return
    }
    // A view with no stored window uses the first WidgetUpdateWindow constant.
    val updateWindow = viewEntity.toModel(ViewModelFormat.DEFAULT).widgetConfig.updateWindow
    val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
        ?: return
    val extras = PersistableBundle().also { bundle ->
      bundle.putInt("com.fensaro.healthdisconnect.extra.WIDGET_ID", appWidgetId)
    }
    // Uses the periodic id, 41000 above the widget id. intervalHours is converted to milliseconds,
    // so 6 hours becomes 21600000.
    val jobInfo = JobInfo.Builder(
      appWidgetId + 41_000, ComponentName(context, HealthDataWidgetUpdateJobService::class.java)
    ).setPersisted(false)
      .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
      .setPeriodic(updateWindow.intervalHours * 60L * 60L * 1000L)
      .setExtras(extras)
      .build()
    // Scheduling under an id already in use replaces that job, so calling this again for a widget
    // resets its period instead of adding a second job.
    scheduler.schedule(jobInfo)
  }

  public fun scheduleWidgetUpdates(
    context: Context,
    appWidgetIds: IntArray,
    latencyMillis: Long,
  ) {
    // Empty input returns before the scheduler is looked up.
    if (appWidgetIds.isEmpty()) return
    val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
        ?: return
    val component = ComponentName(context, HealthDataWidgetUpdateJobService::class.java)
    // Duplicate widget ids are collapsed, so each widget gets one job.
    appWidgetIds.toSet().toList().forEach { appWidgetId ->
      val extras = PersistableBundle().also { bundle ->
        bundle.putInt("com.fensaro.healthdisconnect.extra.WIDGET_ID", appWidgetId)
      }
      // One-shot updates use an id apart from the periodic job of the same widget.
      val jobInfo = JobInfo.Builder(
        41_000 + appWidgetId xor 0x40000000,
        component
      ).setPersisted(false)
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
          .setMinimumLatency(if (latencyMillis >= 0) latencyMillis else 0)
          .setExtras(extras)
          .build()
      // Cancelling any queued one-shot job first means the latest latency wins.
      scheduler.cancel(41_000 + appWidgetId xor 0x40000000)
      scheduler.schedule(jobInfo)
    }
  }
}

/** What a widget shows: nothing bound, a bound view that is gone, or the view. */
sealed interface WidgetRenderResult

object UnboundResult : WidgetRenderResult

/**
 * A binding whose view no longer exists; it carries the id the binding pointed at.
 */
data class MissingViewResult(val dataViewId: Int) : WidgetRenderResult

data class BoundViewResult(val dataViewId: Int, val viewName: String, val view: DataView) : WidgetRenderResult

// Joins for the moved lines.

enum class ViewModelFormat { DEFAULT }

/** The widget part of a view's settings; no window stored means the first one. */
class WidgetConfig(val updateWindow: WidgetUpdateWindow)

val DataView.widgetConfig: WidgetConfig get() = WidgetConfig(settings.widgetUpdateWindow ?: WidgetUpdateWindow.values().first())

@Suppress("UNUSED_PARAMETER")
fun DataViewEntity.toModel(format: ViewModelFormat): DataView = DataViewEntityCodec.toDataView(this, Json)

fun AppDatabase.viewDataDaoImpl(): ViewDataDao_Impl = getViewDataDao() as ViewDataDao_Impl

fun AppDatabase.dataViewDao(): ViewDataDao = getViewDataDao()

val ViewDataDao_Impl.database: androidx.room.RoomDatabase get() = source

/**
 * Runs a generated Room query body and casts its answer to a DataViewInfo row, which is null when
 * no row matches.
 */
object DatabaseCalls {
  /** Room's DBUtil.performSuspending over a generated query body; mode 4 reads a data_view_info row. */
  suspend fun performSuspending(block: DataViewQueryBlock, database: androidx.room.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): DataViewInfo? =
    androidx.room.util.performSuspending(database, isReadOnly, inTransaction) { block.invoke(it) as DataViewInfo? }
}

/**
 * mode is ignored; the flow emits only the widget-to-view map.
 */
@Suppress("FunctionName")
fun WidgetMapFlow(flow: Flow<WidgetBindingsState>, mode: Int): Flow<Map<Int, Int>> = flow.map { it.bindings }

object FlowCalls {
  suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
}
