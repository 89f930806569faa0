package unnamed

/**
 * A wrapper class for the native KeyEvent.
 *
 * @property nativeKeyEvent The native KeyEvent object.
 */
internal data class KeyEventWrapper(val nativeKeyEvent: android.view.KeyEvent) {
    /**
     * Data class, so two wrappers are equal exactly when their wrapped events are equal.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
