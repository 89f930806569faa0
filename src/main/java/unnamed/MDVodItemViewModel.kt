/*
 * Drives one episode item of a portrait short-video player. bindEpisode stores the episode, fills
 * the shared tracking bean and configures the subtitle, parental-lock, ad and VIP controllers,
 * then calls startPlaybackIfReady, which goes through checkPlaybackAllowed and loadMedia. A
 * PlayerListener built in init follows whichever player is assigned and reacts to READY, STARTED,
 * PAUSED and ENDED; ENDED leads into handleVideoEnd. updatePlaybackState switches the item between
 * active and inactive and resets per-activation flags. onResume starts a one-second ticker that
 * calls addHistory, which counts playing ticks to decide when to record watch history and upload
 * progress. vodController is lateinit, so it must be assigned before bindEpisode, the listener or
 * the lifecycle methods run.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dratatix.tv.lib.domain.micro_drama.AdStuff
import com.dratatix.tv.lib.domain.micro_drama.ProductInfo
import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo
import com.dratatix.tv.lib.domain.micro_drama.Subtitle
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade
import com.obmemex.media.data.tracking.mapping.CustomVariables
import com.obmemex.media.data.tracking.mapping.ScreenView
import com.gallelio.tracking.analytics.ViuFAVideoEvent
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import com.gallelio.tracking.bean.VideoGTMBean

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Coordinates ten injected collaborators. init makes gtmHelper the tracker of four of them, so
 * their analytics all read and write the same VideoGTMBean that bindEpisode fills.
 */
class MDVodItemViewModel(
    private val playerManager: PlayerEventSource,
    private val subtitleManager: SubtitleController,
    private val parentLockManager: ParentLockController,
    private val adManager: AdRequestController,
    private val vipManager: VipController,
    private val contentRecorder: ContentInfoTracker,
    private val historyRepository: WatchHistoryRepository,
    private val progressStore: ProgressStore,
    private val gtmHelper: VideoAnalyticsTracker,
    private val playbackTimer: VideoTracker
) : ViewModel(), PlaybackLifecycle {

    /**
     * Every update goes through copy on the current value, so fields that are not named keep their
     * values. Outside code sees this state only through readOnlyUiState.
     */
    private val uiState = MutableStateFlow(VodItemUiState())
    val readOnlyUiState: StateFlow<VodItemUiState> = uiState.asStateFlow()

    /**
     * These bound references let the view send events straight to each controller.
     * playerEventCallback is also used inside this class to pause, resume and show or hide the
     * player UI.
     */
    val playerEventCallback = playerManager::onEvent

    val subtitleEventCallback = subtitleManager::onEvent

    val parentLockEventCallback = parentLockManager::onEvent

    val adEventCallback = adManager::onEvent

    val vipEventCallback = vipManager::onEvent

    /**
     * Only the listener assigns this, to STARTED or ENDED. onResume, isPlayingNow and
     * selectEpisode read it to learn whether playback has begun or finished.
     */
    var playerState = PlayerState.NONE
    /**
     * The ad callbacks pass this to vodController.onAdStateChanged, and skip that call when it is
     * null.
     */
    var resumePosition: Int? = 0
    var lastVideoKey = ""

    /**
     * Read by the listener, updatePlaybackState, handleVideoEnd and most other methods. Any of
     * them throws UninitializedPropertyAccessException if it runs before this is assigned.
     */
    lateinit var vodController: PlayerStateHolder
    /** Setting a player moves the state listener from the previous one to it. */
    var player: MediaPlayer? = null
        set(value) {
            // The old player is read from field before the new value is stored, so the listener is
            // removed from the right instance. After onCleared sets playerListener to null,
            // neither player is touched.
            playerListener?.let { field?.removeListener(it); value?.addListener(it) }
            field = value
        }
    /**
     * Set by bindEpisode. loadMedia compares it with the player's URL, and checkPlaybackAllowed
     * treats a null or empty value as not playable.
     */
    var videoUrl: String? = null
    /**
     * Used once, on the first STARTED event that reports a positive duration, and then cleared.
     */
    var pendingSeekPosition: Long? = null
    /**
     * Changes only when updatePlaybackState gets a non-null playing value. Many methods treat
     * false as "this item is not the visible, active page".
     */
    var isPlayerActive = false

    /**
     * Started by onResume and cancelled by onPause and onCleared, so history ticks run only while
     * the item is resumed.
     */
    private var tickerJob: Job? = null
    private var playerListener: PlayerListener? = null
    private var isSessionStarted = false
    /**
     * Together with isHistoryAdded and isSessionStarted, this is reset whenever
     * updatePlaybackState deactivates the item. As a result, the impression and the history call
     * happen once per activation.
     */
    private var isImpressionSent = false
    private var isHistoryAdded = false
    /**
     * Counts playing ticks toward AdConstants.mdWatchHistoryThreshold. The value -1 means history
     * was already recorded for this playback, and ENDED resets it to 0.
     */
    private var historyCounter = 0
    /**
     * Counts playing ticks between progress uploads. It restarts at 0 after each upload and on
     * ENDED.
     */
    private var syncCounter = 0

    /**
     * Each access wraps playerManager.uiState in a new read-only view, so .value always shows the
     * live player state.
     */
    val playerStateFlow: StateFlow<PlayerUiState2>
        get() = playerManager.uiState.asStateFlow()

    init {
        gtmHelper.videoType = VideoType.MD_VOD
        playerManager.tracking = gtmHelper
        adManager.tracking = gtmHelper
        subtitleManager.analyticsTracker = gtmHelper
        playbackTimer.analyticsTracker = gtmHelper

        // This listener is attached only through the player setter, so any player assigned after
        // construction picks it up.
        playerListener = object : PlayerListener {
            override fun onResponse(resp: PlayerState) {
                when (resp) {
                    PlayerState.READY -> {
                        // Once the first frame is ready, the placeholder picture is hidden and a
                        // player-start event is logged with the current bean.
                        uiState.value = uiState.value.copy(isFramePicDisplay = false)
                        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerStart(gtmHelper.buildGtmBean()))
                    }
                    PlayerState.STARTED -> {
                        // The timer restarts on every STARTED. When the previous state was not
                        // STARTED (for example after ENDED or on first play), the heartbeat count
                        // is also zeroed.
                        isSessionStarted = false
                        playbackTimer.startTime = TimeUtils.now()
                        val prevState = playerState
                        if (prevState != PlayerState.STARTED) {
                            playbackTimer.heartbeatCount = 0
                            playbackTimer.startTime = 0
                            playbackTimer.startTime = TimeUtils.now()
                        }
                        // Subtitle output is reattached on each STARTED, so a replaced player
                        // still feeds the subtitle controller.
                        player?.let { subtitleManager.attach(it.subtitleOutput()) }
                        playerState = PlayerState.STARTED
                        contentRecorder.trackContentDwell()
                        uiState.value = uiState.value.copy(isFramePicDisplay = false, isFrameBlackOverlay = false)

                        // The resume seek waits until duration is positive, because the end-clamp
                        // below needs it. A STARTED with unknown duration leaves
                        // pendingSeekPosition for a later event.
                        val targetPos = pendingSeekPosition
                        if (targetPos != null) {
                            val currentPlayer = player
                            if (currentPlayer != null) {
                                val dur = currentPlayer.duration
                                if (dur > 0L) {
                                    var seekTo = targetPos
                                    // Episode 1 opened from For You is exempt from the end-clamp,
                                    // so it seeks exactly to the requested position.
                                    val isFirstFromForYou = vodController.currentIndex == 1 &&
                                        vodController.entrySource == PlaybackSource.FROM_FOR_YOU
                                    // Keep the resume point away from the very end of the episode.
                                    if (!isFirstFromForYou && (dur <= seekTo ||
                                            dur - seekTo <= AdConstants.mdMinRemainingProgress * 1000)) {
                                        // Example: if dur is 60000 and mdMinRemainingProgress is
                                        // 5, a target of 58000 leaves 2000 ms, which is at most
                                        // 5000. The seek becomes 55000.
                                        seekTo = dur - AdConstants.mdMinRemainingProgress * 1000
                                    }
                                    player?.seekTo(seekTo)
                                    // The continue tip shows only for auto-play. The entry source,
                                    // entry params and auto-play flag are then consumed, so later
                                    // STARTED events play normally.
                                    if (vodController.isAutoPlay) {
                                        vodController.uiState.value =
                                            vodController.uiState.value.copy(showContinueTip = true)
                                    }
                                    pendingSeekPosition = null
                                    val controller = vodController
                                    controller.entrySource = PlaybackSource.NONE
                                    controller.entryParams = null
                                    vodController.isAutoPlay = false
                                }
                            }
                        }

                        // DelayUtil.addHistory runs once per activation, because the flag is
                        // cleared only when the item is deactivated.
                        if (!isHistoryAdded) {
                            isHistoryAdded = true
                            DelayUtil.addHistory(gtmHelper)
                        }
                    }
                    PlayerState.PAUSED -> {
                        // A pause on the active item is ignored here. A pause after deactivation
                        // gives the bean a fresh session id, so the next play is logged as a new
                        // session.
                        if (isPlayerActive) return
                        gtmHelper.bean.setVideoSessionId(ViewUtils.generateInstanceId())
                    }
                    PlayerState.ENDED -> {
                        // The episode stops and rewinds to 0, and the progress bar resets. Both
                        // tick counters restart so a replay counts anew. handleVideoEnd then picks
                        // the next episode or the series-end view.
                        playerState = PlayerState.ENDED
                        player?.setPlayWhenReady(false)
                        historyCounter = 0
                        syncCounter = 0
                        player?.seekTo(0L)
                        playerManager.uiState.value = playerManager.uiState.value.copy(progress = 0)
                        handleVideoEnd()
                        playbackTimer.startTime = TimeUtils.now()
                    }
                    else -> {}
                }
            }
        }

        // Opening the subtitle panel remembers whether video was playing, shows the UI and pauses.
        // Closing it restores that remembered state. wasPlaying starts false, so closing without a
        // prior open leaves playback paused.
        subtitleManager.panelListener = object : SubtitlePanelListener {
            var wasPlaying = false

            override fun onPanelVisibleChange(visible: Boolean) {
                if (visible) {
                    wasPlaying = playerStateFlow.value.isPlaying
                    playerEventCallback(PlayerEvent.OnVisibleUI(true))
                    playerEventCallback(PlayerEvent.OnPlayerPlayChange(false))
                    return
                }
                playerEventCallback(PlayerEvent.OnPlayerPlayChange(wasPlaying))
            }
        }

        // Passing null keeps isPlayerActive unchanged, and false stops updatePlaybackState from
        // starting content, so the content player stays idle while the ad runs.
        adManager.adListener = object : AdListener {
            override fun onAdStart() {
                updatePlaybackState(null, false)
                playerEventCallback(PlayerEvent.OnVisibleUI(false))
                resumePosition?.let { vodController.onAdStateChanged(it, true) }
            }

            override fun onAdEnd() {
                // With flag true, the active item asks checkPlaybackAllowed again and may start
                // the content right after the ad.
                updatePlaybackState(null, true)
                playerEventCallback(PlayerEvent.OnVisibleUI(true))
                resumePosition?.let { vodController.onAdStateChanged(it, false) }
                // For non-premium users the frame picture keeps its current visibility. For
                // premium users it is forced visible. The black overlay is always cleared.
                uiState.value = uiState.value.copy(
                    isFramePicDisplay = if (!vipManager.isPremiumPlus()) uiState.value.isFramePicDisplay else true,
                    isFrameBlackOverlay = false
                )
            }

            // A skip only notifies the controller. It does not restart content here.
            override fun onAdSkip() {
                resumePosition?.let { vodController.onAdStateChanged(it, false) }
            }
        }

        viewModelScope.launch { }
        viewModelScope.launch { }
    }

    // Emits once right away, then once every second.
    val tickerFlow = flow {
        emit(Unit)
        // The loop never ends on its own. It stops only when the collecting coroutine is
        // cancelled, because delay is cancellable. Each collect starts its own independent loop.
        while (true) {
            delay(1000L)
            emit(Unit)
        }
    }

    /**
     * The watermark start flag follows the episode's parental-lock limit, and is false when no
     * episode is bound. checkPlaybackAllowed calls this after an ad failure.
     */
    fun refreshState() {
        uiState.value = uiState.value.copy(
            isWaterMarkStart = uiState.value.productDetail?.isParentLockLimited ?: false
        )
        playerManager.refresh()
    }

    /**
     * A null playing value keeps the current activation and only re-evaluates it. True activates
     * the item and false deactivates it. flag asks that content playback start if it is allowed.
     */
    fun updatePlaybackState(playing: Boolean?, flag: Boolean) {
        if (playing != null) {
            // Only a real transition from active to inactive reports the stop. It also clears
            // FeatureFlags.activeId when that id points at this episode.
            if (!playing && isPlayerActive) {
                try {
                    DelayUtil.reportStop(gtmHelper, 3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                uiState.value.productDetail?.let { detail ->
                    if (FeatureFlags.activeId == detail.id) {
                        FeatureFlags.activeId = -1
                    }
                }
                FeatureFlags.setState(4)
            }
            isPlayerActive = playing
        }

        // While active, the controller's current index follows this episode unless a different
        // index is pending. Example: pending null, current 3 and episode 4 set current to 4 and
        // select this product. Pending 5 and episode 4 change nothing.
        if (isPlayerActive) {
            uiState.value.productDetail?.let { detail ->
                val episodeId = detail.id
                val controller = vodController
                val pending = controller.pendingIndex
                if (pending == null || pending == episodeId) {
                    val current = controller.currentIndex
                    if (controller.pendingIndex != null || current == null || current != episodeId) {
                        controller.currentIndex = episodeId
                        controller.uiState.value = controller.uiState.value.copy(selectedProduct = detail)
                    }
                    controller.updateNavigation()
                }
            }
            viewModelScope.launch { }
            trackContentEvents()
            // If the player already has active media, it only resumes. Otherwise the media loads
            // and then plays when ready. Both paths return early, so the pause at the end is
            // skipped.
            if (flag && checkPlaybackAllowed()) {
                playerManager.onStartPlay()
                if (player?.isActive == true) {
                    playerEventCallback(PlayerEvent.OnPlayerPlayChange(true))
                    return
                }
                loadMedia()
                player?.setPlayWhenReady(true)
                return
            }
        } else {
            // Deactivation clears the per-activation flags, resets the ad controller and releases
            // the lock. The frame picture is re-evaluated only when the player has not advanced
            // past 0.
            isSessionStarted = false
            isImpressionSent = false
            isHistoryAdded = false
            adManager.reset()
            parentLockManager.release()
            val framePic = uiState.value.firstFramePic
            if (!framePic.isNullOrEmpty()) {
                if ((player?.currentPosition ?: 0L) <= 0L) {
                    // A premium VIP-only user always sees the picture. Otherwise, a non-premium
                    // user who can be shown ads gets the black overlay instead. Example:
                    // canRequestAds true and not premium give showPic false and overlay true.
                    val isVip = vipManager.isPremiumPlus() && vipManager.uiState.value.isShowVipOnly
                    val showPic = !(adManager.canRequestAds() && !vipManager.isPremiumPlus())
                    uiState.value = uiState.value.copy(
                        isFramePicDisplay = if (isVip) true else showPic,
                        isFrameBlackOverlay = !isVip && !showPic
                    )
                }
            }
        }

        // Control reaches here only when playback was not started. A player still playing is then
        // paused through the UI callback.
        if (player?.isPlaying == true) {
            playerEventCallback(PlayerEvent.OnPlayerPlayChange(false))
        }
    }

    /**
     * This is skipped while the list is scrolling; selectEpisode calls it again when scrolling
     * stops. Example: current 3, total 10 and order DOWN send VideoEndNextEvent(4). With no bound
     * episode, currentId 0 gives nextId 1, which fails the nextId > 1 check.
     */
    fun handleVideoEnd() {
        if (vodController.uiState.value.isScrolling) return
        val seriesInfo: SeriesInfo? = vodController.uiState.value.seriesInfo
        val total = seriesInfo?.released_product_total ?: 0
        val currentId = readOnlyUiState.value.productDetail?.id ?: 0
        val nextId = currentId + 1
        val order = vodController.uiState.value.order
        val allowAutoPlay = order == Order.UP_AND_DOWN_ALLOW || order == Order.DOWN
        if (nextId > 1 && nextId <= total && allowAutoPlay) {
            viewModelScope.launch {
                ExtraOptions.sendEvent(VodPageEvent.VideoEndNextEvent(nextId))
            }
            return
        }
        // On the last released episode, the play button hides and the series-end view shows. If
        // the order disallows auto-play and this is not the last episode, nothing happens.
        if (currentId != 0 && currentId == total) {
            viewModelScope.launch {
                playerEventCallback(PlayerEvent.OnPlayButtonVisibleChange(false))
                vodController.onEvent(VodEvent.ShowSeriesEnd(true))
            }
        }
    }

    override fun onStart() { }

    override fun onStop() { }

    /**
     * Content pauses only when no ad is playing, so an ad's playback state is left to the ad
     * controller.
     */
    override fun onPause() {
        tickerJob?.cancel()
        parentLockManager.release()
        if (!adManager.uiState.value.isAdPlaying) {
            player?.setPlayWhenReady(false)
        }
    }

    /**
     * Playback resumes only for the active item with no lock and no ad. After an earlier STARTED
     * it keeps the prior isPlaying value, so a video the user paused stays paused. Before any
     * start, it asks for playback.
     */
    override fun onResume() {
        if (isPlayerActive && !parentLockManager.uiState.value.isShowLock && !adManager.uiState.value.isAdPlaying) {
            updatePlaybackState(null, if (playerState == PlayerState.STARTED) playerStateFlow.value.isPlaying else true)
        }
        // A running ticker is kept, so repeated resumes never start two history loops.
        if (tickerJob?.isActive == true) {
            return
        }
        tickerJob?.cancel()
        tickerJob = viewModelScope.launch {
            tickerFlow.collect { addHistory() }
        }
    }

    /**
     * The ticker is cancelled first, so addHistory cannot run against an unloaded player. The
     * listener is detached before unload, and then each controller's shared state is cleared.
     */
    public override fun onCleared() {
        tickerJob?.cancel()
        tickerJob = null
        player?.let {
            playerListener?.let { listener ->
                it.removeListener(listener)
            }
            playerListener = null
            it.unload()
        }
        playerManager.release()
        subtitleManager.selectedSubtitle = null
        subtitleManager.panelListener = null
        subtitleManager.selectedIndex = 0
        subtitleManager.subtitles.clear()
        parentLockManager.scope.cancel(null)
        parentLockManager.isLocked = false
        parentLockManager.isPending = false
        parentLockManager.release()
        adManager.adListener = null
        adManager.adBreaks.clear()
        adManager.playedAds.clear()
        adManager.adCount = 0
        contentRecorder.scope.cancel(null)
        playbackTimer.dwellCount = 0
    }

    /**
     * Runs once per tick and does nothing unless the player is playing and the item is active.
     * Example with threshold 10: the counter climbs from 0 to 9 over nine ticks, and the tenth
     * playing tick sets it to -1 and records history once.
     */
    fun addHistory() {
        val currentPlayer = player
        if (currentPlayer == null || !currentPlayer.isPlaying || !isPlayerActive) return
        if (historyCounter != -1) {
            if (historyCounter < AdConstants.mdWatchHistoryThreshold - 1) {
                historyCounter++
            } else {
                historyCounter = -1
                viewModelScope.launch {
                    val detail = uiState.value.productDetail ?: return@launch
                    val productId = uiState.value.productDetail?.productDetail?.product_id
                    // The server call is made only for logged-in users with a product id. The
                    // repository's cached set blocks repeat calls for a product already sent.
                    if (BaseApplication.userLoggedIn && !productId.isNullOrEmpty()) {
                        val source = StringKeyedCache.store("md_player")
                        if (!historyRepository.cached.contains(productId)) {
                            historyRepository.cached.add(productId)
                            val api = historyRepository.tracker
                            api.store(source, productId = productId)
                            RequestExecutor.execute({ api.addHistory(source, productId) }, source)
                        }
                    }
                    val seriesId = vodController.seriesId
                    val id = detail.id
                    // The local history store is updated whenever series and product ids exist,
                    // whether or not the user is logged in.
                    if (!seriesId.isNullOrEmpty() && !productId.isNullOrEmpty()) {
                        val time = BaseApplication.currentTime()
                        val loggedIn = BaseApplication.userLoggedIn
                        WatchHistoryStore.dataStore.updateData { history ->
                            history.withEpisode(seriesId, id, productId, time, loggedIn)
                        }
                    }
                }
            }
        }

        // Progress upload is for logged-in users only. Example with interval 5: the counter goes
        // from 0 to 4 over four ticks, and the fifth playing tick uploads and resets it.
        if (!BaseApplication.userLoggedIn) return
        if (syncCounter < AdConstants.mdSyncPlayInterval - 1) {
            syncCounter++
            return
        }
        syncCounter = 0
        viewModelScope.launch {
            val detail = uiState.value.productDetail ?: return@launch
            val productId = uiState.value.productDetail?.productDetail?.product_id
            val vidClip = uiState.value.productDetail?.productDetail?.ccs_product_id
            // Integer division gives whole seconds. For example, 65400 ms becomes 65.
            val position = (player?.currentPosition ?: 0L) / 1000L
            if (!productId.isNullOrEmpty() && !vidClip.isNullOrEmpty()) {
                val controller = vodController
                val episodeNum = detail.id
                val source = StringKeyedCache.store("md_player")

                // Title and episode are sent only when AppSettings.vuclip is on. For example,
                // series name "Name" and episode 4 give "Name - EP 4". Otherwise both are null.
                val title: String? = if (AppSettings.vuclip) {
                    val seriesName = controller.uiState.value.seriesInfo?.name ?: ""
                    "$seriesName - EP $episodeNum"
                } else {
                    null
                }

                val episode: String? = if (AppSettings.vuclip) vidClip else null
                val api = controller.progressApi
                val positionText = position.toString()
                api.store(source, productId = productId)
                RequestExecutor.execute(
                    { api.uploadProgress(source, positionText, productId, title, episode) },
                    source
                )
            }
        }
    }

    /**
     * Only the controller's current episode, with loaded product details, sends events. Others
     * return early and can send later, when bindEpisode or updatePlaybackState call this again.
     */
    fun trackContentEvents() {
        val episodeId = uiState.value.productDetail?.id
        if (vodController.currentIndex != episodeId) return
        if (uiState.value.productDetail?.productDetail == null) return

        val tracker = gtmHelper
        // A content-select event is sent when the item came from For You or was explicitly
        // selected. For You replaces the category and route. Both flags are then cleared, so a
        // select is sent once per entry.
        if (vodController.isFromForYou || vodController.pendingSelectIndex == episodeId) {
            val fromForYou = vodController.isFromForYou
            var category = tracker.buildGtmBean().contentGroup
            var route = tracker.buildGtmBean().screenGroup

            if (fromForYou) {
                category = "Shorts - For You"
                route = "shorts/for-you"
            }

            AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.contentSelect(tracker.buildGtmBean(), category, route))
            TrackingDimensions2.createEventFacade().event_contentSelect(
                TrackingMapper.buildEvent(tracker),
                TrackingMapper.buildVideoGtmMap(tracker)
            )
            vodController.isFromForYou = false
            vodController.pendingSelectIndex = null
        }

        // The impression is sent once per activation. updatePlaybackState clears the flag when the
        // item is deactivated.
        if (!isImpressionSent) {
            isImpressionSent = true
            AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.contentImpression(tracker.buildGtmBean()))
            TrackingDimensions2.createEventFacade().event_contentImpression(
                TrackingMapper.buildEvent(tracker),
                TrackingMapper.buildVideoGtmMap(tracker)
            )
        }
    }

    /**
     * Stores the episode, fills the tracking bean, configures subtitles, lock, ads and VIP, and
     * then loads or starts the media. The episodes list is zero-based while episode ids start at
     * 1.
     */
    fun bindEpisode(episode: EpisodeItem) {
        uiState.value = uiState.value.copy(productDetail = episode)
        val detail: ProductInfo? = episode.productDetail
        val episodeNum = episode.id
        if (detail != null) {
            val seriesInfo: SeriesInfo? = vodController.uiState.value.seriesInfo
            val episodes = vodController.uiState.value.episodes
            val itemModelType = vodController.itemModelType
            val itemPosition = vodController.itemPosition

            val tracker = gtmHelper
            val bean: VideoGTMBean = tracker.bean
            if (seriesInfo != null) {
                bean.setSeriesId(seriesInfo.series_id ?: "")
                bean.setSeriesName(seriesInfo.name ?: "")
                bean.setTotalEpisode(NumberText.of(seriesInfo.released_product_total))
                bean.setCategoryId(seriesInfo.category_id ?: "")
                bean.setCategoryName(seriesInfo.category_name ?: "")
                bean.setCpName(seriesInfo.cp_name ?: "")
                bean.setContentLanguage(seriesInfo.series_language ?: "")
                bean.setContentType(seriesInfo.content_type ?: "")
            }
            bean.setEpisodeNo(NumberText.of(episodeNum))
            bean.setPlaylistOrder(NumberText.of(episodeNum))
            bean.setVideoUrl(episode.url ?: "")
            // Example: episode 3 reads the previous product from index 1 and the next from index
            // 3. A next id exists only when episodeNum is less than episodes.size.
            val latestProductId = if (episodeNum > 1) episodes[episodeNum - 2].productDetail?.product_id else null
            bean.setLatestProductId(latestProductId ?: "")
            val nextProductId = if (episodeNum < episodes.size) episodes[episodeNum].productDetail?.product_id else null
            bean.setNextEpisodeProductId(nextProductId ?: "")

            episode.productDetail?.let { productDetail ->
                tracker.isPlaybackStarted = true
                bean.setContentLevel(NumberText.of(productDetail.user_level))
                bean.setProductId(productDetail.product_id ?: "")
                bean.setEpisodeThumbnailUrl(productDetail.portrait_image_url ?: "")
                bean.setSeriesThumbnailUrl(productDetail.portrait_image_url ?: "")
                bean.setVideoType("shorts")
                bean.setPlayMode("online")
            }

            bean.setNeedContentWindow("false")
            bean.setContentGroup("Shorts - Player")
            bean.setScreenGroup("shorts/player")
            bean.setScreenModel("portrait")
            bean.setItemModelType(itemModelType ?: "")
            bean.setItemPosition(itemPosition ?: "")
            // A new session id is made only when none exists, so binding the same item again keeps
            // its session.
            if (bean.videoSessionId.isEmpty()) {
                bean.setVideoSessionId(ViewUtils.generateInstanceId())
            }

            val subtitle: List<Subtitle>? = detail.subtitle
            if (subtitle != null) {
                subtitleManager.bind(subtitle)
            }

            // The API flags are 1 for true, and null counts as 0.
            val isLimited = (detail.is_parental_lock_limited ?: 0) == 1
            val isCompulsory = (detail.is_parental_lock_compulsory ?: 0) == 1
            parentLockManager.isLocked = isLimited
            parentLockManager.isPending = isCompulsory
            // The lock is refreshed only when the feature gate is on, the episode is locked and
            // the compulsory check fails.
            if (FeatureGate.check() && parentLockManager.isLocked && !FeatureGate.checkCompulsory(parentLockManager.isPending)) {
                parentLockManager.refresh(false)
            }

            val adStuff: AdStuff? = detail.ad_stuff
            if (adStuff != null) {
                val adStuffValue = adStuff.ad_stuff
                if (adStuffValue != null) {
                    val params = AdTargetingParams(
                        seriesInfo?.series_id,
                        detail.product_id,
                        seriesInfo?.ott_cate,
                        seriesInfo?.cp_name,
                        seriesInfo?.series_language
                    )
                    // Ad parameters are built only when the episode carries an ad_stuff value. The
                    // free-until-n value lets the ad controller take the episode number into
                    // account.
                    adManager.buildCustomParams(adStuffValue, detail.number, seriesInfo?.md_free_until_n, params)
                }
            }

            vipManager.apply(
                detail.portrait_image_url,
                detail.number,
                seriesInfo?.md_free_until_n,
                detail.user_level
            )

            contentRecorder.track(detail.classification, detail.content_advisory)

            vodController.uiState.value.seriesInfo?.let {
                uiState.value = uiState.value.copy(
                    isShowWaterMark = (it.is_watermark ?: 0) == 1,
                    waterMarkUrl = it.watermark_url
                )
            }

            // The first-frame picture is set only once per item. Users who can get ads and are not
            // premium see the black overlay instead of the picture.
            val portraitImageUrl = detail.portrait_image_url
            if (portraitImageUrl != null) {
                val currentImage = uiState.value.firstFramePic
                if (currentImage.isNullOrEmpty()) {
                    val showImage = adManager.canRequestAds() && !vipManager.isPremiumPlus()
                    uiState.value = uiState.value.copy(
                        firstFramePic = portraitImageUrl,
                        isFramePicDisplay = !showImage,
                        isFrameBlackOverlay = showImage
                    )
                }
            }
        }

        // videoUrl must be set before startPlaybackIfReady, because loadMedia reads it. Content
        // events go last, once the bean is filled.
        videoUrl = episode.url
        startPlaybackIfReady()

        viewModelScope.launch { }

        trackContentEvents()
    }

    /**
     * An active, allowed item loads and plays. In every other case the media is only loaded, so it
     * is ready when the page becomes active. The && short-circuit means checkPlaybackAllowed runs
     * only while the item is active.
     */
    fun startPlaybackIfReady() {
        if (isPlayerActive && checkPlaybackAllowed()) {
            loadMedia()
            player?.setPlayWhenReady(true)
            playerManager.onStartPlay()
            return
        }
        loadMedia()
    }

    /**
     * True only when the item is active, has started, and is not covered by the lock or an ad.
     */
    fun isPlayingNow(): Boolean {
        return isPlayerActive && playerState == PlayerState.STARTED &&
            !parentLockManager.uiState.value.isShowLock && !adManager.uiState.value.isAdPlaying
    }

    /**
     * Returns true only when no gate blocks playback: version and ad window, parental lock, VIP
     * wall, and then ads not requestable with a URL present. The shorts screen view is logged once
     * per controller, after bindEpisode has marked playback as started.
     */
    fun checkPlaybackAllowed(): Boolean {
        if (isPlayerActive && !vodController.isScreenTracked) {
            val tracker = gtmHelper
            if (tracker.isPlaybackStarted) {
                val bean = tracker.buildGtmBean()
                AnalyticsLogging.logAnalyticsEvent(
                    ViuFirebaseAnalyticsScreenView.ShortsPlayer(
                        categoryId = bean.categoryId,
                        categoryName = bean.categoryName,
                        listingId = bean.listingId,
                        listingName = bean.listingName,
                        productId = bean.productId,
                        seriesId = bean.seriesId,
                        seriesName = bean.seriesName,
                        episodeNo = bean.episodeNo,
                        episodeDuration = bean.episodeDuration,
                        episodeThumbnailUrl = bean.episodeThumbnailUrl,
                        seriesThumbnailUrl = bean.seriesThumbnailUrl,
                        totalEpisode = bean.totalEpisode,
                        contentLevel = bean.contentLevel,
                        latestProductId = bean.latestProductId,
                        nextEpisodeProductId = bean.nextEpisodeProductId,
                        contentEntry = bean.contentEntry,
                        itemModelType = bean.itemModelType,
                        itemPosition = bean.itemPosition
                    )
                )
                val facade: TrackingEventFacade = TrackingDimensions2.createEventFacade()
                val screenView = ScreenView()
                val custom: CustomVariables = screenView.customVariables
                TrackingMapper.addDimensions(tracker, custom)
                facade.screen_shortsPlayer(screenView)
                vodController.isScreenTracked = true
            }
        }

        // If reading the package info fails, the current version stays 0, so any positive newest
        // version counts as newer. Example: newest 120 and current 110 with ads shown block
        // playback once shownCount exceeds maxCount.
        if (BaseApplication.versionCheckEnabled) {
            val newestVersion = AppConfig.versionCode ?: 0
            var currentVersion = 0
            try {
                val packageManager: PackageManager = BaseApplication.context.packageManager
                val pInfo: PackageInfo = packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
                currentVersion = pInfo.versionCode
            } catch (e: Exception) {
            }

            if (newestVersion > currentVersion && UserUtils.isShowAds()) {
                val adWindow = adManager.adWindow
                if (adWindow != null && adWindow.shownCount > adWindow.maxCount) {
                    viewModelScope.launch { }
                    return false
                }
            }
        }

        // When the lock or the VIP wall shows, the loading indicator is cleared, because playback
        // will not start.
        if (parentLockManager.isShowLock()) {
            playerManager.uiState.value = playerManager.uiState.value.copy(isLoading = false)
            return false
        }

        if (vipManager.isShowVip()) {
            playerManager.uiState.value = playerManager.uiState.value.copy(isLoading = false)
            return false
        }

        // When ads are requestable at the current position, this falls through to false. When ads
        // are not requestable but no URL exists, an ad failure refreshes the state and this still
        // returns false.
        if (!adManager.isRequestable(player?.currentPosition ?: 0L)) {
            val url = videoUrl
            if (!url.isNullOrEmpty()) {
                playerManager.uiState.value = playerManager.uiState.value.copy(isShowError = false)
                parentLockManager.checkLock()
                return true
            }
            val adStatus = uiState.value.productDetail?.adStatus ?: AdStatus.NONE
            if (adStatus == AdStatus.FAILURE) {
                refreshState()
            }
        }

        return false
    }

    /**
     * The media reloads only when the URL changes. An existing source is stopped and unloaded
     * first, unless the player had no URL. With no player, nothing happens.
     */
    fun loadMedia() {
        val url = videoUrl
        if (url.isNullOrEmpty()) return
        if (videoUrl != player?.url()) {
            player?.let {
                if (it.url().isNotEmpty()) {
                    it.setPlayWhenReady(false)
                    it.unload()
                }
                it.load(MediaSource(videoUrl))
            }
        }
    }

    /**
     * z marks that scrolling has started. At that moment isMuted becomes the opposite of
     * isPlaying. Exceptions are printed, not rethrown.
     */
    fun selectEpisode(i1: Int, z: Boolean) {
        try {
            if (isPlayerActive) {
                val controller = vodController
                val isPlaying = playerStateFlow.value.isPlaying
                controller.uiState.value = controller.uiState.value.copy(
                    isMuted = if (z) !isPlaying else controller.uiState.value.isMuted,
                    isScrolling = z,
                    selectedIndex = i1
                )
                // When scrolling stops on the current episode after it ended, handleVideoEnd runs
                // again, because it skips its work while scrolling.
                if (!z && playerState == PlayerState.ENDED) {
                    val episodeId = vodController.currentIndex
                    if (episodeId == (readOnlyUiState.value.productDetail?.id ?: 0)) {
                        handleVideoEnd()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A paused player has its lock checked, unless the lock is already shown, and a playing player
     * releases the lock. The final callback passes null instead of a play state; it is skipped
     * only when the lock is already shown.
     */
    fun checkParentLock() {
        val isPlaying = playerStateFlow.value.isPlaying
        if (!isPlaying) {
            if (parentLockManager.isShowLock()) return
            parentLockManager.checkLock()
        } else {
            parentLockManager.release()
        }
        playerEventCallback(PlayerEvent.OnPlayerPlayChange(null))
    }
}
