package unnamed

import androidx.compose.runtime.Composer

object du {
    /** The value of an empty remember slot: `Composer.Empty`. */
    @JvmField
    val a: Any = Composer.Empty
}
