/*
 * Event type that carries, as a data class, whether focus model mode is on.
 */
package unnamed

sealed interface SetFocusModelEvent {
    data class OnSetIsFocusModel(val isFocusModel: Boolean) :
        SetFocusModelEvent
}
