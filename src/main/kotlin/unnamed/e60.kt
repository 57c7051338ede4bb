package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensaro.healthdisconnect.R

/** Composable contents of the settings top bar. */
object e60 {
    /** The settings title. */
    @JvmField
    val v: @Composable () -> Unit = { Text(stringResource(R.string.settings_title)) }

    /** The back arrow. */
    @JvmField
    val w: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back)) }

    /** The export dialog's dismiss label. */
    @JvmField
    val r: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.data_view_export_cancel)) }
}
