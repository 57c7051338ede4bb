/*
 * Both functions forward to material3 buttons that take only onClick, modifier and content. The
 * enabled, shape, colors, elevation, border and padding arguments are dropped, so the buttons use
 * their default look. The content arrives untyped and asContent casts it to a RowScope composable.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier

/** The share sheet's buttons: material3 Button and OutlinedButton(onClick, modifier, content). */
object SheetComponents {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun actionButton(
        onClick: () -> Unit, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any,
    ) {
        // A null modifier falls back to Modifier; secondaryButton passes its non-null modifier
        // through unchanged.
        Button({ onClick() }, modifier ?: Modifier, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun secondaryButton(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        contentPadding: Any?, content: Any,
    ) {
        OutlinedButton({ onClick() }, modifier, content = content.asContent<@Composable RowScope.() -> Unit>())
    }
}
