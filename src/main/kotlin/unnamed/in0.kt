package unnamed

/** A no-argument action as the compiled code types it: Kotlin's `() -> Any?`. */
interface in0 : () -> Any?
