/*
 * Lazy value without any synchronization. The first read of value runs the initializer, stores the
 * result and drops the initializer, and later reads return the stored result. Serialization writes
 * an InitializedLazy carrying the value instead, and reading this class directly from a stream is
 * refused.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class UnsafeLazy<out T>(initializer: (() -> T)?) : Lazy<T>, Serializable {
    private var initializer_: (() -> T)? = initializer
    /**
     * The UninitializedValue sentinel tells "not computed yet" apart from a computed null.
     */
    private var value_: Any? = UninitializedValue

    override val value: T
        get() {
            if (value_ === UninitializedValue) {
                // A null initializer throws NullPointerException here on the first read.
                value_ = initializer_!!()
                // Clearing the initializer releases whatever it captured once the value is stored.
                initializer_ = null
            }
            @Suppress("UNCHECKED_CAST")
            return value_ as T
        }

    override fun isInitialized(): Boolean = value_ !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    /**
     * Serializing forces the value to be computed if it was not already.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
