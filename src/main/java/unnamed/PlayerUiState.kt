package unnamed

/** The micro-drama VOD screen's own state (MDVodViewModel): loading, and the error it shows. */
data class PlayerUiState(
    val showFullLoading: Boolean = false,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val errorMessage: String = ""
)
