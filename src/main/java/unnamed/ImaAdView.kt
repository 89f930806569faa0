/*
 * Plays Google IMA ads inside this FrameLayout, using a Bitmovin player wrapper as the surface IMA
 * renders into. loadAd builds a fresh player view, ad player, display container and ads loader,
 * then sends the request. IMA then calls onAdsManagerLoaded, which initialises the manager and
 * reports cue points, and after that onAdEvent, which pauses and resumes content, notifies
 * adListener and logs analytics. Loader and manager errors go through onAdError into onAdFailed.
 * currentEvent, contentResumePending, released and loadJob are shared by all these callbacks, and
 * release or resetAdState must run to detach listeners before the view is dropped.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.widget.FrameLayout
import com.bitmovin.player.PlayerView
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason
import com.gallelio.tracking.analytics.ViuFAAdEvent
import com.gallelio.tracking.bean.AdGTMBean
import com.gallelio.tracking.bean.VideoGTMBean

class ImaAdView(context: Context) : FrameLayout(context), AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    companion object {
        const val ZERO = 0
    }

    var playerWrapper: BitmovinPlayerWrapper? = null
    var currentEvent: AdTrackingEvent? = null
    var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null
    var adDisplayContainer: AdDisplayContainer? = null
    var adPlayer: BitmovinAdPlayer? = null
    var adListener: AdListenerCallbacks? = null
    /**
     * Set by release and cleared by loadAd; while true, onAdFailed, onAdEvent and
     * onAdsManagerLoaded return at once.
     */
    var released: Boolean = false
    /**
     * True while a VMAP pre-roll or mid-roll has been loaded or has paused content. It is cleared
     * on content resume, failure, reset and each new load.
     */
    var contentResumePending: Boolean = false
    /**
     * Coroutine started by loadAd; cancelled on failure, reset, content pause or resume,
     * completion and, for VMAP, once the manager loads.
     */
    var loadJob: CoroutineJob? = null
    val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    /**
     * Last event passed to adListener.onAdError, so repeated errors for the same event are
     * reported once.
     */
    var lastAdEvent: AdTrackingEvent? = null
    /**
     * Registered on every new display container built by loadAd, so entries must be added before
     * loadAd to take effect.
     */
    val friendlyObstructions: ArrayList<FriendlyObstruction> = ArrayList()
    /**
     * Holds the adId of the last loaded event; loadAd skips any event with the same adId.
     */
    var lastAdTag: String? = ""
    var playerListener: PlayerStateListener? = null
    /**
     * Assigned only in loadAd, so onAdFailed and onAdEvent must not run before the first loadAd,
     * or this throws UninitializedPropertyAccessException.
     */
    lateinit var tracking: VideoAnalyticsTracker

    init {
        // Created once per view; release sets it to null, and loadAd only adds it when non-null.
        playerListener = PlayerStateListener(this)
    }

     fun release() {
        // Detaches this view from loader and manager callbacks before those objects are torn down
        // below.
        resetAdState()
        released = true
        adListener = null
        playerWrapper?.let {
            // Removes the state listener from the content wrapper so it no longer receives player
            // events.
            playerListener?.let(it.listeners::remove)
            playerListener = null
        }
        adPlayer?.let {
            // Stops polling first, then detaches the event listener, so the player being unloaded
            // and released sends nothing back.
            it.stopPolling()
            val player = it.player
            if (player != null) {
                it.eventListener?.let(player.listeners::remove)
                it.eventListener = null
                player.unload()
                player.release()
                player.pausePlayer()
            }
            it.player = null
            it.playbackStarted = false
            it.callbacks.clear()
        }
        // Obstructions are unregistered here, but the friendlyObstructions list is kept for the
        // next loadAd.
        adDisplayContainer?.unregisterAllFriendlyObstructions()
        adsLoader?.release()
        adsManager?.destroy()
    }

     fun onAdFailed(errorCode: String, errorMessage: String) {
        // Errors arriving after release are dropped, including any for the event that caused it.
        if (released) return
        cancelPendingJob()
        contentResumePending = false
        // Content stays paused on failure; resuming it is left to the listener.
        playerWrapper?.pausePlayer()
        val currentAdEvent = currentEvent
        val listener = adListener
        if (currentAdEvent != null) {
            // A VMAP failure tears down the whole view; currentAdEvent and the listener were captured
            // before release clears them, so the listener is still notified.
            if (currentAdEvent.adType == AdType.VMAP_AD) {
                release()
            }
            val lastEvent = this.lastAdEvent
            // Example: a loader error and then a manager error for the same event give one
            // onAdError call, because the second finds lastAdEvent equal.
            if (lastEvent == null || !lastEvent.equals(currentAdEvent)) {
                this.lastAdEvent = this.currentEvent
                listener?.onAdError(currentAdEvent)
            }
        }

        // The analytics failure event is logged on every call, even when currentEvent is null or
        // the listener was not notified.
        AnalyticsLogging.logAnalyticsEvent(
            ViuFAAdEvent.vastAdsFail(
                tracking.buildGtmBean(),
                errorCode,
                errorMessage
            )
        )
    }

    fun pause() {
        // Saves the ad position so playback can seek back later. A position of 0 leaves any
        // earlier saved value unchanged, and a missing player resets it to 0.
        adPlayer?.let { supportedPlayer ->
            val player = supportedPlayer.player
            if (player != null) {
                val currentPosition = player.getCurrentPosition()
                if (currentPosition > 0L) {
                    supportedPlayer.pendingSeekPosition = currentPosition
                }
            } else {
                supportedPlayer.pendingSeekPosition = 0L
            }
        }
        adsManager?.pause()
    }

     fun cancelPendingJob() {
        loadJob?.cancel(null)
    }

     fun setImaAdListener(adListener: AdListenerCallbacks) {
        this.adListener = adListener
    }

     fun loadAd(adEvent: AdTrackingEvent) {
        val adTagUrl = adEvent.adTagUrl
        val adId = adEvent.adId
        // Returns with no state change when the tag URL is empty or this adId was the last one
        // loaded.
        if (adTagUrl.length == 0 || lastAdTag == adId) return

        currentEvent = adEvent
        // Reopens a released view so the IMA callbacks for this load are handled.
        released = false
        this.contentResumePending = false
        this.lastAdTag = adId
        this.tracking = adEvent.tracking

        val gtmBean: VideoGTMBean = this.tracking.gtmBean

        if (gtmBean.videoAd == null) {
            gtmBean.videoAd = AdGTMBean()
        }
        gtmBean.videoAd?.let { safeVideoAd ->
            val adRequestUrl: String = adEvent.adTagUrl
            val parsedUri: Uri = Uri.parse(adRequestUrl)

            // Reads the iu query parameter; a parse exception is printed and treated as absent, so
            // adSpaceId becomes an empty string.
            val adSpaceId: String? = try {
                if (parsedUri.queryParameterNames.contains("iu")) {
                    parsedUri.getQueryParameter("iu")
                } else {
                    null
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                null
            }

            safeVideoAd.adRequestUrl = adRequestUrl
            safeVideoAd.adUrl = adRequestUrl

            safeVideoAd.adSpaceId = adSpaceId ?: ""

            // VAST events get pre_roll for PRE_AD and mid_roll otherwise. Other types keep the
            // existing format, and VMAP overwrites it later on LOADED from the pod index.
            val formatStr = when (adEvent.adType) {
                AdType.VAST_AD ->
                    if (adEvent.adPosition == AdPosition.PRE_AD) "pre_roll" else "mid_roll"
                else -> safeVideoAd.adFormat
            }
            safeVideoAd.adFormat = formatStr
        }

        // Drops the previous PlayerView so only the new wrapper's view is shown.
        removeAllViews()

        val wrapper = BitmovinPlayerWrapper(
            this,
            BaseApplication.instance
        )

        wrapper.registerListeners()

        // Adds the state listener after the wrapper has registered its own listeners.
        playerListener?.let(wrapper.listeners::add)

        // Requires BaseApplication.instance to be non-null; the !! throws NullPointerException
        // otherwise.
        addView(
            PlayerView(BaseApplication.instance!!, wrapper.player),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        playerWrapper = wrapper

        val audioManager = BaseApplication.instance!!
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Each load builds a new ad player with a fresh callback list and its own event listener,
        // backed by the wrapper created above.
        val adPlayer: BitmovinAdPlayer = BitmovinAdPlayer().apply {
            callbacks = ArrayList()

            this.audioManager = audioManager

            val localEventListener = PlayerEventListener(this)
            eventListener = localEventListener

            val localeWrapper = playerWrapper
            if (localeWrapper != null) {
                player = localeWrapper
            }
        }

        // The container must exist before the ads loader, which is created from it below.
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
            this,
            adPlayer
        )
        this.adPlayer = adPlayer

        friendlyObstructions.forEach { obstruction ->
            adDisplayContainer?.registerFriendlyObstruction(obstruction)
        }

        val settings = sdkFactory.createImaSdkSettings().apply {
            setLanguage(DefaultLocales.getLanguage())
        }

        // The loader is only created when a container exists; otherwise it is null and the request
        // below is skipped.
        adsLoader = adDisplayContainer?.let { container ->
            sdkFactory.createAdsLoader(
                context,
                settings,
                container
            )
        }

        // Cancels any job from an earlier load so only one loading routine is active.
        cancelPendingJob()
        loadJob = CoroutineLauncher.launch(
            CoroutineScopes.create(IoDispatcher.instance),
            null,
            null,
            AdLoadingRoutine(this, null),
            3
        )

        playerWrapper?.startPlayback()

        // Listeners are attached before requestAds so the loaded and error callbacks for this
        // request are not missed.
        adsLoader?.let { loader ->
            loader.addAdErrorListener(this)
            loader.addAdsLoadedListener(this)
        }

        val request = sdkFactory.createAdsRequest().apply {
            setAdTagUrl(adTagUrl)
            setVastLoadTimeout(SyncConfig.getVastTimeoutOfAd().toFloat())
            // Lets IMA read content progress from this view to decide when cue-point ads are due.
            setContentProgressProvider(ContentProgressAdapter(this@ImaAdView))
        }
        adsLoader?.requestAds(request)
    }

     /**
      * Clears per-ad state and detaches this view from loader and manager callbacks without
      * releasing them. release and ALL_ADS_COMPLETED both use it.
      */
     fun resetAdState() {
        currentEvent = null
        contentResumePending = false
        cancelPendingJob()
        adPlayer?.run {
            playbackStarted = false
            pendingSeekPosition = 0L
        }
        adsLoader?.run {
            removeAdErrorListener(this@ImaAdView)
            removeAdsLoadedListener(this@ImaAdView)
        }
        adsManager?.run {
            removeAdErrorListener(this@ImaAdView)
            removeAdEventListener(this@ImaAdView)
        }
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        val error = adErrorEvent.getError()
        // The numeric error code is passed on as a string so onAdFailed can log it.
        val errorCodeString = error.getErrorCodeNumber().toString()
        val errorMessage = error.getMessage()
        onAdFailed(errorCodeString, errorMessage)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        if (released) return
        val type = adEvent.getType()
        when (type) {
            AdEvent.AdEventType.LOADED -> {
                val ad = adEvent.getAd()
                val currentEvent = currentEvent
                if (currentEvent != null && currentEvent.adType == AdType.VMAP_AD && ad != null) {
                    // Pod index -1 maps to post-roll, 0 to pre-roll and any other value to
                    // mid-roll. For example, index 2 gives VMAP_MID_AD and sets
                    // contentResumePending to true.
                    val vmapPosition = when (ad.getAdPodInfo().getPodIndex()) {
                        -1 -> VmapPosition.VMAP_POST_AD
                        0 -> VmapPosition.VMAP_PRE_AD
                        else -> VmapPosition.VMAP_MID_AD
                    }
                    currentEvent.vmapPosition = vmapPosition
                    this.contentResumePending = vmapPosition != VmapPosition.VMAP_POST_AD
                    val index: Int = ad.getAdPodInfo().getPodIndex()
                    val podGtmBean = this.tracking.gtmBean
                    if (podGtmBean.videoAd == null) {
                        podGtmBean.videoAd = AdGTMBean()
                    }
                    podGtmBean.videoAd?.let { videoAd ->
                        videoAd.adFormat = when (index) {
                            -1 -> "post_roll"
                            0 -> "pre_roll"
                            else -> "mid_roll"
                        }
                    }
                }
                // The manager is started for every loaded ad, whatever its type.
                adsManager?.start()

                val gtmBean = this.tracking.gtmBean
                 if (ad != null) {
                        if (gtmBean.videoAd == null) {
                            gtmBean.videoAd = AdGTMBean()
                        }
                        gtmBean.videoAd?.let { videoAd ->
                            videoAd.adSystem = ad.getAdSystem()
                            val duration = ad.getDuration()
                            // Negative durations become 0 and others are truncated; for example,
                            // 15.7 seconds is stored as 15.
                            videoAd.adDuration = if (duration < 0.0) 0 else duration.toInt()
                            videoAd.adWidth = SafeStrings.toSafeInt(ad.getWidth())
                            videoAd.adHeight = SafeStrings.toSafeInt(ad.getHeight())
                            videoAd.adId = ad.getAdId()
                            videoAd.adTitle = ad.getTitle()
                        }
                }
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsLoad(tracking.buildGtmBean()))
                return
            }

            // Content is paused for every ad type, but resume stays pending only for VMAP breaks
            // other than post-roll.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                playerWrapper?.pausePlayer()
                currentEvent?.let { adEvent ->
                    contentResumePending =
                        adEvent.adType == AdType.VMAP_AD && adEvent.vmapPosition != VmapPosition.VMAP_POST_AD
                    adListener?.onAdBreakStarted(adEvent)
                }
                // Clears the playback flag and saved seek position so the next ad starts from its
                // beginning.
                adPlayer?.run {
                    playbackStarted = false
                    pendingSeekPosition = 0L
                }
                cancelPendingJob()
                return
            }

            // Only VMAP events get onAdBreakEnded here; VAST events get it on ALL_ADS_COMPLETED
            // instead.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                contentResumePending = false
                currentEvent?.let { adEvent ->
                    if (adEvent.adType == AdType.VMAP_AD) {
                        adListener?.onAdBreakEnded(adEvent)
                    }
                }
                adPlayer?.run {
                    playbackStarted = false
                    pendingSeekPosition = 0L
                }
                cancelPendingJob()
                return
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                currentEvent?.let { adEvent ->
                    if (adEvent.adType == AdType.VAST_AD) {
                        adListener?.onAdBreakEnded(adEvent)
                    }
                }
                // Detaches listeners and clears currentEvent, so later events for this load do not
                // reach adListener.
                resetAdState()
                cancelPendingJob()
                return
            }

            AdEvent.AdEventType.STARTED -> {
                System.currentTimeMillis()
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsStart(tracking.buildGtmBean()))
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsImpression(tracking.buildGtmBean()))
                // Reports the start to the second tracker, with the screen and event both built
                // from tracking.
                TrackingDimensions2.createEventFacade().event_vastAdStarted(
                    ShortsTrackingHelper.resolveScreen(tracking),
                    ShortsTrackingHelper.buildEvent(tracking),
                    "0"
                )
                return
            }

            AdEvent.AdEventType.PAUSED -> {
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsPause(tracking.buildGtmBean()))
                return
            }

            AdEvent.AdEventType.RESUMED -> {
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsResume(tracking.buildGtmBean()))
                return
            }

            AdEvent.AdEventType.SKIPPED -> {
                System.currentTimeMillis()
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsSkip(tracking.buildGtmBean()))
                return
            }

            AdEvent.AdEventType.CLICKED -> {
                BackgroundReason.getInstance().clickAd()
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsClick(tracking.buildGtmBean()))
                return
            }

            AdEvent.AdEventType.COMPLETED -> {
                AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.vastAdsComplete(tracking.buildGtmBean()))
                TrackingDimensions2.createEventFacade().event_vastAdCompleted(
                    ShortsTrackingHelper.resolveScreen(tracking),
                    ShortsTrackingHelper.buildEvent(tracking),
                    "0"
                )
                return
            }

            else -> return
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        if (released) return
        val adsManager = adsManagerLoadedEvent.getAdsManager()
        // Listeners are attached before init so no event from this manager is missed.
        adsManager?.addAdErrorListener(this)
        adsManager?.addAdEventListener(this)
        this.adsManager = adsManager
        val adsRenderingSettingsCreateAdsRenderingSettings =
            ImaSdkFactory.getInstance().createAdsRenderingSettings()
        // Tablets turn ad preloading off; other devices keep the IMA default.
        if (DeviceUtils.isTablet()) {
            adsRenderingSettingsCreateAdsRenderingSettings.setEnablePreloading(false)
        }
        // The same configured timeout used for the VAST load also limits ad video loading,
        // converted to whole units.
        adsRenderingSettingsCreateAdsRenderingSettings.setLoadVideoTimeout(
            SyncConfig.getVastTimeoutOfAd().toInt()
        )
        // Caps ad media selection at 300 kbps.
        adsRenderingSettingsCreateAdsRenderingSettings.setBitrateKbps(300)
        val adsManager2 = this.adsManager
        adsManager2?.init(adsRenderingSettingsCreateAdsRenderingSettings)
        currentEvent?.let { event ->
            val adType = event.adType
            // Keeps only cue points above 0 and flags post-roll by -1. For example, [0, 600, -1]
            // gives cuePointsSec [600] and hasPostRoll true.
            var cuePointsSec: MutableList<Float> = ArrayList()
            var hasPostRoll = false
            if (adType === AdType.VMAP_AD) {
                adsManager?.getAdCuePoints()?.forEach { cuePoint ->
                    if (cuePoint != null && cuePoint > 0) {
                        cuePointsSec.add(cuePoint)
                    }
                }
                hasPostRoll = adsManager?.getAdCuePoints()?.contains(-1.0f) ?: false
            }
            // VAST events are reported with an empty list and no post-roll.
            adListener?.onAdsLoaded(event, cuePointsSec, hasPostRoll)
            // For VMAP, the loading job is cancelled once cue points are known; for VAST, it keeps
            // running until a break starts or the ads complete.
            if (adType === AdType.VMAP_AD) {
                cancelPendingJob()
            }
        }
    }

}
