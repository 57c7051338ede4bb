package unnamed

import androidx.compose.runtime.Composer

object jz1 {
    /** Sets a layout node's key hash with [setHash], then applies [block] once: the two steps of kl2. */
    @JvmStatic
    fun u(hash: Int, composer: Composer, setHash: (Any?, Any?) -> Unit, nodeComposer: Composer, block: (Any?) -> Unit) {
        kl2.s(setHash, composer, hash)
        kl2.q(nodeComposer, block)
    }
}
