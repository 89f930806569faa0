/*
 * Lazy value published by compare-and-set rather than a lock. Concurrent first reads may each run
 * initializer, but only the first successful swap from UninitializedValue stores its value; later
 * callers read the stored one. Serialization writes a LazyValueProxy holding the value, and direct
 * deserialization is refused.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SynchronizedLazy<T> : Lazy<T>, Serializable {

    @Volatile
    @JvmField
    var initializer: (() -> T)? = null

    // Looked up by name through valueUpdater.
    @Volatile
    @JvmField
    var i: Any? = null

    constructor() {
        // The no-argument constructor always throws, so instances come from the Int constructor.
        throw NullPointerException()
    }

    constructor(unused: Int)

    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    override val value: T
        get() {
            val localI = i
            val uninitialized = UninitializedValue.instance
            // Fast path: any value other than the uninitialized marker is returned without running
            // the initializer.
            if (localI !== uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return localI as T
            }

            val localH = initializer
            if (localH != null) {
                val newValue = localH()
                // If another thread swapped first, this result is dropped and the stored value is
                // read below.
                if (valueUpdater.compareAndSet(this, uninitialized, newValue)) {
                    // Cleared after a successful store, so later reads stop referencing the
                    // initializer.
                    initializer = null
                    return newValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return i as T
        }

    /**
     * Reading value here forces initialization before the proxy is written.
     */
    private fun writeReplace(): Any = LazyValueProxy(value)
    override fun isInitialized(): Boolean = i !== UninitializedValue.instance
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField
        val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SynchronizedLazy::class.java,
            Any::class.java,
            "i"
        )
    }
}
