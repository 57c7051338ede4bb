/*
 * A Flow whose behaviour is fixed by constructor argument order: block first gives kind 0,
 * upstream first gives kind 1. Kind 0 runs the block against a context-bound collector, closes
 * that collector whether or not the block throws, then forwards the upstream; kind 1 collects the
 * upstream through a GatedCollector.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlow : Flow<Any?> {
    @JvmField val kind: Int
    @JvmField val upstream: Flow<Any?>
    @JvmField val block: suspend (Any?) -> Any?

    constructor(upstream: Flow<Any?>, block: suspend (Any?) -> Any?) {
        this.kind = 1
        this.upstream = upstream
        this.block = block
    }

    constructor(block: suspend (Any?) -> Any?, upstream: Flow<Any?>) {
        this.kind = 0
        this.upstream = upstream
        this.block = block
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            // Runs the block on a collector bound to the current context, then forwards the upstream.
            val scopeCollector = ScopeCollector(collector, currentCoroutineContext())
            try {
                block(scopeCollector)
            } catch (t: Throwable) {
                scopeCollector.close()
                throw t
            }
            scopeCollector.close()
            upstream.collect(collector)
        } else {
            // A new flag is made for each collect call, so separate collections share no gate
            // state.
            val flag = BooleanFlag()
            upstream.collect(GatedCollector(flag, collector, block, 2))
        }
    }
}
