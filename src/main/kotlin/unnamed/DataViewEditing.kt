@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.app.Application
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.stringResource
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import com.fensaro.healthdisconnect.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

/** The confirmation's content: its text. */

// Making, naming and deleting a data view: the data-type choice (DataTypeChoice) with its request, its
// permission coroutine and its fallback, the views screen's "new data view" row (NewViewRow)'s click, and
// the delete confirmation.

/** A data type as the type picker offers it: the record kind's id and its label. */
class DataTypeInfo(@JvmField val key: String, @JvmField val label: String)

/** A data type chosen for a metric, with what reading it is for. */
class TypeRequest(@JvmField val dataType: DataTypeInfo, @JvmField val description: String)

/** Kind 5: the metric named [name] of the view in [state] reads the requested data type from now on. */
class ActionFunction(private val state: MutableState<Any?>, private val name: String, private val request: TypeRequest, kind: Int) : () -> Unit {
    override fun invoke() {
        val view = state.value as DataView? ?: return
        state.value = view.copy(records = view.records.map { if (it.recordType == name) it.copy(recordType = request.dataType.key) else it })
    }
}

/** A read permission to ask Health Connect for; [onGranted] runs once it is granted. */
class PermissionAsk(val permission: String, val typeLabel: String, val description: String, val onGranted: () -> Unit)

/**
 * The data-type choice's permission coroutine (case 3): with the read permission of [kind] granted, [fallback]
 * applies the choice; a missing one goes to [errorState] to be asked for, and when Health Connect can't be
 * asked, [errorState] tells the user why.
 */
class SuspendBlock(
    private val viewModel: HealthDataViewModel, private val kind: KClass<out Record>, private val typeLabel: String,
    private val fallback: ActionFunction, private val description: String, private val errorState: MutableState<Any?>,
    completion: Continuation<*>?, caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val granted = try {
            viewModel.client.permissionStatus().any { it.first == kind && it.second }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = viewModel.getApplication<Application>().getString(R.string.data_type_unreadable, typeLabel, e.message)
            return
        }
        if (granted) fallback() else errorState.value = PermissionAsk(HealthPermission.getReadPermission(kind), typeLabel, description, fallback)
    }
}

/** Kind 12: a click that sets [state] (the views screen's "new data view" row). */
class StateAction(private val state: MutableState<Any?>, kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/** The delete confirmation (moved from ChartSupport.kt): an AlertDialog titled ComposableSingletons.deleteTitle showing [content]. */
object ConfirmDialogs {
        @JvmStatic
        fun confirmDialog(content: String, onConfirm: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(482683777)
            var dirty = (if (composer.changed(content)) 4 else 2) or changed or (if (composer.changedInstance(onConfirm)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(onDismiss)) 256 else 128
            }
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                MaterialComponents.alertDialog(
                    onDismiss,
                    composableLambda(composer, -1785626167, true, confirmDialogButton(onConfirm, 5, 0.toByte())),
                    null,
                    composableLambda(composer, 1104149451, true, confirmDialogButton(onDismiss, 6, 0.toByte())),
                    ComposableSingletons.deleteTitle,
                    composableLambda(composer, -1003638066, true, confirmDialogText(13, content)),
                    null, 0L, 0L, 0L, 0L, null, composer,
                    ((dirty shr 6) and 0xe) or 0x1b0c30,
                    16276,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(recomposeConfirmDialog(content, onConfirm, onDismiss, changed, 10))
            }
        }

}

/** The dialog's confirm (kind 5) or dismiss button, running [action]. */
private fun confirmDialogButton(action: () -> Any?, kind: Int, unused: Byte): @Composable () -> Unit = {
    TextButton({ action() }) { Text(stringResource(if (kind == 5) R.string.data_view_delete else R.string.data_view_export_cancel)) }
}

/** The dialog's text. */
private fun confirmDialogText(kind: Int, content: String): @Composable () -> Unit = { Text(content) }

/** The dialog composed again on recomposition. */
private fun recomposeConfirmDialog(content: String, onConfirm: () -> Any?, onDismiss: () -> Any?, changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> ConfirmDialogs.confirmDialog(content, onConfirm, onDismiss, composer, changed or 1) }

/** Composes [content] in place in [this] composer, as compiled code runs a composable lambda. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}
