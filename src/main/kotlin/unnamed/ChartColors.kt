package unnamed

object ChartColors {
    /** The chart's series colors: the theme's primary and secondary, then fixed colors for the mode. */
    @JvmStatic
    fun seriesColors(mode: ThemeMode, primary: Int, secondary: Int): List<Int> =
        if (mode == ThemeMode.DARK) listOf(primary, secondary, -689152, -4246004, -10044566, -6543440)
        else listOf(primary, secondary, -689152, -4246004, -16738680, -7617718)
}
