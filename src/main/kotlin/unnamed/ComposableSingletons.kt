package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
}
