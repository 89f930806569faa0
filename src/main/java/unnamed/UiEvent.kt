/*
 * A sealed set of UI events for overlay visibility, play state and slider dragging; most carry
 * nullable flags.
 */
package unnamed

sealed interface UiEvent {
    data class OnVisibleUI(val isVisible: Boolean?) : UiEvent
    data class OnVisibleOfPlayChange(val isPlay: Boolean?) : UiEvent
    data class OnPlayerPlayChange(val isPlay: Boolean?) : UiEvent

    data class OnSliderDrag(val isDrag:Boolean) : UiEvent

}
