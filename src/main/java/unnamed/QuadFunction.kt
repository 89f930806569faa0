package unnamed

/**
 * Function of four arguments.
 */
interface QuadFunction<in P1, in P2, in P3, in P4, out R> : FunctionDelegate<R> {
    /**
     * Inputs are contravariant and the result covariant, like other function types.
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4) : R
}
