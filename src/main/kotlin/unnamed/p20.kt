package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier

object p20 {
    /** material3 `HorizontalDivider()` with its defaults, which the compiled calls always ask for. */
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun e(modifier: Modifier? = Modifier, thickness: Float = 0f, color: Long = 0L) {
        HorizontalDivider(modifier ?: Modifier)
    }
}
