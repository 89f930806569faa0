package unnamed

/**
 * Interface for adding and removing listeners.
 *
 * @param TListener The listener type handled by this registry
 */
interface ListenerRegistry<TListener> {
    
    /**
     * Adds a listener.
     * 
     * @param listener The listener to add
     */
    fun add(listener: TListener)
    
    /**
     * Removes a listener.
     * 
     * @param listener The listener to remove
     */
    fun remove(listener: TListener)
}
