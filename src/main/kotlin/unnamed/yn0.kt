package unnamed

/** A three-argument lambda whose body the compiled code names `d`: Kotlin's Function3. */
interface yn0 : (Any?, Any?, Any?) -> Any? {
    fun d(p1: Any?, p2: Any?, p3: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = d(p1, p2, p3)
}
