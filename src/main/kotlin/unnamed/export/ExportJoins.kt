package unnamed.export

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.fensaro.healthdisconnect.R
import unnamed.*

// Compiled-Compose hand-ons as the export dialog and share sheet call them; the same names mean other
// members in the settings screens, so these stand in package unnamed.export, imported by those Java files.

/** material3 Text as the share sheet calls it. */
object TextComposable {
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun text(
        text: String, modifier: Modifier? = Modifier, color: Long = 16L, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    ) {
        Text(text, modifier ?: Modifier, style = style ?: TextStyle.Default)
    }
}

/** The export dialog's buttons: material3 TextButton(onClick, modifier, content), and their labels. */
object Buttons {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun textButton(
        onClick: ScopedContent, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any,
    ) {
        TextButton({ onClick() }, modifier ?: Modifier, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    @JvmField
    val aggregatedLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.entries_export_aggregated)) }

    @JvmField
    val rawLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.entries_export_raw)) }
}

object UiHelpers {
    @JvmField
    val graphAggregatedLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.graph_export_aggregated)) }

    @JvmField
    val graphRawLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.graph_export_raw)) }
}
