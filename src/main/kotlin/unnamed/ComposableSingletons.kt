package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensaro.healthdisconnect.R

/** Composable contents that take nothing from their callers, made once. */
object ComposableSingletons {
    /** The settings title. */
    @JvmField
    val settingsTitle: @Composable () -> Unit = { Text(stringResource(R.string.settings_title)) }

    /** The settings screen's back arrow. */
    @JvmField
    val settingsBack: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back)) }

    /** The export dialog's dismiss label. */
    @JvmField
    val exportCancel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.data_view_export_cancel)) }

    /** The delete confirmation's title. */
    @JvmField
    val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.data_view_delete_title)) }

    /** The settings screen's permission and history request buttons. */
    @JvmField
    val requestPermissionsLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_request_permissions)) }

    @JvmField
    val requestHistoryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_request_history)) }

    /** The graph export dialog's buttons. */
    @JvmField
    val graphAggregatedLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.graph_export_aggregated)) }

    @JvmField
    val graphRawLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.graph_export_raw)) }

    /** The entries export dialog's buttons. */
    @JvmField
    val entriesAggregatedLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.entries_export_aggregated)) }

    @JvmField
    val entriesRawLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.entries_export_raw)) }

    /** The share sheet's actions. */
    @JvmField
    val shareGraphLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.data_view_share_graph)) }

    @JvmField
    val shareEntriesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.data_view_share_entries)) }

    @JvmField
    val shareWidgetLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.data_view_share_widget)) }

    /** A metric's remove button (data-view settings). */
    @JvmField
    val removeMetricIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Remove metric") }
}
