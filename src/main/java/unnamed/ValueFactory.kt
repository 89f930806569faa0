package unnamed

import androidx.compose.runtime.CompositionLocalAccessorScope

/**
 * Creates a value of type [T] from a [CompositionLocalAccessorScope].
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
    fun create(input: CompositionLocalAccessorScope): T
}
