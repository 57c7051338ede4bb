package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object p20 {
    /** material3 `HorizontalDivider()` with its defaults, which the compiled calls always ask for. */
    @JvmStatic
    @Composable
    fun e(modifier: Modifier? = Modifier, thickness: Float = 0f, color: Long = 0L) {
        HorizontalDivider(modifier ?: Modifier)
    }
}
