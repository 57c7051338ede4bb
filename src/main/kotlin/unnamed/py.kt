package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

object py {
    /** The drop-down arrow icon. */
    @JvmStatic
    fun z(): ImageVector = Icons.Filled.ArrowDropDown
}
