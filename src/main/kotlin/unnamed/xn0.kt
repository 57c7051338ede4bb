package unnamed

/** A two-argument lambda as the compiled code types it: Kotlin's Function2. */
interface xn0 : (Any?, Any?) -> Any?
