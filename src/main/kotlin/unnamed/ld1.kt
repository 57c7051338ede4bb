package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object ld1 {
    /** `testTag(tag)`. */
    @JvmStatic
    fun h0(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** The chart's series colors: the given primary and secondary, then fixed colors for the theme mode. */
    @JvmStatic
    fun L(mode: ThemeMode, primary: Int, secondary: Int): List<Int> =
        if (mode == ThemeMode.DARK) listOf(primary, secondary, -689152, -4246004, -10044566, -6543440)
        else listOf(primary, secondary, -689152, -4246004, -16738680, -7617718)
}
