package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object tu0 {
    /** material3 `Icon(imageVector, contentDescription, modifier, tint)`, the tint as a raw long. */
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = 0L) {
        Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
    }
}
