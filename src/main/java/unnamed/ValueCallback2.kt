package unnamed

/**
 * As a fun interface, a Kotlin lambda can be passed where ValueCallback2 is expected.
 */
fun interface ValueCallback2<T> {
    /**
     * Performs this operation on the given argument.
     */
    fun accept(value: T)
}
