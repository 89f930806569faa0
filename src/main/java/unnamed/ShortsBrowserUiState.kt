package unnamed

/** The browse screen's own state: whether the "content not available" tip shows. */
data class ShortsBrowserUiState(val showContentNotAvailableTip: Boolean)
