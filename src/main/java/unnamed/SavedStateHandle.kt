package unnamed

import java.util.Objects

class SavedStateHandle {

    val savedStateRegistry: cc8
    val savedStateValues = LinkedHashMap<String, Any?>()

    constructor() {
        this.savedStateRegistry = cc8(Objects.requireNonNull(tb3.h))
    }

    constructor(registry: ry5) {
        this.savedStateRegistry = cc8(registry)
    }

    /**
     * A non-null live-data value takes precedence over the value stored in a. The casts to T are
     * unchecked, so a wrong T surfaces at the caller. The catch only clears the key from a and c
     * when the tr6 cast fails.
     */
    fun <T> getSavedValue(key: String): T? {

        val values = savedStateRegistry.a

        return try {
            val liveData = savedStateRegistry.d[key] as tr6?

            val liveVal = liveData?.value

            if (liveVal != null) {
                liveVal as T
            } else {
                values[key] as T
            }

        } catch (cast: ClassCastException) {
            values.remove(key)
            savedStateRegistry.c.remove(key)

            null
        }
    }
    fun <T> setSavedValue(value: T, key: String) {

        // The value must be an instance of one of the classes in dc8.a; otherwise
        // IllegalArgumentException is thrown.
        if (!dc8.a.any { klass -> (klass as Class<*>).isInstance(value) }) {
            throw IllegalArgumentException("Can't put value with type ${value!!::class.java} into saved state")
        }

        ((savedStateValues[key] as? vq6<Any?>)?.j(value))
        savedStateRegistry.a(value, key)
    }

    /**
     * Each j writes through to the owning handle's registry before updating itself. Without a
     * handle, only the live data changes.
     */
    class SavedStateMutableLiveData<T> : vq6<T> {
        var key: String? = null
        var handle: SavedStateHandle? = null
        constructor() : super()
        constructor(value: T) : super(value) {}

        override fun j(value: T) {
            val handle = this.handle
            if (handle != null) {
                handle.savedStateRegistry.a(value, key)
            }
            super.j(value)
        }
    }
}
