package unnamed

/**
 * What AdRequestController publishes: whether an ad is showing, which one, and its position.
 */
data class AdUiState(
    val isAdShowing: Boolean = false,
    val ad: AdTrackingEvent? = null,
    val currentPos: Long = 0L,
)
