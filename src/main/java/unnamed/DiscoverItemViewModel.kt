/*
 * Drives playback for a single feed item by coordinating a media player with subtitle,
 * parental-lock, ad, VIP-only, watch-time, bookmark and analytics collaborators. The init block
 * hands one shared analytics tracker to every controller, installs player, subtitle-visibility, ad
 * and feed-product callbacks, and starts collecting two event flows. Lifecycle calls, ad
 * visibility, focus mode and video switches all funnel into updatePlayback, which gates playback
 * through canStartPlayback and may retry it once per second. Flags such as isVisible, playerState,
 * retryCount and the wasPlaying markers are mutable state shared by these callbacks, so the order
 * of onResume, onPause and onDestroy affects what resumes. onDestroy unregisters the callbacks and
 * clears controller state.
 */
package unnamed


import androidx.lifecycle.Lifecycle
import android.os.Bundle

import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.domain.micro_drama.ProductDetail
import com.gallelio.tracking.analytics.ViuFAVideoEvent

import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Implements PlaybackLifecycle, so the host drives it through onResume, onPause and onDestroy;
 * onStart and onStop do nothing here.
 */
class DiscoverItemViewModel(
    private val playerController: PlayerViewController,
    private val subtitleController: SubtitleController,
    private val parentLockController: ParentLockController,
    private val adController: AdRequestController,
    private val vipOnlyController: VipOnlyController,
    private val watchTimeTracker: WatchTimeTracker,
    private val analyticsInfo: VideoAnalyticsTracker,
    private val playbackStats: VideoTracker,
    private val discoverController: MicroDramaBookmarkManager,
) :
    BaseViewModel(), PlaybackLifecycle {

    /**
     * Private item state (frame placeholder, black overlay, bookmark and offline-error flags),
     * always replaced through copy() rather than mutated in place.
     */
    private val uiState =
        MutableStateFlow(DiscoverItemUiState())

    /**
     * Only OnSetIsFocusModel is handled; it writes a copy of the bookmark manager's state with the
     * new flag, and the trailing Unit gives the lambda a Unit result.
     */
    private val discoverEventFunction = { event: DiscoverControllerEvent ->
        when (event) {
            is DiscoverControllerEvent.OnSetIsFocusModel ->
                discoverController.state.value =
                    discoverController.state.value.copy(isFocusModel = event.isFocusModel)
        }
        Unit
    }

    /**
     * Each of these lambdas forwards a typed event unchanged to the matching controller's onEvent.
     */
    private val playerEventFunction = { event: PlayerEvent -> playerController.onEvent(event) }
    private val subtitleEventFunction =
        { event: SubtitleEvent -> subtitleController.onEvent(event) }
    private val parentLockEventFunction =
        { event: ParentLockedEvent -> parentLockController.onEvent(event) }
    private val adEventFunction = { event: AdEvent -> adController.onEvent(event) }
    private val vipOnlyEventFunction =
        { event: VipOnlyEvent -> vipOnlyController.onEvent(event) }

    /**
     * Holds the ticker collection started in onResume; cancelled in onPause and onDestroy.
     */
    private var tickerJob: Job? = null
    private val tickIntervalMs = 1000L
    /**
     * Timestamp of the last retry launch in updatePlayback; starting at 0 lets the first visible
     * call launch immediately.
     */
    private var lastTickTime = 0L

    private var isVisible = false
    private var isAutoPlayEnabled = false
    private var isPreviewEnabled = false
    private var wasPlayingBeforeBackground = false
    /**
     * Play state captured just before pausing for the login prompt, so the login callback can
     * restore it.
     */
    private var wasPlayingBeforeBookmark = false
    private var isImpressionSent = false
    private var isFirstPlayReported = false
    /**
     * Set when the VOD page is opened; the next visible PAUSED callback consumes it to refresh
     * listener sessions.
     */
    private var isNavigatingToVod = false

    private var player: MediaPlayer? = null
    /**
     * Null means no retry loop is requested; SwitchVideo sets it to 0 and the retry loop in
     * updatePlayback counts it up and sets it back to null.
     */
    private var retryCount: Int? = null
    /**
     * Stream URL of the item, compared against the player's mediaUrl so the same source is not
     * loaded twice.
     */
    private var currentVideoId: String? = null
    private var pendingResume = false
    /**
     * Last player state seen by this class; only STARTED and ENDED are written, and
     * isPlaybackActive and onResume read it.
     */
    private var playerState = HlsPlaybackState.NONE

    private var currentTitle: String = ""

    private var playerCallback: SimpleCallback? = null
    private var productCallback: ForYouFeedListener? = null

    init {
        // Every controller gets the same tracker instance, so events from player, ads, subtitles
        // and stats share one analytics bean.
        analyticsInfo.source = DiscoverTab.FOR_YOU
        playerController.analyticsInfo = analyticsInfo
        adController.tracking = analyticsInfo
        subtitleController.analyticsInfo = analyticsInfo
        playbackStats.tracking = analyticsInfo

        playerCallback = object : SimpleCallback {
            override fun onResponse(state: HlsPlaybackState) {
                when (state) {
                    HlsPlaybackState.READY -> {
                        uiState.value = uiState.value.copy(isFramePicDisplay = false)
                        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerStart(analyticsInfo.buildGtmBean()))
                    }

                    HlsPlaybackState.STARTED -> {
                        // A STARTED callback always restarts the timer; played duration is zeroed
                        // only when coming from another state, so repeated STARTED callbacks keep
                        // the accumulated time.
                        wasPlayingBeforeBackground = false
                        playbackStats.startTime = TimeProvider.now()
                        if (playerState != HlsPlaybackState.STARTED) {
                            playbackStats.playedDuration = 0
                            playbackStats.startTime = 0
                            playbackStats.startTime = TimeProvider.now()
                        }
                        player?.let { subtitleController.setDuration(it.duration) }
                        playerState = HlsPlaybackState.STARTED
                        watchTimeTracker.startTracking()
                        uiState.value = uiState.value.copy(isFramePicDisplay = false, isFrameBlackOverlay = false)
                        // Content play is reported once per visible period; updatePlayback clears
                        // the flag when the item becomes invisible.
                        if (!isFirstPlayReported) {
                            isFirstPlayReported = true
                            ShortsVideoTracker.trackContentPlay(analyticsInfo)
                        }
                    }

                    HlsPlaybackState.PAUSED -> {
                        // Pausing while invisible starts a new video session id and returns before
                        // the VOD check.
                        if (!isVisible) {
                            analyticsInfo.gtmBean.videoSessionId =
                                ViewUtils.generateInstanceId()
                            return
                        }

                        // A pause caused by opening the VOD page tells every registered listener,
                        // this item's productCallback included, to refresh its session id.
                        if (isNavigatingToVod) {
                            isNavigatingToVod = false
                            discoverController.listeners.forEach {
                                it.onSessionRefresh()
                            }
                        }
                    }

                    HlsPlaybackState.ENDED -> {
                        // On completion the player is stopped and rewound to 0, the shown duration
                        // is cleared, and the VOD page opens with isBack true (episode number 2).
                        playerState = HlsPlaybackState.ENDED
                        player?.setPlayWhenReady(false)
                        player?.seekTo(0L)
                        playerController.uiState.value = playerController.uiState.value.copy(duration = 0)
                        openVodPage(isBack = true)
                        playbackStats.lastPosition = 0
                    }

                    else -> Unit
                }
            }
        }

        subtitleController.visibilityListener = object : SubtitleVisibilityListener {
            // Kept per listener so hiding the subtitle panel restores whatever play state existed
            // when it was shown.
            private var wasPlaying = false
            override fun onVisibilityChanged(visible: Boolean) {
                if (visible) {
                    wasPlaying = getPlayerUiState().value.isPlaying
                    playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(false))
                } else {
                    playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(wasPlaying))
                }
            }
        }

        adController.listener = object : AdListener {
            // Showing an ad hides the player controls and routes through updatePlayback without
            // autoplay; onAdHidden reverses both.
            override fun onAdShown() {
                playerEventFunction(PlayerEvent.OnVisibleUI(false))
                onAdVisibilityChanged(autoPlay = false)
            }

            override fun onAdHidden() {
                playerEventFunction(PlayerEvent.OnVisibleUI(true))
                onAdVisibilityChanged(autoPlay = true)
                uiState.value = uiState.value.copy(
                    isFramePicDisplay = if (vipOnlyController.isVipEnabled()) true else uiState.value.isFramePicDisplay,
                    isFrameBlackOverlay = false,
                )
            }

            override fun onAdCleared() = Unit
        }

        productCallback = object : ForYouFeedListener {
            override fun onSessionRefresh() {
                analyticsInfo.gtmBean.videoSessionId =
                    ViewUtils.generateInstanceId()
            }

            override fun onUnbookmarked() {
                // Falls back to UNBOOKMARK when no product detail is loaded.
                val bs = uiState.value.productDetail?.bookmarkState ?: BookmarkState.UNBOOKMARK
                uiState.value = uiState.value.copy(bookmarkState = bs)
            }

            override fun onAdded(products: List<String>) {
                // Reacts only when the added ids include this item's product id; with no product
                // the empty-string fallback is compared instead.
                if (products.contains(uiState.value.productDetail?.product?.ccs_product_id ?: "")) {
                    val url = uiState.value.productDetail?.streamUrl
                    // Example: current id "a" and stream URL "b" gives isDiff true, so "b" becomes
                    // current and is loaded; matching values skip loading.
                    val isDiff = currentVideoId.isNullOrEmpty() || currentVideoId != url
                    if (isDiff) {
                        currentVideoId = uiState.value.productDetail?.streamUrl
                        // The id is updated before canStartPlayback, which needs a non-empty id;
                        // when hidden or gated the source is still loaded, but without
                        // play-when-ready.
                        if (isVisible && canStartPlayback()) {
                            loadVideoSource()
                            player?.setPlayWhenReady(true)
                            playerController.play()
                        } else {
                            loadVideoSource()
                        }
                    }
                    // Seeking stays on while there is still no stream URL, and controls are hidden
                    // either way.
                    playerController.uiState.value = playerController.uiState.value.copy(
                        isShowControls = false,
                        isSeeking = currentVideoId.isNullOrEmpty(),
                    )
                }
            }

            override fun onRemoved(products: ArrayList<String>) {
                // Removing this item's product restores the controls and clears the seeking flag.
                if (products.contains(uiState.value.productDetail?.product?.ccs_product_id ?: "")) {
                    playerController.uiState.value = playerController.uiState.value.copy(
                        isSeeking = false,
                        isShowControls = true,
                    )
                }
            }
        }
        // Registered here and removed again in onDestroy.
        discoverController.listeners.add(productCallback!!)

        // Both collections run in viewModelScope and end when that scope is cancelled.
        viewModelScope.launch { playerEventFlow.collect(flowEventBusCollector) }
        viewModelScope.launch { eventFlow.collect(controllerFlowEventCollector) }

    }

    // Emits once right away, then once every second.
    private val tickerFlow: Flow<Unit> = flow {
        emit(Unit)
        // The loop never exits on its own; it stops only when the collecting job is cancelled,
        // which delay honours.
        while (true) {
            delay(1000L)
            emit(Unit)
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
        // Stops the ticker and hides the parental lock; the player is paused only when no ad is
        // showing.
        tickerJob?.cancel()
        parentLockController.hide()
        if (!adController.state.value.isAdShowing) {
            player?.setPlayWhenReady(false)
        }
    }

    override fun onResume() {
        isNavigatingToVod = false
        // Example: already STARTED but paused by the user gives false, so without preview the item
        // stays paused; any other state defaults to true.
        val shouldBePlaying =
            if (playerState == HlsPlaybackState.STARTED) getPlayerUiState().value.isPlaying else true
        val autoPlay =
            (shouldBePlaying || isPreviewEnabled) && isAutoPlayEnabled
        // Playback is updated only for a visible item with no parental-lock screen in the
        // foreground and no ad showing.
        if (isVisible && !parentLockController.foregroundState.value.isForeground && !adController.state.value.isAdShowing) {
            updatePlayback(shouldAutoPlay = autoPlay)
        }
        // Relaunches the ticker only when none exists or the previous one finished, so at most one
        // collector runs.
        if (tickerJob == null || tickerJob?.isActive == false) {
            tickerJob?.cancel()
            tickerJob = viewModelScope.launch {
                tickerFlow.collect { }
            }
        }
        // Bookmark states are refreshed on every resume.
        discoverController.updateBookmarkStates()
    }

    override fun onDestroy() {
        tickerJob?.cancel()
        tickerJob = null

        // The player callback is detached before the player is unloaded.
        player?.let {
            playerCallback?.let { cb -> it.removePlayerCallback(cb) }
            playerCallback = null
            it.unload()
        }

        // Undoes the registrations made in init and resets each controller's lists, counters and
        // jobs.
        productCallback?.let { discoverController.listeners.remove(it) }
        productCallback = null
        playerController.release()
        subtitleController.listener = null
        subtitleController.visibilityListener = null
        subtitleController.currentPosition = 0
        subtitleController.subtitleList.clear()
        parentLockController.job.cancel()
        parentLockController.isPending = false
        parentLockController.isDismissed = false
        parentLockController.hide()
        adController.listener = null
        adController.pendingAds.clear()
        adController.playQueue.clear()
        adController.currentIndex = 0
        watchTimeTracker.scope.cancel()
        playbackStats.lastPosition = 0
    }

    /**
     * Read-only view of the player controller's state, used for the isPlaying checks.
     */
    private fun getPlayerUiState(): StateFlow<VideoUiState> = playerController.uiState.asStateFlow()

    private fun isPlaybackActive(): Boolean {
        // Active means visible, STARTED, no parental-lock screen in the foreground and no ad
        // showing.
        if (!isVisible || playerState != HlsPlaybackState.STARTED || parentLockController.foregroundState.value.isForeground) return false
        return !adController.state.value.isAdShowing
    }

    /**
     * Gates run in a fixed order and have side effects: locks hide the controls, requestAds may
     * start an ad (true blocks playback), and success shows the parental-lock controller.
     */
    private fun canStartPlayback(): Boolean {
        if (parentLockController.isLocked()) {
            playerController.uiState.value = playerController.uiState.value.copy(isShowControls = false)
            return false
        }

        if (vipOnlyController.isVipLocked()) {
            playerController.uiState.value = playerController.uiState.value.copy(isShowControls = false)
            return false
        }

        val currentPosition = player?.currentPosition ?: 0L
        if (adController.requestAds(currentPosition)) return false

        return if (!currentVideoId.isNullOrEmpty()) {
            parentLockController.show()
            true
        } else {
            // With no stream id the offline-error flag is copied from the product and the player
            // controller is reset.
            refreshUi()
            false
        }
    }

    private fun loadVideoSource() {
        // Loads only a non-empty id that differs from the current mediaUrl; the old source is
        // stopped and unloaded first only if one was loaded, and a null player does nothing.
        if (!currentVideoId.isNullOrEmpty() && currentVideoId != player?.mediaUrl) {
            player?.let {
                if (it.mediaUrl.isNotEmpty()) {
                    it.setPlayWhenReady(false)
                    it.unload()
                }
                it.load(MediaSource(streamURL = currentVideoId))
            }
        }
    }

    private fun onAdVisibilityChanged(autoPlay: Boolean) {
        // Always passes isAnalyzeOpen true, so an invisible item still runs the reset branch.
        updatePlayback(shouldAutoPlay = autoPlay, isAnalyzeOpen = true)
    }

    fun handleEvent(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.TogglePlayback -> togglePlayback()
            is DiscoverEvent.Resume -> togglePlayback()

            is DiscoverEvent.SwitchVideo -> {
                playerController.uiState.value =
                    playerController.uiState.value.copy(isShowControls = true, isSeeking = false)
                // Clearing the id and unloading forces onAdded or loadVideoSource to load again;
                // retryCount 0 arms the retry loop.
                currentVideoId = null
                player?.unload()
                viewModelScope.launch {
                    retryCount = 0
                    updatePlayback(shouldAutoPlay = isAutoPlayEnabled)
                }
            }

            is DiscoverEvent.OpenDetail -> {
                viewModelScope.launch {
                    // Each emission waits 55 ms more in the collector, so fullscreen exit is
                    // dispatched at about 55 ms and the reset at about 210 ms.
                    flow {
                        emit(PlayerEvent.OnFullscreenChange(false))
                        delay(100)
                        emit(PlayerEvent.BackToInitialState)
                    }.collect {
                        delay(55)
                        playerController.onEvent(it)
                    }
                }
            }

            is DiscoverEvent.CloseVod -> {
                openVodPage(isBack = false)
            }

            is DiscoverEvent.Share -> {
                viewModelScope.launch {
                    uiState.value.productDetail?.let { discoverController.share(it) }
                }
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoContentShareClick(analyticsInfo.buildGtmBean()))
            }

            is DiscoverEvent.Bookmark -> {
                // Logged-out users get a login prompt instead; the play state is recorded before
                // the pause below so the prompt's callback can restore it, and return skips the
                // bookmark call.
                if (!BaseApplication.userLoggedIn) {
                    LoginHelper.requestLoginWithRefresh(
                        activity = AppBaseActivity.foregroundActivity,
                        view = 2,
                        action = "VOD_BOOKMARK"
                    ) {
                        playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(wasPlayingBeforeBookmark))
                    }
                    wasPlayingBeforeBookmark = getPlayerUiState().value.isPlaying
                    playerEventFunction(PlayerEvent.OnVisibleUI(true))
                    playerEventFunction(PlayerEvent.OnPlayerPlayChange(false))

                    return
                }
                viewModelScope.launch {
                    discoverController.bookmark()
                }
            }

            is DiscoverEvent.FocusMode -> {
                // The autoplay flag is stored even for invisible items; visible ones resume or
                // pause at once.
                isAutoPlayEnabled = event.isAutoPlay
                if (!isVisible) return
                if (event.isAutoPlay) onResume() else onPause()
            }

            is DiscoverEvent.VolumeChange -> {
                // Volume changes are logged only for the visible item.
                if (!isVisible) return
                AnalyticsLogging.logAnalyticsEvent(
                    ViuFAVideoEvent.videoSettingVolumeChange(
                        analyticsInfo.buildGtmBean(), event.volume.toString()
                    )
                )
            }

            is DiscoverEvent.ParentLockFlag -> {
                if (!isVisible) return
                val isForeground = event.isShown
                // True resumes only an active player that this handler itself paused; false pauses
                // a playing player and records that it was playing.
                if (isForeground) {
                    if (isPlaybackActive() && wasPlayingBeforeBackground) {
                        wasPlayingBeforeBackground = false
                        playerEventFunction(PlayerEvent.OnVisibleUI(false))
                        updatePlayback(shouldAutoPlay = true)
                    }
                } else {
                    if (player?.isPlaying() == true) {
                        wasPlayingBeforeBackground = true
                        playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(false))
                    }
                }
            }
        }
    }

    private fun openVodPage(isBack: Boolean) {
        // Without product detail no page opens; the number is 2 when returning from the end and 1
        // otherwise, and only the non-end case passes the current position.
        uiState.value.productDetail?.let {
            val product: ProductDetail = it.product
            val bundle = Bundle()
            bundle.putString("micro_drama_vod_series_id", product.micro_drama_series_id)
            bundle.putInt("micro_drama_vod_number", if (isBack) 2 else 1)
            bundle.putBoolean("micro_drama_vod_from_for_you", true)
            bundle.putString("micro_drama_vod_item_position_from_for_you", product.item_position)
            bundle.putString("micro_drama_vod_item_model_type_from_for_you", product.item_type)
            if (!isBack) {
                bundle.putLong("micro_drama_vod_position_from_for_you", player?.currentPosition ?: 0L)
            }
            viewModelScope.launch { discoverController.openVod(bundle) }
            // Marks the navigation so the following PAUSED callback refreshes listener sessions.
            isNavigatingToVod = true
            PageSourceHelper.setSource(3)
        }
        // If the player started but the UI shows paused, the UI is set to playing and out of
        // fullscreen.
        if (playerState == HlsPlaybackState.STARTED && !getPlayerUiState().value.isPlaying) {
            playerController.uiState.value =
                playerController.uiState.value.copy(isPlaying = true, isFullscreen = false)
        }
    }

    private fun togglePlayback() {
        // A locked item cannot start; otherwise the lock controller is shown or hidden, and a null
        // play state is sent rather than an explicit value.
        val shouldPlay = !getPlayerUiState().value.isPlaying
        if (shouldPlay) {
            if (parentLockController.isLocked()) return
            parentLockController.show()
        } else {
            parentLockController.hide()
        }
        playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(null))
    }

    private fun refreshUi() {
        // Copies the offline flag from the product, defaulting to false, then resets the player
        // controller.
        uiState.value = uiState.value.copy(
            isContentOfflineError = uiState.value.productDetail?.isContentOfflineError ?: false
        )
        playerController.reset()
    }

    private fun updatePlayback(
        isVisible: Boolean? = null,
        shouldAutoPlay: Boolean,
        isAnalyzeOpen: Boolean = true,
    ) {
        // Null keeps the current visibility; going from visible to invisible logs a video exit
        // before the flag changes.
        isVisible?.let {
            if (!it && this.isVisible) {
                try {
                    ShortsVideoTracker.trackVideoExit(
                        videoTracker = analyticsInfo,
                        contentExitStatus = 3
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            this.isVisible = it
        }

        if (this.isVisible) {
            // Throttles retry launches to one per second; abs keeps the check working if the clock
            // moves backwards.
            if (abs(System.currentTimeMillis() - lastTickTime) > tickIntervalMs) {
                lastTickTime = System.currentTimeMillis()
                viewModelScope.launch {
                    // Runs only when retryCount is set; starting from 0 it makes up to 10
                    // canStartPlayback attempts one second apart, each with its side effects, then
                    // always clears retryCount.
                    retryCount?.let { start ->
                        var count = start
                        while (count < 10) {
                            yield()
                            if (canStartPlayback()) {
                                playerController.play()
                                break
                            }
                            yield()
                            count++
                            retryCount = count
                            delay(1000)
                        }
                    }
                    retryCount = null
                }
            }
            // The impression is logged to both analytics paths once per visible period.
            if (!isImpressionSent) {
                isImpressionSent = true
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.contentImpression(analyticsInfo.buildGtmBean()))
                viuFA().event_contentImpression(
                    ShortsTrackingHelper.resolveScreen(analyticsInfo),
                    ShortsTrackingHelper.buildEvent(analyticsInfo)
                )
            }

            // A successful start returns early and so skips the pause at the end.
            if (shouldAutoPlay && canStartPlayback()) {
                playerController.play()
                if (player?.isActive() != true) loadVideoSource()
                playerEventFunction(PlayerEvent.OnVisibleOfPlayChange(true))
                return
            }
        } else if (isAnalyzeOpen) {
            // Leaving view resets per-view flags, ads and the lock, so the next visible period
            // reports impression and first play again.
            wasPlayingBeforeBackground = false
            isImpressionSent = false
            isFirstPlayReported = false
            adController.reset()
            parentLockController.hide()
            if (!uiState.value.firstFramePic.isNullOrEmpty()) {
                // The placeholder choice applies only when a first-frame image exists and the
                // player is at position 0 or earlier.
                val isFirstPlay = (player?.currentPosition ?: 0L) <= 0
                if (isFirstPlay) {
                    val isVipActive =
                        vipOnlyController.isVipEnabled() && vipOnlyController.state.value.isShowVipOnly
                    // Example: ads allowed and VIP off give isVipActive false and showFramePic
                    // false, so the black overlay shows instead of the picture.
                    val showFramePic =
                        !(adController.canRequestAds() && !vipOnlyController.isVipEnabled())
                    uiState.value = uiState.value.copy(
                        isFramePicDisplay = isVipActive || showFramePic,
                        isFrameBlackOverlay = !isVipActive && !showFramePic,
                    )
                }
            }
        }
        // Any path that did not return early pauses a player that is still playing.
        if (player?.isPlaying() == true) {
            playerEventFunction(PlayerEvent.OnPlayerPlayChange(false))
        }
    }
}
