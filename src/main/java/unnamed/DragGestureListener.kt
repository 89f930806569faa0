package unnamed

/**
 * Listener for drag-related events.
 */
interface DragGestureListener {
    /**
     * Each offset arrives as a single Long value.
     */
    fun onDragStart(offset: Long)
    fun onDragUpdate(offset: Long)
    fun onCancel()
    fun onStop()
}
