package unnamed

import androidx.compose.ui.Alignment

/** Alignments as compiled code names them. */
object v3 {
    @JvmField
    val f: Alignment = Alignment.TopStart

    @JvmField
    val o: Alignment.Vertical = Alignment.Top

    @JvmField
    val p: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val r: Alignment.Horizontal = Alignment.Start
}
