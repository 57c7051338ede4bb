package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object ld1 {
    /** `testTag(tag)`. */
    @JvmStatic
    fun h0(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
