package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object tu0 {
    /** material3 `Icon(imageVector, contentDescription, modifier, tint)`, the tint as a raw long. */
    @JvmStatic
    @Composable
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long = 0L) {
        Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
    }
}
