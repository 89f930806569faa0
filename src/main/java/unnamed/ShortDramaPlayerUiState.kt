package unnamed

/** The micro-drama player's state: the series' episodes, the one on screen and the controls. */
data class ShortDramaPlayerUiState(
    val items: List<EpisodeItem> = emptyList(),
    val currentItem: EpisodeItem = EpisodeItem(0),
    val upDownButtonState: UpDownButtonState = UpDownButtonState.UP_AND_DOWN_NOT_ALLOW,
    val mode: ShortsPlayerMode = ShortsPlayerMode.UNBOOKMARK,
    val isHighlighted: Boolean = false,
    val isMuted: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false
)
