package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** The node updates of an inlined Layout: `Updater.set` and `Updater.init`. */
object kl2 {
    @JvmStatic
    fun s(setter: (Any?, Any?) -> Unit, composer: Composer, value: Any?) =
        Updater<Any?>(composer).set(value, setter)

    @JvmStatic
    fun q(composer: Composer, block: (Any?) -> Unit) = Updater<Any?>(composer).init(block)
}
