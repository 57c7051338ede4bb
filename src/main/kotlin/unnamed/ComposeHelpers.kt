package unnamed

import androidx.compose.material3.ColorScheme

/** Compose pieces that compiled code shares: theme colors as raw longs. */
object ComposeHelpers {
    @JvmStatic
    fun primary(scheme: Any?): Long = (scheme as ColorScheme).primary.value.toLong()

    @JvmStatic
    fun onSurfaceVariant(scheme: Any?): Long = (scheme as ColorScheme).onSurfaceVariant.value.toLong()

    @JvmStatic
    fun surface(scheme: Any?): Long = (scheme as ColorScheme).surface.value.toLong()
}

/**
 * A composable lambda that compiled code passes as Object, typed for the library call. The cast is left
 * unchecked: a checked cast to a function type tests the arity, which Compose's lambdas (Function2 to
 * Function21 at once) don't pass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asContent(): T = this as T
