package unnamed

import androidx.lifecycle.MutableLiveData

class SavedStateHandle {

    val savedStateRegistry: androidx.lifecycle.SavedStateHandle
    val savedStateValues = LinkedHashMap<String, Any?>()

    constructor() {
        this.savedStateRegistry = androidx.lifecycle.SavedStateHandle()
    }

    constructor(registry: Map<String, Any?>) {
        this.savedStateRegistry = androidx.lifecycle.SavedStateHandle(registry)
    }

    /**
     * The registry's get: a non-null state-flow value takes precedence over the stored value. The
     * cast to T is unchecked, so a wrong T surfaces at the caller. The catch clears the key.
     */
    fun <T> getSavedValue(key: String): T? {

        val values = savedStateRegistry

        return try {
            val liveVal = values.get<Any?>(key)

            liveVal as T

        } catch (cast: ClassCastException) {
            values.remove<Any?>(key)

            null
        }
    }
    fun <T> setSavedValue(value: T, key: String) {

        // The value must be of a type a saved state can hold; otherwise
        // IllegalArgumentException is thrown.
        if (!androidx.lifecycle.SavedStateHandle.validateValue(value)) {
            throw IllegalArgumentException("Can't put value with type ${value!!::class.java} into saved state")
        }

        ((savedStateValues[key] as? MutableLiveData<Any?>)?.setValue(value))
        savedStateRegistry[key] = value
    }

    /**
     * Each setValue writes through to the owning handle's registry before updating itself. Without a
     * handle, only the live data changes.
     */
    class SavedStateMutableLiveData<T> : MutableLiveData<T> {
        var key: String? = null
        var handle: SavedStateHandle? = null
        constructor() : super()
        constructor(value: T) : super(value) {}

        override fun setValue(value: T) {
            val handle = this.handle
            if (handle != null) {
                handle.savedStateRegistry[key!!] = value
            }
            super.setValue(value)
        }
    }
}
