package unnamed

/** The micro-drama VOD screen's own state (MDVodViewModel): loading, and the error it shows. */
data class PlayerUiState(
    @JvmField val showFullLoading: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    @JvmField val showError: Boolean = false,
    @JvmField val errorMessage: String = ""
)
