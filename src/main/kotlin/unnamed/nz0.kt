package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

/** Arrangements and the click modifier as compiled code names them. */
object nz0 {
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val a_2: Arrangement.Horizontal = Arrangement.Start

    /** `clickable(onClick)`; bit 1 of [mask] leaves `enabled` at its default (true), bit 2 the label. */
    @JvmStatic
    fun r(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: in0, mask: Int): Modifier =
        modifier.clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        ) { onClick() }
}
