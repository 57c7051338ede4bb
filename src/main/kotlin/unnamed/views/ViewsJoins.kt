package unnamed.views

import androidx.compose.foundation.clickable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import unnamed.ClickCallback

// Compiled-Compose hand-ons as the views screen's "new data view" row (NewViewRow) calls them; the same
// names mean other members elsewhere, so these stand in package unnamed.views, imported by that Java file.

object CommonHelpers {
    /** `clickable(onClick)`; bit 1 of [mask] leaves `enabled` at its default (true), bit 2 the label. */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: ClickCallback, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else label) { onClick() }}

object IconComposable {
    /** material3 `Icon(imageVector, contentDescription, modifier, tint)`. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long) {
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}

/** material3 Text(text, modifier, color, style); the other arguments are its defaults. */
object TextComposable {
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun text(
        text: String, modifier: Modifier? = null, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    ) {
        Text(text, modifier ?: Modifier, Color(color.toULong()), style = style ?: LocalTextStyle.current)
    }
}

object Dividers {
    /** material3 `HorizontalDivider()` with its default thickness and colour. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun divider(modifier: Modifier? = null, thickness: Float = 0f, color: Long = 0L) {
        HorizontalDivider(modifier ?: Modifier)
    }
}
