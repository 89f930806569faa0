package unnamed

/**
 * Registry of value providers whose values can be saved and later restored.
 */
interface StateRegistry {
    /**
     * Whether [value] can be saved.
     */
    fun canSave(value: Any): Boolean

    /**
     * Registers a [provider] under [key].
     */
    fun registerProvider(key: String, provider: () -> Any?): Registration

    /**
     * Returned by registerProvider; calling unregister ends that registration.
     */
    fun interface Registration {
        fun unregister()
    }

    /** Returns the values to save, grouped by key. */
    fun performSave(): Map<String, List<Any?>>

    /**
     * Consumes the restored value for [key].
     */
    fun consumeRestored(key: String): Any?

}
