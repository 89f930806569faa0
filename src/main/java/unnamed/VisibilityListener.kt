package unnamed

interface VisibilityListener {
    /**
     * Receives the new state; true means visible.
     */
    fun onVisibilityChanged(isVisible: Boolean)
}
