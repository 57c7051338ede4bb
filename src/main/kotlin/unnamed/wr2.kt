package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * material3 `Text(text, modifier, color, style)` as compiled code calls it: colors as raw longs, and a
 * default mask whose bits 1 and 2 (modifier, color) sit where Text's own do; the other arguments are the
 * defaults the mask names.
 */
object wr2 {
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun b(
        text: String, modifier: Modifier = Modifier, color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long, fontStyle: Any?, letterSpacing: Long, textDecoration: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
    ) {
        Text(text, modifier, Color(color.toULong()), style = style)
    }
}
