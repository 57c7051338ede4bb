package unnamed

object a {
    /** The end of a `when` over an enum that matched no branch. */
    @JvmStatic
    fun p(): Nothing = throw NoWhenBranchMatchedException()
}
