package unnamed

/** Light or dark, as the chart palette picks its colors. */
enum class ThemeMode { LIGHT, DARK }
