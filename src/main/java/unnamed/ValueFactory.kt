package unnamed

/**
 * Creates a value of type [T] from an [xh7].
 *
 * @param T The type of value produced by the factory.
 */
fun interface ValueFactory<T> {

    /**
     * Creates the value of type [T].
     *
     * @param input The source the value is created from.
     * @return The newly created value.
     */
    fun create(input: xh7): T
}
