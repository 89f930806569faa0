/*
 * Drives episode playback for one series: it copies the launch arguments from the saved state into
 * the shared MicroDramaPlayerViewModel, resolves the product for the current area and language,
 * and pages in episode numbers around the current index. handleAction routes sheet actions to
 * loading, exit events, the detail continuation and episode selection. requestData throttles
 * fetches, picks where the resume position comes from, and reports failures through eventFlow.
 * uiState carries the loading and error flags, and onCleared resets the global FullscreenHelper
 * fields and the page counter.
 */
package unnamed


import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gallelio.pad.R
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlin.math.abs
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory

// ── MDVodViewModel ────────────────────────────────────────────────────────────

class MDVodViewModel(
    private val context: BaseApplication,
    savedStateHandle: SavedStateHandle,
    private val loaderFactory: DefaultCompositeSequenceableLoaderFactory,
    private val eventTracker: NetworkApiRepository,
    private val removedSeriesCache: RemovedSeriesCache,
    val progressStore: ProgressStore,
    val playerViewModel: MicroDramaPlayerViewModel
) : ViewModel(), PlaybackLifecycle {

    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    /**
     * The exit event goes through the private scope, because viewModelScope is already cancelled
     * when onCleared runs. That scope cancels itself once the emit is done.
     */
    override fun onCleared() {
        scope.launch { AppEvents.emit(ForYouEvent.OnNoArgEvent); scope.cancel() }
        PageCounter.clearPage(DiscoverTab.MD_VOD.source)
        FullscreenHelper.seriesId = ""
        FullscreenHelper.seriesName = ""
        FullscreenHelper.productId = ""
        FullscreenHelper.productName = ""
        FullscreenHelper.playIndex = -1
        FullscreenHelper.source = ""
        FullscreenHelper.sourceId = ""
    }

    val uiState = MutableStateFlow(PlayerUiState())
    val eventFlow = MutableSharedFlow<ErrorCode2>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * requestData drops any call made within this many milliseconds of lastRequestTime.
     */
    private val requestIntervalMs = 1000L
    private var lastRequestTime  = 0L
    /**
     * Holds the index of the last accepted request. It is set back to null on failure so that the
     * same index can be requested again.
     */
    private var lastRequestedNumber: Int? = null

    private var productId: String? = null
    private var fromForYou: Boolean? = null
    private var fromLink: Boolean = false

    init {
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch(Dispatchers.Main) { }
        val seriesId     = savedStateHandle.get<String>("micro_drama_vod_series_id")
        // Missing arguments fall back to episode 1 and a start position of 0.
        val number       = savedStateHandle.get<Int>("micro_drama_vod_number") ?: 1
        val positionFromForYou = savedStateHandle.get<Long>("micro_drama_vod_position_from_for_you")
        val playTime     = positionFromForYou                                               ?: 0L
        val itemModelType = savedStateHandle.get<String>("micro_drama_vod_item_model_type_from_for_you")
        val itemPosition  = savedStateHandle.get<String>("micro_drama_vod_item_position_from_for_you")
        val productId    = savedStateHandle.get<String>("micro_drama_vod_product_id")
        val isFromForYou = savedStateHandle.get<Boolean>("micro_drama_vod_from_for_you")
        val fromLink     = savedStateHandle.get<Boolean>("micro_drama_vod_from_link")?:false

        this.fromLink = fromLink
        playerViewModel.bookmarkTargetId = seriesId
        playerViewModel.pendingIndex = number
        playerViewModel.lastIndex     = number
        playerViewModel.resumePosition = playTime
        // Playback starts muted only when the screen was opened from ForYou with an explicit
        // position.
        playerViewModel.isMuted       = isFromForYou == true && positionFromForYou != null
        playerViewModel.itemModelType  = itemModelType
        playerViewModel.itemPosition   = itemPosition
        this.productId       = productId
        this.fromForYou      = isFromForYou

        // Runs concurrently with the first load, so it may replace bookmarkTargetId after
        // requestData has already read it.
        viewModelScope.launch { resolveProductId() }
    }

    fun handleAction(action: PlaybackSheetAction) {
        when (action) {
            is PlaybackSheetAction.Load -> viewModelScope.launch { requestData() }
            is PlaybackSheetAction.Exit -> {
                viewModelScope.launch { }
                videoExit(1)
            }
            is PlaybackSheetAction.ShowDetail ->
                viewModelScope.launch {
                    DetailShowContinuation(action.show).invoke()
                }
            is PlaybackSheetAction.SelectEpisode -> {
                val index     = action.index
                val lastIndex = playerViewModel.lastIndex
                // A jump of more than one episode first emits exit type 3. For example, lastIndex
                // 4 and index 7 give 3 > 1, so the event fires; index 5 gives 1, so it does not.
                if (lastIndex != null && abs(lastIndex - index) > 1) {
                    videoExit(3)
                }
                playerViewModel.selectedIndex = index
                playerViewModel.selectEpisode(action.index)
                viewModelScope.launch {
                    // Loads the page of episode numbers around the newly selected index.
                    addNewEpisodes(playerViewModel.getPageNumbers(index), playerViewModel.bookmarkTargetId.orEmpty())
                }
                FullscreenHelper.applyMode(5)
            }
        }
    }

    private suspend fun requestData() {
        try {
            val currentIndex    = playerViewModel.lastIndex
            val uiState         = playerViewModel.uiState.value
            val seriesId        = playerViewModel.bookmarkTargetId
            // Nothing can be requested without a series id and a current index.
            if (seriesId.isNullOrEmpty() ||  currentIndex == null) return

            // Uses the absolute difference, so a clock change of more than a second in either
            // direction also lets a request through.
            val intervalPassed  = abs(System.currentTimeMillis() - lastRequestTime) > requestIntervalMs
            if (!intervalPassed) return
            val isCurrentEpisodePlayableOrPlaying = MicroDramaPlayerViewModel.isPlayable(uiState.currentItem)

            // A repeat request for the same index is skipped while its item is not playable and
            // its status is no longer NONE. An item still at NONE is requested again.
            if (lastRequestedNumber == currentIndex && !isCurrentEpisodePlayableOrPlaying &&
                uiState.currentItem.status != LoadStatus.NONE
            ) return

            lastRequestTime      = System.currentTimeMillis()
            lastRequestedNumber  = currentIndex

            val isListEmpty = uiState.items.isEmpty()
            // The full-screen loader is shown only when the current item has no product yet.
            this.uiState.value = this.uiState.value.copy(
                    showFullLoading = uiState.currentItem.product == null, isLoading = true
            )

            // When offline, the index is forgotten so the next call retries it, and the loading
            // flags stay set.
            if (!validateNetwork()) {
                lastRequestedNumber = null
                return
            }

            val newData = playerViewModel.getPageNumbers(currentIndex)

            // An empty page list counts as success, so the range check below still runs.
            val hasNewEpisodes = if (newData.isEmpty()) {
                true
            } else {
                addNewEpisodes(newData, seriesId)
            }

            // The playback source is chosen in priority order: link, then ForYou (only for pending
            // index 1), then watch timeline, else the database with the resume position reset to
            // 0. For example, fromLink false, pendingIndex 1 and fromForYou true give
            // FROM_FOR_YOU.
            if (hasNewEpisodes && playerViewModel.isRangeLoaded(currentIndex)) {
                playerViewModel.loadProductsAround(currentIndex)
                val pendingIndex = playerViewModel.pendingIndex
                if (pendingIndex != null) {
                    if (fromLink) {
                        playerViewModel.loadState = PlaybackSource.FROM_LINK
                    } else if (pendingIndex == 1 && fromForYou == true) {
                        playerViewModel.loadState = PlaybackSource.FROM_FOR_YOU
                    } else if (BaseApplication.isFromWatchTimeline) {
                        playerViewModel.loadState = PlaybackSource.FROM_WATCHTIMELINE
                    } else {
                        playerViewModel.resumePosition = 0L
                        playerViewModel.loadState = PlaybackSource.FROM_DB
                    }
                }
                viewModelScope.launch { }
            }

            if (!hasNewEpisodes) lastRequestedNumber = null

            // 第一次进入且请求失败：弹窗 + 返回
            if (isListEmpty) {
                if (!hasNewEpisodes) errorAndPopBack()
                else {
                    // On the first successful load the pager scrolls to the current index. The
                    // one-shot launch flags are then cleared, so later loads skip the link and
                    // ForYou sources.
                    AppEvents.emit(ForYouEvent.OnForYouAnimateScrollToPageEvent(currentIndex))
                    playerViewModel.pendingIndex = null
                    this@MDVodViewModel.fromForYou  = null
                    this@MDVodViewModel.fromLink   = false
                }
            }

            // Only paths that reach this point clear the flags; the early returns above leave
            // isLoading as it was.
            this.uiState.value = this.uiState.value.copy(
                    showFullLoading = false, isLoading = false
            )

        } catch (e: Exception) {
            // Any exception in the load ends in the same error event as a failed first load.
            e.printStackTrace()
            errorAndPopBack()
        }
    }

    /**
     * Takes the first product whose area and language match the app settings. If the request fails
     * or nothing matches, productId and bookmarkTargetId keep their launch values.
     */
    private suspend fun resolveProductId() {
        val id = productId
        if (id.isNullOrEmpty()) return

        val eventId = StringKeyedCache.store("md_player")

        eventTracker.recordRequest(eventId, videoId = id)

        val response = NetworkRequestHelper.executeWithErrorHandling(
                {
                    eventTracker.getProductIdAll(eventId, id)
                }, eventId
        )

        if (response is ResultState.Success) {
            val productList = response.data.data?.product ?: mutableListOf()
            val area        = AppSettings.area
            val locale      = AppSettings.currentLanguageId
            val info        = productList.firstOrNull {
                it.area_id == area && it.language_flag_id == locale
            }
            if (info != null) {
                productId                      = info.product_id
                playerViewModel.bookmarkTargetId    = info.series_id
            }
        }
    }

    /**
     * Stores error code A0000 globally and appends it to the localized error text, or clears the
     * error flag when any connection exists.
     */
    private fun validateNetwork(): Boolean {
        val isConnected = NetworkUtils3.isAnyConnected()
        if (!isConnected) {
            BaseApplication.lastErrorCode = "A0000"
            this.uiState.value = this.uiState.value.copy(
                    showError = true,
                    errorMessage = context.getString(R.string.Error_Code) + "：A0000"
            )
        } else {
            this.uiState.value = this.uiState.value.copy(showError = false)
        }
        return isConnected
    }

    /**
     * Returns true for an empty list and false when the series id is missing or every number is
     * already known; otherwise it returns the fetch result. It also mutates the caller's list:
     * items [3,4,5] with 3 already in episodeItems fetches [4,5].
     */
    suspend fun addNewEpisodes(items: MutableList<Int>, seriesId: String): Boolean {

        if (seriesId.isEmpty() && productId.isNullOrEmpty())return false

        if (seriesId.isEmpty()) return false
        if (items.isEmpty()) return true

        val source = playerViewModel.episodeItems
        items.removeAll(source.toSet())
        if (items.isEmpty()) return false

        // The numbers are recorded before the fetch, so a later call with the same numbers returns
        // false whatever the fetch outcome.
        source.addAll(items)

        // The fetch runs on the IO dispatcher, and its Boolean becomes this method's result.
        return withContext(Dispatchers.IO) {
            playerViewModel.fetchEpisodes(items, seriesId)
        }
    }

    private fun errorAndPopBack() {
        // eventFlow has no replay, so the error reaches only collectors that are active when it is
        // emitted.
        viewModelScope.launch(Dispatchers.Main) { eventFlow.emit(ErrorCode2.API_ERROR) }
    }

    /**
     * The type tells listeners the cause: 1 comes from the Exit action and 3 from a jump of more
     * than one episode.
     */
    fun videoExit(type: Int) {
        viewModelScope.launch {
            AppEvents.emit(ForYouEvent.OnMDVodVideoExit(type))
        }
    }

}
