package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier

object mz0 {
    /**
     * material3 `Button(onClick, modifier, enabled, content)`; the default mask's bits 1 and 2 sit where
     * Button's own do, the other arguments are Button's defaults.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun a(
        onClick: in0, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any,
    ) {
        Button({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    /** material3 `TextButton(onClick, modifier, enabled, content)`; the other arguments are its defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun h(onClick: in0, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?, border: Any?, content: Any) {
        TextButton({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable RowScope.() -> Unit>())
    }
}
