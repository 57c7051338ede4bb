package unnamed.export

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// material3 Text as the export dialog and the share sheet call it (a missing style is TextStyle.Default); the
// data-view settings' TextComposable means another member, so this one stands in package unnamed.export.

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
