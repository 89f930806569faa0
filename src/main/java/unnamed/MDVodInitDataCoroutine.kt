/*
 * Prepares a video view model for playback. It marks the UI state as loading and playing, makes
 * sure playInfo has an episode id, and picks the starting episode. It then syncs the episodes,
 * stores the chosen episode in PlaybackSession and finishes with the recent-playlist check. If no
 * episode id can be loaded, it reports the miss and stops early.
 */
package unnamed

class MDVodInitDataCoroutine(private val viewModel: MDVodViewModel) {

    suspend fun run() {
        val viewModel = viewModel
        val playInfo = viewModel.playInfo
        val _mdVodUiState = viewModel._mdVodUiState

        _mdVodUiState.value = _mdVodUiState.value.copy(isLoading = true, isPlaying = true)

        // 没有剧集 id 时先尝试加载
        if (playInfo.episodeId.isNullOrEmpty()) {
            viewModel.loadEpisodeId()
        }

        // Checked again because loadEpisodeId may have filled in the id.
        if (playInfo.episodeId.isNullOrEmpty()) {
            viewModel.onEpisodeIdMissing()
            return
        }

        val episodeId = playInfo.episodeId
        val episodeNo = if (!episodeId.isNullOrEmpty()) IntegerResolver.findIn(episodeId) else null

        // 确定起播集数
        var initialEpisodeNo: Int? = null
        // The number found in the id wins unless an orientation change is in progress or a free
        // episode is pending and the number is 1; e.g. an id yielding 5 with nothing pending
        // starts at episode 5 and marks it as specified.
        if (episodeNo != null && (viewModel.freeEpisodePending != true || episodeNo != 1) && !viewModel.isOrientationChangeInProgress) {
            viewModel.freeEpisodePending = null
            playInfo.localPlayerEngine = null
            playInfo.episodeSpecified = true
            initialEpisodeNo = episodeNo
        } else if (viewModel.freeEpisodePending != true && !viewModel.isOrientationChangeInProgress) {
            initialEpisodeNo = 1
        }

        if (initialEpisodeNo != null) {
            playInfo.episodeNo = initialEpisodeNo
            playInfo.playEpisodeNo = initialEpisodeNo
        }
        playInfo.syncEpisodes()

        val playEpisodeNo = playInfo.playEpisodeNo
        if (playEpisodeNo != null) {
            PlaybackSession.currentEpisodeNo = playEpisodeNo
        }

        viewModel.checkRecentPlaylistAndProcess()
    }
}
