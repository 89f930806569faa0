package unnamed

import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo

/** The micro-drama player's state: the series and its episodes, the one on screen and the controls. */
data class ShortDramaPlayerUiState(
    val items: List<EpisodeItem> = emptyList(),
    val series: SeriesInfo? = null,
    val currentItem: EpisodeItem = EpisodeItem(0),
    val upDownButtonState: UpDownButtonState = UpDownButtonState.UP_AND_DOWN_NOT_ALLOW,
    val mode: ShortsPlayerMode = ShortsPlayerMode.UNBOOKMARK,
    val isHighlighted: Boolean = false,
    val isMuted: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false
)
