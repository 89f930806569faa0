package unnamed

/** Events of the micro-drama VOD screen sent through MDVodFlowEvents. */
sealed class MDVodUiEvent {
    data class DetailShowOrHideEvent(val isVisible: Boolean) : MDVodUiEvent()
}
