package unnamed

object ey2 {
    /** `Unit`. */
    @JvmField
    val a: Unit = Unit
}
