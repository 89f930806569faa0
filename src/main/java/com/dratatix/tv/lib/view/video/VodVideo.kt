package com.dratatix.tv.lib.view.video

import unnamed.TrackingDimensions2
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.lidroid.xutils.exception.DbException
import com.dratatix.tv.lib.domain.download.Product_Subtitle
import com.dratatix.tv.lib.function.adstatic.PauseADManager
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODHelper
import com.dratatix.tv.lib.function.player.ChromecastPlayer
import com.dratatix.tv.lib.function.player.ViuPlayer
import com.dratatix.tv.lib.function.player.VodPlayer
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager
import com.dratatix.tv.lib.function.videoad.CensorShipAdManager
import com.dratatix.tv.lib.function.videoad.LShapeAdManager
import com.dratatix.tv.lib.function.videoad.OverlayAdManager
import com.dratatix.tv.lib.function.videoad.VideoAdHelper
import com.dratatix.tv.lib.function.videoad.basic.ImaFriendlyObstruction
import com.dratatix.tv.lib.view.VipOnlyView
import com.dratatix.tv.lib.view.autonext.AutoNextDisplayType
import com.dratatix.tv.lib.view.autonext.AutoNextListener
import com.dratatix.tv.lib.view.picker.ResolutionPicker
import com.dratatix.tv.lib.view.picker.SubtitleAndCaptionPicker
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.sysato.stat.QxStatLib
import com.gallelio.pad.R
import java.util.Objects
import unnamed.AppBaseActivity
import unnamed.setPlayMode2
import unnamed.updateEpisodeDuration
import unnamed.AdInfoManager
import unnamed.ContentWindowState
import unnamed.HandlerHolder
import unnamed.AnalyticsHelper
import unnamed.AnalyticsLogger
import unnamed.AnalyticsHolder
import unnamed.AnalyticsReporter
import unnamed.UrlBuilder
import unnamed.BaseApplication
import unnamed.VideoSourceManager
import unnamed.AttrStyles
import unnamed.BaseActivity
import unnamed.CastState
import unnamed.ListUtils2
import unnamed.ColumnUtils
import unnamed.DbFactory
import unnamed.DemandContentHolder
import unnamed.DeviceUtils
import unnamed.DownloadSphereManager
import unnamed.FeatureGate
import unnamed.FocusSourceState
import unnamed.MessageHandler
import unnamed.IDemandVideo
import unnamed.IFocusVideo
import unnamed.IVideo
import unnamed.InfoLineDialog
import unnamed.ViewUtils
import unnamed.WakeLockManager
import unnamed.ResourceUtils
import unnamed.NetworkUtils3
import unnamed.NextEpisodeState
import unnamed.NowPlayingState
import unnamed.EpisodeFormatter
import unnamed.PartnerTrackingConfig
import unnamed.ProductJsonMapper
import unnamed.updatePlaybackProgress
import unnamed.PlayStatusNotifier
import unnamed.PlayTimeCounter
import unnamed.PlayerCallbacks
import unnamed.PreDownloadState
import unnamed.PreferenceStore
import unnamed.DownloadQuery
import unnamed.RemoteConfigManager2
import unnamed.EventBus2
import unnamed.ContextTracker
import unnamed.MultiWindowState
import unnamed.ShareHelper
import unnamed.StringUtils2
import unnamed.SubscriptionTier
import unnamed.SubtitleConfig
import unnamed.SubtitleManager
import unnamed.AdConfig2
import unnamed.HandshakeConfig
import unnamed.TrackingEvents
import unnamed.ValueUtils
import unnamed.VideoPlayer
import unnamed.DiscoverTab
import unnamed.applyVisibility
import unnamed.fadeInDefault
import unnamed.fadeInQuick
import unnamed.fadeInVisible
import unnamed.fadeOutGone
import unnamed.fadeOutGoneDefault
import unnamed.fadeOutHidden
import unnamed.fadeOutInvisible
import unnamed.fadeOutThen
import unnamed.WatchTimeReporter
import unnamed.WatchTimeTracker
import unnamed.WatchTimelineCallback
import unnamed.WatchTimelineTask

class VodVideo : BaseVideo, MyVideoView.OnStateChangedListener, MyVideoView.OnErrorClickListener,
    ChromecastViewUtils.ChromecastView, BaseVideoAdManager.OnVideoAdListener, MyVideoView.OnErrorListener {

    /**
     * Playback mode, read from index 0 of the vodVideo styled attributes in initAttrs and
     * DEMAND_VIDEO by default. Most methods branch on it, and a value equal to neither
     * DEMAND_VIDEO nor FOCUS_VIDEO makes those branches do nothing.
     */
    private var CurrentVideo = DEMAND_VIDEO
    private var mResolutionPicker: ResolutionPicker? = null
    private var mSubtitlePicker: SubtitleAndCaptionPicker? = null
    /**
     * Set by loadVideoPathSuccess and cleared by reSet. startVideo returns at once while it is
     * false, so no ad check or load can begin before the path has been delivered.
     */
    private var loadVideoSuccess = false
    private var iVideo: IVideo? = null
    /**
     * Becomes true once setVideoPath receives a non-empty path, or when casting ends. Until then
     * the lifecycle methods, recoverVideo and toTranslatePage skip their resume, teardown and
     * tracking work.
     */
    private var hasBeginPlaying = false
    /**
     * True while no prepared local source is held. setVideoPath sets it on entry and clears it
     * only after a full local load, and releasePlayer sets it. releasePlayer returns early while
     * it is true, and resumePlayerFromBackground uses it to choose between reloading the path and
     * resuming the existing player.
     */
    private var isRelease = false
    /**
     * True between onStop and onStart and after beforeDesTroy. While it is set and no cast session
     * is connected, handleMessage, setVideoPath, startVideo and onDemandPositionLoaded do nothing,
     * and onStateChanged ignores every state.
     */
    private var leave = false
    /**
     * Guards the one-time setup in videoReady for each load: controller display, seek bar markers,
     * duration dimensions and the view event. reSet clears it.
     */
    private var isFirstShowController = false
    private var fillParamsPad: RelativeLayout.LayoutParams? = null
    private var fillParamsPhone: ConstraintLayout.LayoutParams? = null
    private var reParamsPad: RelativeLayout.LayoutParams? = null
    private var reParamsPhone: ConstraintLayout.LayoutParams? = null
    private var foldHalfParamsPhone: ConstraintLayout.LayoutParams? = null
    /**
     * Last known content position in milliseconds, where -1 means unknown. It is filled by
     * videoProgress ticks, releasePlayer, seek-bar releases, cast returns and getPositionToSeek,
     * and read for casting, exit tracking and the completion percentage in back().
     */
    var playerPosition: Long = -1L
        private set
    /**
     * Watch position handed over by the position loader, in seconds, because getPositionToSeek
     * multiplies it by 1000. -1 means it has not arrived yet, and startVideo holds back demand
     * playback until it does.
     */
    private var demandPosition: Long = -1L
    /**
     * Incremented once per videoProgress tick while playing, so with ticks every 1000 ms it
     * approximates seconds played. loadVideoPathSuccess resets it to 0, and back(), videoEnd and
     * onEnded report it.
     */
    var playDuration: Long = 0
        private set
    /**
     * Pixel margins and button width that changeSmallWindowBase subtracts from the screen size to
     * get the usable seek bar width.
     */
    private val leftM = ResourceUtils.dp2px(16)
    private val rightM = ResourceUtils.dp2px(6)
    private val changeScreenW = ResourceUtils.dp2px(40)
    /**
     * Focus segment length and start in seconds, copied from NowPlayingState by initFocusVideo.
     * They place the focus marker on the seek bar and the focus label, and focusStartTime also
     * seeds the start position in getPositionToSeek.
     */
    private var timeDuration = 0f
    private var focusStartTime = 0f
    /**
     * Duration from the active player, set when it becomes ready or when casting shows its
     * controller. It is the seek bar maximum and the denominator when markers and labels are
     * placed.
     */
    private var videoTime: Long = 0
    @JvmField
    var first30 = false
    /**
     * Read once at construction. Together with ENTER_REFERRER it decides whether the gaVideo*
     * events are sent at all.
     */
    private val INSTANLL_REFERRER: String? = PreferenceStore.getString("INSTANLL_REFERRER", null)
    /**
     * Starts as BaseApplication.enterReferrer and becomes "1" after gaVideo30Stop or gaVideoOut.
     * After that the gaVideo* events fire only if INSTANLL_REFERRER equals "2".
     */
    private var ENTER_REFERRER: String

    /**
     * Set by toTranslatePage before the user leaves for another page, as share does. onPause then
     * only stops play-when-ready, onStop destroys the player, and onResume resumes it and clears
     * the flag, instead of calling the view's own lifecycle methods.
     */
    private var toTranslatePage = false
    /**
     * Set by reSet and cleared by setVideoPath. appearBrightness refuses to show the brightness
     * panel while it is true.
     */
    private var isReSet = false
    /**
     * True after appear shows the controller and false after disAppear hides it. Message 101 uses
     * it to toggle the controller on a single tap, and message 216 uses it to auto-hide.
     */
    private var seeBar = false

    /**
     * Set when playback reaches the end of a content window. resumePlayerFromBackground then stays
     * stopped instead of reloading, until reSet clears it.
     */
    private var isVipOnlyEnd = false

    /**
     * The censorship, L-shape and overlay managers are created on demand and released or dropped
     * in onDestroy, beforeDesTroy and reSet. The pause-ad manager is created once in init.
     */
    private var censorShipAdManager: CensorShipAdManager? = null
    private var lShapeAdManager: LShapeAdManager? = null
    private var overlayAdManager: OverlayAdManager? = null
    private var pauseADManager: PauseADManager? = null

    /**
     * Set when destroyVideo releases the view during an ad, so that release happens only once. It
     * is cleared on the next background resume of a demand video and by reSet.
     */
    private var playAd = false
    /**
     * Set once startVideo gets past all its guards. Until then onResume keeps retrying startVideo
     * for demand video.
     */
    private var hasCheckPreAd = false

    /**
     * Records that setVideoPathFirst has run. onAdCompleted uses it to choose a plain setVideoPath
     * or the censorship-checking setVideoPathFirst.
     */
    private var isSetVideoPathFirst = false
    /** message 相关变量  */
    private val AD_START = 214
    private val TAG_START_VIDEO_WITH_AD = 217
    private val TAG_SHOW_SUBTITLE = 212
    private val TAG_REFRESH_SUBTITLE = 213
    private val TAG_HIDE_SUBTITLE = 218
    private val TAG_V_SHOW_SUBTITLE = 219


    /**
     * Set when casting ends on a pre-ad while the page is in the background.
     * resumePlayerFromBackground consumes it and repeats the pre-ad check instead of resuming
     * content.
     */
    private var isPreAdFormChromeCast = false

    private var isPause = false
    /**
     * Lets startVideo pass its parental-lock guard. It is set by unlockParentalLocKSuccess and
     * cleared by reSet.
     */
    private var unlockParentalLockSuccess = false

    /**
     * Created in init for demand mode only. loadPosition, reached from initDemandVideo, relies on
     * it being present.
     */
    private var mPositionHelper: WatchTimeTracker? = null

    /**
     * Created in init for demand mode only and handed to the video view. Its start listener
     * switches the UI into ad mode when a VMAP ad begins.
     */
    private var mVideoAdManager: BaseVideoAdManager? = null

    // Player相关变量
    private var mVodPlayer: VodPlayer? = null
    /**
     * mViuPlayer is the player every control acts on. It points at mVodPlayer for local playback
     * and at mChromecastPlayer while casting, and each swap is followed by setPlayer so the base
     * view follows.
     */
    private var mChromecastPlayer: ChromecastPlayer? = null
    private var mViuPlayer: ViuPlayer? = null

    private var mAutoNextListener: AutoNextListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        ENTER_REFERRER = BaseApplication.enterReferrer
        // Attributes are read before init, so CurrentVideo already holds the final mode when init
        // decides whether to build the ad manager and the position helper.
        initAttrs(attrs)
        init()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val t = context.obtainStyledAttributes(attrs, AttrStyles.vodVideo)
            // Without an attribute set the DEMAND_VIDEO default stays. The typed array is recycled
            // at once after the single read.
            CurrentVideo = t.getInteger(0, DEMAND_VIDEO)
            t.recycle()
        }
    }

    /** ------------------------------------------------------- functions for BaseActivity ------------------------------------------------- */
    fun onStart() {
        // When casting, the local player is left alone. In multi-window mode an ad is resumed
        // here, because onResume returns before its own ad resume in that mode. If content has
        // begun, the "in" event is sent, and then the player is rebuilt through recoverVideo after
        // a page switch or in multi-window mode (where onStop destroyed it), or onStart is
        // forwarded to the view.
        leave = false

        if (ChromeCastUtils.isConnect()) {
            return
        }

        if (MultiWindowState.isInMultiWindowMode && AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mVideoAdManager?.resume()
        }

        if (!hasBeginPlaying) {
            return
        }
        gaVideoIn()
        /**
         * 进入视频 页
         */
        if (toTranslatePage || MultiWindowState.isInMultiWindowMode) {
            recoverVideo()
            // After recoverVideo rebuilds playback, a user pause or a running ad keeps the content
            // player from auto-playing and lets the wake lock go.
            if (isPause || AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
                WakeLockManager.setHeld(false)
                video.setPlayWhenReady(false)
                return
            }
        } else {
            video.onStart()
        }
    }

    fun onStop() {
        // leave is set first, so pending messages and callbacks stop acting. Once content has
        // begun, the "out" event is sent, plus the stop event if gaVideo30Start fired. The player
        // is destroyed on a page switch or in multi-window mode, because onStart rebuilds it
        // there; otherwise the view's onStop is called.
        leave = true

        if (ChromeCastUtils.isConnect()) {
            return
        }

        if (MultiWindowState.isInMultiWindowMode && AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mVideoAdManager?.pause()
        }

        if (!hasBeginPlaying) {
            return
        }
        gaVideoOut()
        if (first30) {
            gaVideo30Stop()
            first30 = false
        }


        /**
         * 离开视频 页
         */
        if (toTranslatePage || MultiWindowState.isInMultiWindowMode) {
            destroyVideo()
        } else {
            video.onStop()
        }
    }

    fun onResume() {
        // When the activity asks to resume on return and the user had paused, the pause is dropped
        // and the button switches back to the playing state.
        if ((mActivity as BaseActivity).playOnResume && isPause) {
            isPause = false
            setPlayButton(true)
        }

        /**
         * 全屏设置
         */
        if (mActivity.isFullScreen) {
            ContextTracker.hideSystemUi(mActivity)
        }

        // The cast manager learns the current source before the connect check, so a connected
        // session is put into this mode and onResume stops there.
        ChromeCastUtils.getChromeCastManager().setCurrentSource(CurrentVideo)
        if (ChromeCastUtils.isConnect()) {
            setPlayMode2(CurrentVideo, false, true)
            return
        }

        // A demand start blocked earlier (position not loaded, lock not passed, page hidden) is
        // retried on every resume. Once startVideo gets through, hasCheckPreAd is true and this
        // branch no longer fires.
        if (CurrentVideo == DEMAND_VIDEO && !hasCheckPreAd) {
            startVideo(PartnerTrackingConfig.instanceID)
            return
        }

        if (MultiWindowState.isInMultiWindowMode) {
            return
        }
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mVideoAdManager?.resume()
        }
        lShapeAdManager?.onResume()
        if (!hasBeginPlaying) {
            return
        }

        // After a page switch, playback resumes only if the user had not paused it, or an ad is
        // running, and the parental-lock view is hidden; the flag is then cleared. A return from
        // the background goes through recoverVideo instead, which may show the lock.
        if (toTranslatePage) {

            if (!isPause || AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
                if (!mParentalLockVODFailedView.isShowing) {
                    resumeFromPause()
                } // 非暫停 || 廣告 || 不提示父母鎖
            }

            toTranslatePage = false
        } else {
            // 從背景進來
            if (!mParentalLockVODFailedView.isShowing) {
                recoverVideo()
            }
        }
    }

    fun onPause() {
        // Nothing is paused while casting, and in multi-window mode onStop handles teardown.
        // Otherwise ads and the L-shape ad pause, and once content has begun the demand watch
        // position is reported before the player stops.
        if (ChromeCastUtils.isConnect()) {
            return
        }
        if (MultiWindowState.isInMultiWindowMode) {
            return
        }
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mVideoAdManager?.pause()
        }
        lShapeAdManager?.onPause()
        if (!hasBeginPlaying) {
            return
        }

        if (CurrentVideo == DEMAND_VIDEO) {
            WatchTimeReporter.reportWatchTimeProgress(video.player)
            video.player?.let {
                AnalyticsHelper.reportDemandTime(it.currentPosition)
            }
        }

        // A page switch only stops play-when-ready and keeps the player prepared, so onResume can
        // continue with resumeFromPause. A user pause is left untouched.
        if (toTranslatePage) {
            if (!isPause || AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
                WakeLockManager.setHeld(false)
                video.setPlayWhenReady(false)
            }
            return
        }
        // 返回背景
        video.onPause()
    }

    fun onDestroy() {
        // Ad managers are torn down first; the overlay manager has no release call and is only
        // dropped. The cast player's listener is cleared, and the InfoLine dialog is dismissed.
        mVideoAdManager?.destroyAll()
        if (censorShipAdManager != null) {
            censorShipAdManager?.release()
            censorShipAdManager = null
        }
        lShapeAdManager?.let { lShapeAdManager ->
            lShapeAdManager.release()
            this.lShapeAdManager = null
        }
        if (overlayAdManager != null) {
            overlayAdManager = null
        }

        mChromecastPlayer!!.setListener(null)

        val dialog = InfoLineDialog.currentDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            InfoLineDialog.currentDialog = null
        }

        // The cast button monitor is removed before the connect check, so it goes away even when a
        // cast session continues and the local player is not released.
        mBtnChromeCast.removeUserStateChangedMonitor()
        if (ChromeCastUtils.isConnect()) {
            return
        }
        video.clearAdLayout()
        releasePlayer()
        video.onDestroy()
        PlayStatusNotifier.destroy()
    }

    /**
     * 暫停
     */
    private fun pause() {
        // Stops the active player and removes pending auto-hide (216) and brightness-hide (104)
        // messages, so the controller and panel stay up while paused. Demand video reports its
        // watch time at the moment of pausing.
        WakeLockManager.setHeld(false)
        mHandler.removeMessages(216)
        mHandler.removeMessages(104)
        isPause = true
        mViuPlayer!!.pause()
        setPlayButton(false)

        if (CurrentVideo == DEMAND_VIDEO) {
            WatchTimeReporter.reportWatchTimeProgress(video.player)
            video.player?.let {
                AnalyticsHelper.reportDemandTime(it.currentPosition)
            }
        }
        /**
         * 暂停
         */
        TrackingDimensions2.createEventFacade().event_videoPause(Screen.VIDEO_PLAYER)
    }

    /**
     * 播放
     */
    private fun resumeFromPause() {
        // isPause is cleared before play starts, so later checks in the handler and in disAppear
        // see the playing state. The host activity is told through onVideoResumed.
        isPause = false
        mViuPlayer!!.play()
        if (mActivity != null) {
            (mActivity as BaseActivity).onVideoResumed()
        }
        // 设置播放按钮为暂停按钮
        setPlayButton(true)
        clearTimeAndReset()
        /**
         * 恢复播放
         */
        TrackingDimensions2.createEventFacade().event_videoResume(Screen.VIDEO_PLAYER)
    }

    /** ---------------------------------------------------功能-------------------------------------------------------- */
    fun back() {
        // In full screen, back only calls changeScreen, which on phones does nothing beyond
        // clearTimeAndReset. Otherwise it tracks leaving, stores the completion percentage, tears
        // down and finishes the activity.
        if (mActivity.isFullScreen) {
            changeScreen()
        } else {
            when (CurrentVideo) {
                DEMAND_VIDEO -> {
                    val player = video.player
                    // For demand video the stop event is skipped while an ad is running, but the
                    // leave event is sent in both cases.
                    if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
                        TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, player)
                    }
                    TrackingEvents.trackVideoLeave(Screen.VIDEO_PLAYER, player)
                    val map = HashMap<String, Any>()
                    ProductJsonMapper.putContentParams(map)
                    AnalyticsLogger.logEvent(
                        "vod_back_btn", map
                    )
                    // Exit and play-duration analytics are sent only when no cast session is
                    // connected.
                    if (!ChromeCastUtils.isConnect()) {
                        AnalyticsLogger.trackExit(1, CurrentVideo, playerPosition, false)
                        AnalyticsLogger.trackPlayDuration(playDuration)
                    }
                }
                FOCUS_VIDEO -> {
                    val player = video.player
                    TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, player)
                    TrackingEvents.trackVideoLeave(Screen.VIDEO_PLAYER, player)
                    if (!ChromeCastUtils.isConnect()) {
                        AnalyticsLogger.trackExit(CurrentVideo, playerPosition)
                        AnalyticsLogger.trackPlayDuration(playDuration)
                    }
                }
            }
            // Completion percentage of ContentWindowState.duration, truncated, with negatives
            // clamped to 0. Example: playerPosition 30000 and duration 120000 give 30000 / 120000
            // * 100 = 25. An unknown playerPosition of -1 gives 0.
            var progress = 0
            try {
                progress = (playerPosition * 1.0 / ContentWindowState.INSTANCE.duration * 100).toInt()
                if (progress < 0) {
                    progress = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The percentage is stored before beforeDesTroy resets the shared content state.
            RemoteConfigManager2.INSTANCE.setVideoCompletionThreshold(progress)
            beforeDesTroy()
            mActivity.finish()
        }
    }

    /**
     * ---------------------------------------------------视频相关-----------------------------------------------------
     */
    /**
     * VideoView 綁定狀態監聽
     */
    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Ignored while the page is stopped. States 2 and 5 show loading. States 3 and 6 go to
        // videoReady, with 6 passed as isSeek. State 4 runs the end-of-content path.
        if (leave) {
            return
        }
        when (playbackState) {
            2, 5 -> video.showLoading()
            3, 6 -> {
                if (CurrentVideo == DEMAND_VIDEO) {
                    // The content-window screen toggle is recomputed at every ready state. It is
                    // shown only when a window is needed and no ad is running.
                    ivContentWindowChangeScreen.visibility = if (ContentWindowState.INSTANCE.needContentWindowShow()
                                    && !AdInfoManager.INSTANCE.isAd(CurrentVideo)) View.VISIBLE else View.GONE
                }
                videoReady(playWhenReady, playbackState == 6)
            }
            4 -> {
                // At the end of content a pending VMAP post-roll plays first, and onAdCompleted
                // with isVmapPostAd later calls videoEnd. Content-window playback skips the
                // post-roll and ends directly.
                if (!ContentWindowState.INSTANCE.needContentWindowShow() && AdInfoManager.INSTANCE.isVmapAd(CurrentVideo) &&
                        mVideoAdManager != null && mVideoAdManager!!.isHasVmapPostRollAd) {
                    mVideoAdManager!!.vmapContentComplete()
                    return
                }
                videoEnd()
            }
            else -> {
            }
        }
    }

    /**
     * Runs at every ready state. For demand content that will play without an ad, it re-posts the
     * watch sync message 203 after the configured interval and schedules the analytics message.
     * Then it refreshes the duration and seek bar, chooses subtitles, and on the first ready state
     * after a load does the one-time controller and tracking setup.
     */
    private fun videoReady(playWhenReady: Boolean, isSeek: Boolean) {
        if (CurrentVideo == DEMAND_VIDEO && playWhenReady && !AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mHandler.removeMessages(203)
            mHandler.sendEmptyMessageDelayed(203, AdConfig2.INSTANCE.getIntervalSyncPlayOfVideo())
            AnalyticsHelper.scheduleAtsMessage(mHandler)
        }

        if (!first30) {
            gaVideo30Start()
            first30 = true
        }

        video.dismissLoading()
        // Any pending progress tick is removed here, and a new 215 is posted at the end, so only
        // one progress loop runs after each ready state.
        mHandler.removeMessages(215)
        videoTime = mViuPlayer!!.duration
        // The vip-only view gets the time left until vipOnlyEndTime along with the current
        // position.
        vipOnly.refreshPlayingTime(
                ContentWindowState.INSTANCE.vipOnlyEndTime - mViuPlayer!!.currentPosition, mViuPlayer!!.currentPosition)
        mBar.setTotalTime(videoTime.toInt())
        mBar.setMax(videoTime.toInt())

        if (!ContentWindowState.INSTANCE.needContentWindowShow() && !AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            mainVideo.isClickable = true
        }

        /* show subtitle */
        if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            // After a seek, selectSecondSub is used; otherwise the stored subtitle number is
            // applied again with the true flag.
            if (isSeek) {
                video.selectSecondSub()
            } else {
                video.selectSub(SubtitleManager.INSTANCE.subNum, true)
            }
            if (!isFirstShowController) {
                vipOnly.refreshPlayingUI()
                // For a content window only the screen toggle shows and the back button hides.
                // Normal content shows the full controller and draws ad markers (demand) or the
                // focus segment (focus) on the seek bar.
                if (ContentWindowState.INSTANCE.needContentWindowShow()) {
                    ivContentWindowChangeScreen.visibility = View.VISIBLE
                    rlBackButton.visibility = View.GONE
                } else {
                    appearAll()
                    mBar.setBitmapBottom()
                    if (CurrentVideo == DEMAND_VIDEO) {
                        mBar.setBitmapFocusAd(DemandContentHolder.INSTANCE.adInfoList, videoTime)
                    } else if (CurrentVideo == FOCUS_VIDEO) {
                        mBar.setBitmapFocus(timeDuration, focusStartTime, videoTime)
                    }
                    mainVideo.isClickable = true
                }
                isFirstShowController = true
                // The duration is recorded in whole seconds. Example: 1,500,500 ms is stored as
                // 1500.
                TrackingDimensions2.setDimensionString(Dimension.EPISODE_DURATION,
                        TrackingDimensions2.formatLongValue(mViuPlayer!!.duration / 1000))
                updateEpisodeDuration(CurrentVideo, mViuPlayer!!.duration / 1000)

                // back() divides by this duration to get the completion percentage.
                ContentWindowState.INSTANCE.duration = mViuPlayer!!.duration

                if (VideoSourceManager.INSTANCE.isPlayingDownloadVideo()) {
                    TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "local_download")

                } else {
                    TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote")
                }

                TrackingEvents.trackVideoWatching(Screen.VIDEO_PLAYER, video.player, CurrentVideo)

                if (CurrentVideo == DEMAND_VIDEO) {
                    val seriesTagList = DemandContentHolder.INSTANCE.seriesTagList
                    if (!ListUtils2.isEmpty(seriesTagList)) {
                        for (seriesTag in seriesTagList!!) {
                            if (seriesTag == null || ValueUtils.parseInt(seriesTag.id) == -1
                                    || ListUtils2.isEmpty(seriesTag.tags)) {
                                break
                            }
                        }
                    }

                    // The VideoView event carries only the category and series names that are
                    // non-null.
                    val parameters = Bundle()
                    val CategoryName = DemandContentHolder.INSTANCE.categoryName
                    if (CategoryName != null) {
                        parameters.putString("CategoryName", CategoryName)
                    }
                    val SeriesName = DemandContentHolder.INSTANCE.seriesName
                    if (SeriesName != null) {
                        parameters.putString("SeriesName", SeriesName)
                    }
                    AnalyticsHolder.firebaseAnalytics.logEvent("VideoView", parameters)
                }

            }
            // Message 2 on the shared handshake handler is restarted on every non-ad ready state.
            // releasePlayer and reSet remove it.
            val handshakeHandler = HandlerHolder.instance.handler
            handshakeHandler.removeMessages(2)
            handshakeHandler.sendEmptyMessageDelayed(2, HandshakeConfig.INSTANCE.Time_HANDSHAKE_AMA)
        }
        mHandler.sendEmptyMessage(215)
    }

    private fun videoEnd() {
        // Stops the progress loop and marks the end. A content window ends in its end UI and sets
        // isVipOnlyEnd, so later resumes stay stopped. Otherwise demand watch time is reset to the
        // start, the play duration is tracked, and the next episode or focus item loads when its
        // id is positive. If there is none, seriesVideoEnd takes over.
        mHandler.removeMessages(215)
        isVideoEnd = true
        /**
         * 影片播放完畢
         */
        TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER)
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            vipOnly.refreshPlayEndUI(ContentWindowState.INSTANCE.freeTime, mViuPlayer!!.duration)
            ivContentWindowChangeScreen.visibility = View.VISIBLE
            isVipOnlyEnd = true
            return
        }
        video.reSetLoading()

        if (CurrentVideo == DEMAND_VIDEO) {
            WatchTimeReporter.reportInitialWatchTime()
            AnalyticsHelper.reportDemandTime(0L)
        }

        if (CurrentVideo == DEMAND_VIDEO) {
            AnalyticsLogger.trackPlayDuration(playDuration)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            AnalyticsLogger.trackPlayDuration(playDuration)
        }
        if (CurrentVideo == DEMAND_VIDEO && NextEpisodeState.INSTANCE.id > 0 || CurrentVideo == FOCUS_VIDEO && FocusSourceState.id > 0) {
            next(false)
            return
        }
        seriesVideoEnd()
    }

    private fun seriesVideoEnd() {
        // When setSeriesVideoEnd returns false (and always while casting or in a content window),
        // the item is treated as the last one: the player is released, the stop is tracked and
        // full screen is left.
        video.dismissLoading()
        if (!showAutoNextRecommendationWhileSeriesVideoEnd()) {
            onLastFinish()
            TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, video.player)
            if (mActivity.isFullScreen) {
                changeScreen()
            }
        }
    }

    fun onEnded() {
        // End handler for cast playback. Events are tagged with the "Big Screen" mode, and the
        // dimension is set back to "portrait" right after each one. It follows videoEnd's path but
        // loads the next item with isChromeCast true and does not try auto-next recommendations.
        val dimension = Dimension.SCREEN_MODE
        TrackingDimensions2.setDimensionString(dimension, "Big Screen")
        TrackingDimensions2.createEventFacade().event_videoCompleteWatching(Screen.VIDEO_PLAYER)
        TrackingDimensions2.setDimensionString(dimension, "portrait")
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            vipOnly.refreshPlayEndUI(ContentWindowState.INSTANCE.freeTime, mViuPlayer!!.duration)
            ivContentWindowChangeScreen.visibility = View.VISIBLE
            isVipOnlyEnd = true
            return
        }
        if (CurrentVideo == DEMAND_VIDEO && !ContentWindowState.INSTANCE.needContentWindowShow()) {
            WatchTimeReporter.reportInitialWatchTime()
            AnalyticsHelper.reportDemandTime(0L)
        }
        if (CurrentVideo == DEMAND_VIDEO) {
            AnalyticsLogger.trackPlayDuration(playDuration)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            AnalyticsLogger.trackPlayDuration(playDuration)
        }
        if (CurrentVideo == DEMAND_VIDEO && NextEpisodeState.INSTANCE.id > 0 || CurrentVideo == FOCUS_VIDEO && FocusSourceState.id > 0) {
            next(true)
            return
        }
        TrackingDimensions2.setDimensionString(dimension, "Big Screen")
        TrackingEvents.trackVideoStop(Screen.VIDEO_PLAYER, video.player)
        TrackingDimensions2.setDimensionString(dimension, "portrait")
        onLastFinish()
        if (mActivity.isFullScreen) {
            changeScreen()
        }
    }

    private fun retryVideo(isAutoNext: Boolean = false) {
        // Reloads the current product, from the retry button or from auto-next's retry. Demand
        // video reloads DemandContentHolder's productId with exit reason 3, and focus video
        // reloads NowPlayingState.productFocusId. CastState.reProductInfoSet runs first when a
        // cast session is connected.
        if (iVideo == null) {
            return
        }

        val isCast = ChromeCastUtils.isConnect()
        if (isCast) {
            CastState.INSTANCE.reProductInfoSet()
        }

        if (CurrentVideo == DEMAND_VIDEO) {
            AnalyticsLogger.trackExit(3, CurrentVideo, playerPosition, isAutoNext)
            iVideo!!.loadFocusProduct(DemandContentHolder.INSTANCE.productId, isCast)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            AnalyticsLogger.trackExit(CurrentVideo, playerPosition)
            iVideo!!.loadFocusProduct(NowPlayingState.productFocusId, isCast)
        }
    }

    private fun next(isChromeCast: Boolean, isAutoNext: Boolean = false) {
        // Loads the next episode (demand) or next focus item through iVideo. isChromeCast is
        // passed to loadFocusProduct, and isAutoNext is used only by the demand exit tracking.
        if (iVideo == null) {
            return
        }
        if (CurrentVideo == DEMAND_VIDEO) {
            /**
             * Next Episode Button
             */
            AnalyticsLogger.trackExit(3, CurrentVideo, playerPosition, isAutoNext)
            iVideo!!.loadFocusProduct(NextEpisodeState.INSTANCE.id, isChromeCast)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            AnalyticsLogger.trackExit(CurrentVideo, playerPosition)
            iVideo!!.loadFocusProduct(FocusSourceState.id, isChromeCast)
        }
    }

    /**
     * 最后一集播完。
     */
    private fun onLastFinish() {
        // The cast position goes back to 0 and the view is released. Gesture-driven control
        // changes are blocked, and only the retry button stays visible. isLastFinish also makes
        // disAppear always hide and makes container taps do nothing.
        ChromeCastUtils.setCurrentPosition(0)

        video.release()
        isLastFinish = true
        GestureView.closeChange = true
        disAppearAll(false)
        ivPlayRetry.visibility = View.VISIBLE
        applyVisibility(View.GONE, btnSkip)
    }

    /**
     * 先检查审查广告，再播放st
     */
    private fun setVideoPathFirst(path: String) {
        // First content load after ads. A configured censorship clip that has not been shown yet
        // plays instead, and this returns. Otherwise the censorship manager is dropped, the
        // quality is reported for network playback that is not a download, and the path is loaded.
        isSetVideoPathFirst = true

        if (isCensorShipAd()) {
            return
        }
        censorShipAdManager = null

        if (NetworkUtils3.isAnyConnected() && !VideoSourceManager.INSTANCE.needPlayDownloadVideo()) {
            AnalyticsReporter.reportQuality(VideoSourceManager.INSTANCE.hd)
        }
        setVideoPath(path)
    }

    /**
     * Works out where setVideoPath seeks, in milliseconds, and consumes one-shot sources so each
     * applies once. For demand video the order is: the guest's watched percentage, then iVideo's
     * start time (seconds), then demandPosition (seconds). If none applies, a non-negative
     * playerPosition, such as one saved by releasePlayer, is kept, and -1 becomes 0. The result is
     * mirrored into ContentWindowState.playPosition.
     */
    private fun getPositionToSeek(): Long {
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            val vipOnlyStartPosition = ContentWindowState.INSTANCE.vipOnlyStartPosition
            // A pending vip-only start position is consumed once. It is copied into playerPosition
            // and both ContentWindowState fields are cleared, so this call then returns 0.
            if (vipOnlyStartPosition > 0L) {
                playerPosition = vipOnlyStartPosition
                ContentWindowState.INSTANCE.playPosition = 0L
                ContentWindowState.INSTANCE.vipOnlyStartPosition = 0L
            }
            return ContentWindowState.INSTANCE.playPosition
        }
        if (CurrentVideo == DEMAND_VIDEO) {
            val demandVideo = iVideo
            if (demandVideo != null) {
                val percent = (demandVideo as IDemandVideo).getWatchedPercent()
                // 未登录时按百分比计算播放位置
                val usePercent = !SubscriptionTier.isLoggedIn() && DemandContentHolder.INSTANCE.timeDuration > 0L && percent > 0
                if (usePercent) {
                    // Example: 40 percent of a timeDuration of 600000 gives 240000. The percentage
                    // is then set to -1 so the next load ignores it.
                    playerPosition = (iVideo as IDemandVideo).getWatchedPercent() * DemandContentHolder.INSTANCE.timeDuration / 100L
                    (iVideo as IDemandVideo).setWatchedPercent(-1)
                } else if ((iVideo as IDemandVideo).getStartTime() > 0) {
                    playerPosition = ((iVideo as IDemandVideo).getStartTime() * 1000).toLong()
                    (iVideo as IDemandVideo).resetStartTime()
                } else if (demandPosition > 0L) {
                    // demandPosition is in seconds, so 95 becomes 95000. It is then marked used
                    // with -1.
                    playerPosition = demandPosition * 1000L
                    demandPosition = -1L
                } else if (playerPosition < 0L) {
                    playerPosition = 0L
                }
            }
        } else if (CurrentVideo == FOCUS_VIDEO) {
            var position = playerPosition
            // A known focus position, for example after returning from cast or a resolution
            // change, wins over the configured start time. This path returns without touching
            // ContentWindowState.INSTANCE.playPosition.
            if (position > 0L) {
                return position
            }
            // focusStartTime is in seconds and its fraction is dropped before scaling: 12.7 gives
            // 12000. The -1 left by reSet counts as no start time.
            if (focusStartTime > 0f) {
                position = focusStartTime.toLong() * 1000L
                playerPosition = position
            }
            if (position < 0L) {
                playerPosition = 0L
            }
        }
        ContentWindowState.INSTANCE.playPosition = playerPosition
        return playerPosition
    }

    /**
     * 播放
     */
    private fun setVideoPath(path: String) {
        // isRelease stays true until the end, so any early return leaves the player counted as
        // released. An empty path returns before hasBeginPlaying is set. A hidden, non-casting
        // page returns after hasBeginPlaying is set, so recoverVideo reloads this path on return.
        isRelease = true
        isReSet = false
        if (StringUtils2.isEmpty(path)) {
            return
        }

        hasBeginPlaying = true

        ChromeCastUtils.getChromeCastManager().setCurrentSource(CurrentVideo)
        if (ChromeCastUtils.isConnect()) {
            setPlayMode2(CurrentVideo, false, true)
        }

        if (leave && !ChromeCastUtils.isConnect()) {
            return
        }

        WakeLockManager.setHeld(true)

        video.setLoadingColorRed()

        // The position is computed before the cast check, so a cast hand-off starts at the same
        // point the local player would.
        val positionToSeek = getPositionToSeek()
        PlayStatusNotifier.setText(ResourceUtils.getString(R.string.video_page_now_playing), CurrentVideo)

        if (CurrentVideo == DEMAND_VIDEO) {
            // A true result from isChromecast ends the method before the local player is prepared;
            // the position and the play state (!isPause) are passed along.
            if (ChromecastViewUtils.isChromecast(
                            mActivity,
                            DemandContentHolder.INSTANCE.productAllowChromeCast,
                            positionToSeek.toInt(),
                            !isPause,
                            this,
                            DemandContentHolder.INSTANCE.seriesName,
                            DemandContentHolder.INSTANCE.playProductNum.toString(),
                            DemandContentHolder.INSTANCE.categoryName, CurrentVideo)
            ) {
                return
            }
        }

        if (CurrentVideo == FOCUS_VIDEO) {
            if (ChromecastViewUtils.isChromecast(
                            mActivity, NowPlayingState.productAllowChromeCast,
                            positionToSeek.toInt(), !isPause, this, NowPlayingState.nowSeriesName,
                            NowPlayingState.nowProductNum.toString(), NowPlayingState.name,
                            CurrentVideo)
            ) {
                return
            }
        }

        // For downloaded files, the subtitle rows stored for this product are read from the local
        // database. A read failure leaves the empty list, and an unknown mode queries product id
        // -1.
        if (path.startsWith("file://")) {
            // 取得字幕用
            val product_id = if (CurrentVideo == DEMAND_VIDEO) {
                DemandContentHolder.INSTANCE.productId
            } else if (CurrentVideo == FOCUS_VIDEO) {
                NowPlayingState.productId
            } else {
                -1
            }
            val db = DbFactory.create()
            db.allowTransaction = true
            var product_subtitles: List<Product_Subtitle>? = ArrayList()
            try {
                val query = DownloadQuery.from(Product_Subtitle::class.java)
                query.where = ColumnUtils.equalTo(product_id, "product_id")
                product_subtitles = db.findAll(query)
            } catch (e: DbException) {
                e.printStackTrace()
            }

            SubtitleConfig.setUnderLineSubtitle(product_subtitles)
        }

        // The seek follows right after the path is set, and play-when-ready follows isPause, so a
        // load made while paused does not start playing.
        if (CurrentVideo == DEMAND_VIDEO) {
            video.setVideoPath(
                    path,
                    SubtitleManager.INSTANCE.getAppSubtitles(DemandContentHolder.INSTANCE.productId))
        } else if (CurrentVideo == FOCUS_VIDEO) {
            video.setVideoPath(
                    path,
                    SubtitleManager.INSTANCE.getAppSubtitles(NowPlayingState.productId))
        }
        video.selectSub(SubtitleManager.INSTANCE.subNum, false)
        mViuPlayer!!.seekTo(positionToSeek)
        video.setPlayWhenReadyOnlyForVideo(!isPause)
        mResolutionPicker!!.refreshTextIcon()

        if (mActivity.isFullScreen) {
            ContextTracker.hideSystemUi(mActivity)
        } else {
            ContextTracker.showSystemUi(mActivity)
        }
        // Reached only after a local load, so a later releasePlayer call will save the position
        // and release again.
        isRelease = false
    }

    private fun initPicker() {
        // Fresh subtitle and resolution pickers are built on every load and replace whatever the
        // top container held. Both post to mHandler, and handleMessage reloads the path on message
        // 204.
        val subtitlePicker = SubtitleAndCaptionPicker(mActivity, mHandler)
        mSubtitlePicker = subtitlePicker
        subtitlePicker.init()
        // 画质
        val resolutionPicker = ResolutionPicker(mActivity, mHandler, CurrentVideo)
        mResolutionPicker = resolutionPicker
        resolutionPicker.init(mBtnResolution)
        removeAllContainerChildTop()
        addContainerChildTop(subtitlePicker)
        addContainerChildTop(resolutionPicker)

        resolutionPicker.gaSetVideo(video)
    }

    /** -------------------------------------广告相关------------------------------------------  */
    /**
     * 判断是否需要请求广告
     */
    private fun checkAd(adInstanceID: String?) {
        // Focus video has no pre-roll handling and loads directly. A demand video with neither an
        // ad list nor a VMAP ad loads directly and records that no ad was available. Otherwise
        // AdInfoManager receives the ad data, demandPosition and mHandler, and loading is left to
        // the ad flow.
        if (CurrentVideo == FOCUS_VIDEO) {
            setVideoPathFirst(VideoSourceManager.INSTANCE.getAppPath())
            return
        }

        if (CurrentVideo != DEMAND_VIDEO) {
            return
        }
        // 广告显示与请求前的准备
        if (mActivity.isFullScreen) {
            ContextTracker.hideSystemUi(mActivity)
        } else {
            ContextTracker.showSystemUi(mActivity)
        }
        if (!ListUtils2.isNotEmpty(DemandContentHolder.INSTANCE.adList) && DemandContentHolder.INSTANCE.vmapAd == null) {
            setVideoPathFirst(VideoSourceManager.INSTANCE.getAppPath())
            TrackingDimensions2.createEventFacade().event_vastAdUnavailable(Screen.VIDEO_PLAYER)
            return
        }

        AdInfoManager.INSTANCE.setAd(CurrentVideo, DemandContentHolder.INSTANCE.adList, demandPosition,
                mHandler, adInstanceID, DemandContentHolder.INSTANCE.productId, DemandContentHolder.INSTANCE.vmapAd)
    }

    private fun startVideo(instanceID: String?) {
        // Whichever of these calls arrives last starts playback: loadVideoPathSuccess,
        // onDemandPositionLoaded, onResume or the unlock callback. Every call must find the path
        // loaded, a demand position present, any parental lock unlocked, and the page visible or
        // casting. A content window either plays its permitted part through checkAd or goes
        // straight to videoEnd.
        if (!loadVideoSuccess) {
            return
        }
        if (CurrentVideo == DEMAND_VIDEO && demandPosition == -1L) {
            return
        }
        if (ContentWindowState.INSTANCE.isParentalLockLimited() && !unlockParentalLockSuccess) {
            return
        }
        if (leave && !ChromeCastUtils.isConnect()) {
            return
        }
        hasCheckPreAd = true
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            // Before a content window plays, ChromecastViewUtils is asked to stop the current cast
            // media.
            if (ChromeCastUtils.isConnect()) {
                ChromecastViewUtils.stopCurrentMediaBecauseCurrentVideoNotAllow(false)
            }
            if (ContentWindowState.INSTANCE.needContentWindowPlay()) {
                checkAd(instanceID)
                return
            }
            videoEnd()
            return
        }
        if (CurrentVideo == DEMAND_VIDEO) {
            val demandVideo = iVideo
            if (demandVideo != null) {
                (demandVideo as IDemandVideo).getWatchedPercent()
                SubscriptionTier.isLoggedIn()
            }
        }
        checkAd(instanceID)
    }

    private fun isCensorShipAd(): Boolean {
        // Starts the censorship clip only for demand local playback with a clip URL that has not
        // yet been shown. It marks the clip as shown and hides the ad top view. It returns true
        // when the clip started, which tells setVideoPathFirst to wait.
        if (CurrentVideo != DEMAND_VIDEO) {
            return false
        }

        if (ChromeCastUtils.isConnect()) {
            return false
        }

        if (TextUtils.isEmpty(DemandContentHolder.INSTANCE.censorship_ads_mp4_url)) {
            return false
        }

        if ((DemandContentHolder.INSTANCE.isShowCensorshipAds)) {
            return false
        }

        censorShipAdManager = CensorShipAdManager(context, video, this)
        censorShipAdManager!!.play(DemandContentHolder.INSTANCE.censorship_ads_mp4_url)
        DemandContentHolder.INSTANCE.isShowCensorshipAds = true

        hideAdTopView()
        PlayStatusNotifier.setText(ResourceUtils.getString(R.string.video_page_now_playing), CurrentVideo)

        return true
    }

    override fun onAdCompleted(isPreAd: Boolean, isVmapPostAd: Boolean) {
        // Ad end callback. A VMAP post-roll finishes the content through videoEnd, and nothing
        // more happens once the content has ended. Otherwise the content path loads again, through
        // setVideoPathFirst after a pre-roll or when the censorship check has not run, and the
        // pause ad and auto-next view are restored.
        showAdTopView()
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            vipOnly.refreshPlayingUI()
            ivContentWindowChangeScreen.visibility = View.VISIBLE
        }
        if (isVmapPostAd) {
            videoEnd()
            return
        }
        if (isVideoEnd) {
            return
        }
        val path = VideoSourceManager.INSTANCE.getAppPath()
        if (isPreAd || !isSetVideoPathFirst) {
            setVideoPathFirst(path)
        } else {
            setVideoPath(path)
        }

        requestPauseAd()
        viewAutoNext.setStatusByVodAd(CurrentVideo,
                AutoNextDisplayType.DISPLAY
        )
    }

    /** -------------------------------------LShape功能相關---------------------------------  */
    private fun showLShapeAd(currentPosition: Long) {
        // Called from each demand progress tick. The manager is built once with the dismiss and
        // finish callbacks, and every tick passes it the current position.
        var manager = lShapeAdManager
        if (manager == null) {
            manager = LShapeAdManager(
                    CurrentVideo,
                    flLShapeAd,
                    mainVideo,
                    { onLShapeAdDismissed() },
                    { onLShapeAdFinished(currentPosition) }
            )
            lShapeAdManager = manager
        }
        manager.observeLShapeAd(currentPosition)
    }

    private fun onLShapeAdFinished(currentPosition: Long) {
        // Gesture control changes are allowed again. The controller returns only when the gesture
        // layer is visible and no ad is running. The free-to-premium view shows the playing state
        // until freeToPremiumEndTime and its premium prompt after it.
        GestureView.closeChange = false
        if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            if (gestureLayout.visibility == View.VISIBLE) appearAll()
        } else {
            disAppearAll(true)
        }
        if (ContentWindowState.INSTANCE.needShowFreeToPremiumLayout()) {
            if (ContentWindowState.INSTANCE.freeToPremiumEndTime - currentPosition >= 0) {
                vipOnly.refreshPlayingUI()
            } else {
                vipOnly.refreshFreeToPremium()
            }
        }
    }

    /** -------------------------------------Overlay功能相關---------------------------------  */
    private fun showOverlay(currentPosition: Long) {
        // Called from each demand progress tick. The manager is built once, and every tick passes
        // it the position.
        var manager = overlayAdManager
        if (manager == null) {
            manager = OverlayAdManager(CurrentVideo,
                    overlayView,
                    imgOverlay,
                    { onOverlayShown() },
                    { onOverlayHidden() }
            )
            overlayAdManager = manager
        }
        manager.observeOverlay(currentPosition)
    }

    private fun onOverlayShown() {
        // Callback that allows gesture control changes and shows the controller unless an ad is
        // running.
        GestureView.closeChange = false
        if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            appearAll()
        }
    }

    private fun onOverlayHidden() {
        // Callback that blocks gesture control changes, hides the controller while keeping the
        // back button, closes the pause ad and closes auto-next.
        GestureView.closeChange = true
        disAppearAll(false)
        closePauseAd()
        viewAutoNext.setStatusByVodAd(CurrentVideo,
                AutoNextDisplayType.CLOSE
        )
    }

    /** ----------------------------------ChromeCast相關------------------------------------------  */
    private fun isContentAllowCasting(): Boolean {
        return CurrentVideo == DEMAND_VIDEO && DemandContentHolder.INSTANCE.productAllowChromeCast
                || CurrentVideo == FOCUS_VIDEO && NowPlayingState.productAllowChromeCast
                || ContentWindowState.INSTANCE.needContentWindowShow()
    }

    private fun getCurrentSub(): Int {
        // Subtitle index 0 is used before any picker exists.
        val subtitlePicker = mSubtitlePicker ?: return 0
        return subtitlePicker.getCurrentSub()
    }

    override fun castByBegin(position: Int, autoPlay: Boolean) {
        // Starts a cast from the given position with the current subtitle, then routes all
        // controls to the cast player.
        if (CurrentVideo == DEMAND_VIDEO) {
            ChromeCastUtils.cast(position, autoPlay, getCurrentSub())
        } else if (CurrentVideo == FOCUS_VIDEO) {
            ChromeCastUtils.focusCast(position, autoPlay, getCurrentSub())
        }
        mViuPlayer = mChromecastPlayer
        setPlayer(mViuPlayer)
    }

    private fun castByVideoMid() {
        // Moves running playback to the cast session at playerPosition and keeps the play or pause
        // state. The screen mode dimension is "Big Screen" only for the change event and returns
        // to "portrait".
        mViuPlayer = mChromecastPlayer
        setPlayer(mViuPlayer)
        if (CurrentVideo == DEMAND_VIDEO) {
            ChromeCastUtils.castByMid(playerPosition, !isPause, getCurrentSub())
        } else {
            ChromeCastUtils.focusCastByMid(playerPosition, !isPause, getCurrentSub())
        }
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "Big Screen")
        TrackingDimensions2.createEventFacade().event_videoChangeScreenMode(Screen.VIDEO_PLAYER)
        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait")
    }

    fun connectChromeCast() {
        // Order matters: sync messages stop, and releasePlayer saves the local position into
        // playerPosition before castByVideoMid reads it.
        mHandler.removeMessages(203)
        mHandler.removeMessages(2031)
        releasePlayer()
        castByVideoMid()
        appearChromecastController()

        closePauseAd()
    }

    /**
     * 投影結束后的處理
     */
    fun disconnectChromeCast(
        isAd: Boolean,
        mid: Long,
        isPaused: Boolean
    ) {
        // Hands control back to the local player after casting. isRelease is set so recoverVideo
        // reloads the path instead of resuming a released player. A positive mid is the position
        // to resume at and, outside ads, also restores the cast's pause state. Without one, demand
        // video resumes at playerPosition when the cast began mid-video and otherwise replays the
        // pre-ad flow.
        isRelease = true
        hasBeginPlaying = true

        mViuPlayer = mVodPlayer
        setPlayer(mViuPlayer)
        mBtnSubtitle.isEnabled = true
        mBtnSubtitle.alpha = 1.0f
        mBtnResolution.isEnabled = true
        mBtnResolution.alpha = 1.0f
        hideChromeCastController()
        if (!isAd && mid > 0) {
            isPause = isPaused
            setPlayButton(!isPaused)
        }
        if (mid > 0) {
            castBackToVideo(mid)
        } else if (CurrentVideo == DEMAND_VIDEO) {
            if (ChromeCastUtils.isCastByMid()) {
                castBackToVideo(playerPosition)
            } else {
                castBackToPreAd()
            }
        } else if (CurrentVideo == FOCUS_VIDEO) {
            castBackToVideo(playerPosition)
        }
    }

    /**
     * 投影前广告返回视频页后的逻辑处理
     */
    private fun castBackToPreAd() {
        // While the page is in the background, the pre-ad check is deferred through
        // isPreAdFormChromeCast until resumePlayerFromBackground runs.
        if (CurrentVideo == FOCUS_VIDEO) {
            return
        }
        AdInfoManager.INSTANCE.handleLogicOfAdFromChromeCast(CurrentVideo, playerPosition)
        if (leave) {
            isPreAdFormChromeCast = true
        } else {
            AdInfoManager.INSTANCE.checkPreAd(
                    CurrentVideo,
                    mHandler,
                    PartnerTrackingConfig.instanceID
            )
        }
    }

    /**
     * 投影mid后返回的逻辑处理
     */
    private fun castBackToVideo(mid: Long) {
        // playerPosition is set first, so the reload through recoverVideo and setVideoPath can
        // seek to it.
        playerPosition = mid
        if (CurrentVideo == DEMAND_VIDEO) {
            AdInfoManager.INSTANCE.handleLogicOfAdFromChromeCast(CurrentVideo, mid)
        }
        if (!leave) {
            recoverVideo()
        }

        requestPauseAd()
    }

    private fun recoverVideo() {
        // Shared resume path for onStart, onResume and castBackToVideo. When a parental lock
        // applies and its window is closed, the lock view shows and the unlock page opens, and
        // unlockParentalLocKSuccess continues from there.
        if (ChromeCastUtils.isConnect()) {
            return
        }
        if (!hasBeginPlaying) {
            return
        }

        if (!mParentalLockVODFailedView.isShowing && ContentWindowState.INSTANCE.isParentalLockLimited() && !FeatureGate.isLockWindowOpen(ContentWindowState.INSTANCE.isParentalLockCompulsory())) {
            // 顯示 鎖
            mParentalLockVODFailedView.show(ContentWindowState.INSTANCE.isParentalLockCompulsory())
            ParentalLockVODHelper.goToUnlockPageFromVODPage(mActivity, ParentalLockVODHelper.REASON_VOD_BACK_FROM_BACKGROUND)
            return
        }

        resumePlayerFromBackground()
    }

    private fun resumePlayerFromBackground() {
        // Order matters: a deferred pre-ad check comes first, then a finished content window stays
        // stopped, then a released player is reloaded from the path. Only a still-prepared player
        // is resumed, and the user's pause is kept.
        if (CurrentVideo == DEMAND_VIDEO) {
            if (isPreAdFormChromeCast) {
                isPreAdFormChromeCast = false
                AdInfoManager.INSTANCE.checkPreAd(CurrentVideo, mHandler, PartnerTrackingConfig.instanceID)
                return
            }
            if (playAd) {
                playAd = false
            }
        }
        if (isVipOnlyEnd) {
            return
        }
        if (isRelease) {
            setVideoPath(VideoSourceManager.INSTANCE.getAppPath())
            return
        }
        video.onResume()
        if (isPause) {
            pause()
            return
        }
        resumeFromPause()
    }

    fun onCastButtonNeedRefresh() {
        if (mBtnChromeCast != null) {
            mBtnChromeCast.refreshButton()
        }
    }

    fun castingIvPlayOrPause() {
        setPlayButton(ChromeCastUtils.isPlaying())
    }

    override fun appearChromecastController() {
        mainVideo.isClickable = true
        vipOnly.refreshPlayingUI()
        appear(null)
    }

    private fun hideChromeCastController() {
        chromeCastDisplayView.visibility = View.GONE
        appear(null)
    }

    /**
     * 连接设备后的显示
     */
    private fun showChromecastController() {
        // Sets up the controller for a running cast session: control moves to the cast player, the
        // seek bar takes its duration and markers, and the 215 loop starts. It is used when the
        // cast player reports ready and when an item that is already casting is opened.
        mViuPlayer = mChromecastPlayer
        setPlayer(mViuPlayer)

        videoTime = mViuPlayer!!.duration
        mBar.setTotalTime(videoTime.toInt())
        mBar.setMax(videoTime.toInt())

        mBar.setBitmapBottom()
        if (CurrentVideo == DEMAND_VIDEO) {
            mBar.setBitmapFocusAd(DemandContentHolder.INSTANCE.adInfoList, videoTime)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            mBar.setBitmapFocus(timeDuration, focusStartTime, videoTime)
        }

        appearChromecastController()
        mHandler.sendEmptyMessage(215)

        closePauseAd()
    }

    override val currentSource: Int get() {
        return CurrentVideo
    }

    /** ----------------------------- functions for VipOnly -----------------------------  */
    private fun retryPlay() {
        // Retry from the vip-only view: the pause is dropped and the current path loaded again.
        isPause = false
        video.setPlayWhenReady(true)
        setPlayButton(true)
        setVideoPath(VideoSourceManager.INSTANCE.getAppPath())
    }

    fun unlockParentalLocKSuccess(reasonState: Int) {
        // The lock view is hidden for every reason. Reasons 1 and 5 start the video, 2 resumes
        // from pause, 3 resumes from the background, and 4 clicks the pre-download button. Other
        // values do nothing more.
        mParentalLockVODFailedView.hide()
        unlockParentalLockSuccess = true
        when (reasonState) {
            1, 5 -> startVideo(PartnerTrackingConfig.instanceID)
            2 -> resumeFromPause()
            3 -> resumePlayerFromBackground()
            4 -> try {
                PreDownloadState.INSTANCE.downloadBtn?.performClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> {
            }
        }
    }

    /** ---------------------------------- gesture layout function ----------------------------- */
    override val isCanZoom: Boolean get() {
        // Zoom gestures are allowed only on phones in full screen.
        if (DeviceUtils.isPad()) {
            return false
        }
        val isFullScreen = mActivity.isFullScreen
        return isFullScreen
    }

    override fun onZoomSlide(zoomStatus: Int) {
        when (zoomStatus) {
            0 -> video.setFitToDefaultScreen(true)
            1 -> video.setDefaultToFitScreen()
            else -> {
            }
        }
    }

    override fun onBack() {
        back()
    }

    override fun onRetryPlay() {
        retryPlay()
    }

    override val isCanBrightnessSlide: Boolean get() {
        // Brightness gestures are off during ads and content windows.
        return !AdInfoManager.INSTANCE.isAd(CurrentVideo) && !ContentWindowState.INSTANCE.needContentWindowShow()
    }

    fun playOrPause() {
        // Resuming checks the parental lock first. A locked, closed window hides the controller,
        // shows the lock and opens the unlock page instead of playing.
        if (mViuPlayer!!.isPlaying) {
            pause()
        } else {
            if (ContentWindowState.INSTANCE.isParentalLockLimited() && !FeatureGate.isLockWindowOpen(ContentWindowState.INSTANCE.isParentalLockCompulsory())) {
                disAppear(true)
                mParentalLockVODFailedView.show(ContentWindowState.INSTANCE.isParentalLockCompulsory())
                ParentalLockVODHelper.goToUnlockPageFromVODPage(mActivity, ParentalLockVODHelper.REASON_VOD_RESUME_VIDEO_FROM_PAUSE)
                return
            }
            WakeLockManager.setHeld(true)
            resumeFromPause()
        }
    }

    fun playOrPauseToAd(needPause: Boolean) {
        // Acts only while an ad is running and the ad manager exists.
        if (!AdInfoManager.INSTANCE.isAd(CurrentVideo) || mVideoAdManager == null) {
            return
        }
        if (needPause) {
            mVideoAdManager!!.pause()
        } else {
            mVideoAdManager!!.resume()
        }
    }

    fun loadVideoPathSuccess(path: String?) {
        // Starts the play-time counter, resets the duration counters, marks loading done, rebuilds
        // the pickers and tries startVideo, then fills the title. The episode label stays empty
        // for movies and for episode numbers that are not positive.
        PlayTimeCounter.instance.start(CurrentVideo)
        playDuration = 0

        TrackingDimensions2.setDimensionString(Dimension.LAST_SEEK_POS, TrackingDimensions2.formatLongValue(0))

        loadVideoSuccess = true

        initPicker()
        startVideo(PartnerTrackingConfig.instanceID)

        if (CurrentVideo == DEMAND_VIDEO) {
            if (!StringUtils2.isEmpty(DemandContentHolder.INSTANCE.seriesName)) {
                val SeriesName = DemandContentHolder.INSTANCE.seriesName
                val num = if (DemandContentHolder.INSTANCE.isMovie || DemandContentHolder.INSTANCE.playProductNum <= 0) "" else EpisodeFormatter.format(DemandContentHolder.INSTANCE.playProductNum)
                tvSeriesName.text = SeriesName
                tvSeriesNum.text = num
            }
            loadingIncludeSeriesDetail()
        } else if (CurrentVideo == FOCUS_VIDEO) {
            tvSeriesName.text = NowPlayingState.name
        }
    }

    /** ---------------------------------- audio player listener function ----------------------------- */
    override fun onError() {
        // Player errors hide the whole controller, back button included.
        disAppearAll(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The pause ad is rechecked after every play or pause toggle.
            R.id.play_btn, R.id.pause_btn -> {
                playOrPause()
                requestPauseAd()
            }
            R.id.back_btn -> back()
            R.id.full_screen_next_episode_btn -> next(false)
            R.id.full_screen_share_btn -> share()
            R.id.toggle_full_min_screen_btn, R.id.iv_content_window_change_screen -> changeScreen()
            R.id.subtitle_btn -> mSubtitlePicker?.let {
                it.show(mActivity.isFullScreen, !isPause)
                disAppearAll(true)
            }
            R.id.quality_btn -> mResolutionPicker?.let {
                it.show(mActivity.isFullScreen, !isPause)
                disAppearAll(true)
            }
            // Container taps post the single-tap message 101 after 400 ms. A second tap inside the
            // double-tap window removes it, so a double tap does not toggle the controller. Taps
            // do nothing after the last item has finished.
            R.id.rl_container -> if (!isFastSingleTap() && !isLastFinish) {
                currentTimeMillis = System.currentTimeMillis()
                currentDuration = currentTimeMillis - lastClickTime
                // 如果双击
                if (currentDuration < DOUBLE_TAP_TIMEOUT && currentDuration > DOUBLE_TAP_MIN_TIME) {
                    /** 移除单击事件  */
                    mHandler.removeMessages(101)
                    lastClickTime = currentTimeMillis
                } else {
                    lastClickTime = currentTimeMillis

                    // 单击则显示或隐藏控制界面
                    mHandler.sendEmptyMessageDelayed(101, 400)
                }
            }
            R.id.tv_small_window -> if (CurrentVideo == DEMAND_VIDEO) {
                InfoLineDialog.showOnDemand(mActivity as BaseActivity, true)
            } else if (CurrentVideo == FOCUS_VIDEO) {
                InfoLineDialog.showOnFocus(mActivity as BaseActivity)
            }
            R.id.play_retry -> retryVideo()
        }
    }

    private fun beforeDesTroy() {
        // leave is set first, so callbacks arriving later exit. All handler messages are dropped,
        // ads are torn down, and the shared content state for the current mode is reset.
        leave = true

        mHandler.removeCallbacksAndMessages(null)

        PartnerTrackingConfig.reSet()

        if (mVideoAdManager != null) {
            mVideoAdManager!!.destroyAll()
        }
        if (censorShipAdManager != null) {
            censorShipAdManager!!.release()
            censorShipAdManager = null
        }
        if (lShapeAdManager != null) {
            lShapeAdManager!!.release()
            lShapeAdManager = null
        }
        if (overlayAdManager != null) {
            overlayAdManager = null
        }

        when (CurrentVideo) {
            DEMAND_VIDEO -> DemandContentHolder.INSTANCE.reSet()
            FOCUS_VIDEO -> NowPlayingState.reSet()
            else -> {
            }
        }
    }

    fun changeToFullScreen() {
        // Phone full-screen entry, called from outside. changeScreenView reads
        // mActivity.isFullScreen, so that flag must already be true when this runs.
        changeScreenView()

        setLayoutParams(fillParamsPhone)
        ivChangeScreen.setImageResource(R.drawable.viu_reduce)
        ivContentWindowChangeScreen.setImageResource(R.drawable.viu_reduce)

        video.setScreenModeFullScreen(true)

        SubscriptionTier.changeScreenState(true)

        mParentalLockVODFailedView.changeToFullScreen()

        requestPauseAd()

        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "landscape")

        TrackingDimensions2.createEventFacade().event_videoChangeScreenMode(Screen.VIDEO_PLAYER)
        TrackingDimensions2.createEventFacade().event_player_fullscreen_enabled()
    }

    private fun changeScreen() {
        // Only pads switch mode here. The activity flag flips first, because changeScreenView and
        // the layout branches read it.
        if (DeviceUtils.isPhone()) {
            clearTimeAndReset()
            return
        }

        val isFullScreen = mActivity.isFullScreen
        mActivity.isFullScreen = !isFullScreen

        if (!isFullScreen) {
            clearTimeAndReset()
            changeToFullScreenPad()
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE,
                    "landscape")
            /**
             * player_fullscreen_enabled
             */
            TrackingDimensions2.createEventFacade().event_player_fullscreen_enabled()
        } else {
            clearTimeAndReset()
            changeToDefaultScreenPad()
            TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE,
                    "portrait")
        }

        /**
         * Change Screen Mode
         */
        TrackingDimensions2.createEventFacade().event_videoChangeScreenMode(Screen.VIDEO_PLAYER)
    }

    private fun changeToDefaultScreenPad() {
        // Restores system UI, the float ball and the pad default size, unlocks the description
        // scroll and cancels any L-shape ad.
        changeScreenView()

        ContextTracker.showSystemUi(mActivity)
        SubscriptionTier.changeScreenState(false)
        DownloadSphereManager.getInstance().showFloatBall(mActivity.findViewById<ViewGroup>(android.R.id.content), null)

        setLayoutParams(reParamsPad)
        ivChangeScreen.setImageResource(R.drawable.viu_enlarge)
        ivContentWindowChangeScreen.setImageResource(R.drawable.viu_enlarge)

        iVideo?.unlockScrollAndShowDesc()

        video.setScreenModeFullScreen(false)

        mParentalLockVODFailedView.changeToDefaultScreen()

        if (lShapeAdManager != null) {
            lShapeAdManager!!.cancelLShapeAd()
        }

        requestPauseAd()
    }

    private fun changeScreenView() {
        // Common refresh for every screen change, driven by the current isFullScreen. The title
        // shows only in full screen with the controller up, the subtitle button and the bottom bar
        // swap, the info-line label is repositioned, open pickers are re-laid out and auto-next is
        // resized.
        reSetTwoStatus()
        video.setFitToDefaultScreen(false)
        if (mActivity.isFullScreen && isControllerShow()) {
            applyVisibility(View.VISIBLE, viewTitle)
        } else {
            applyVisibility(View.GONE, viewTitle)
        }

        if (mActivity.isFullScreen) {
            mBtnSubtitle.visibility = View.GONE
            rlVideoBottom.visibility = View.VISIBLE
        } else {
            mBtnSubtitle.visibility = View.VISIBLE
            rlVideoBottom.visibility = View.GONE
        }

        if (CurrentVideo == DEMAND_VIDEO) {
            changeSmallWindow(mViuPlayer!!.currentPosition)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            changeSmallWindow()
        }

        val subtitlePicker = mSubtitlePicker
        if (subtitlePicker != null) {
            if (subtitlePicker.visibility == View.VISIBLE) {
                subtitlePicker.setFullDefault(mActivity.isFullScreen)
            }
        }
        val resolutionPicker = mResolutionPicker
        if (resolutionPicker != null) {
            if (resolutionPicker.visibility == View.VISIBLE) {
                resolutionPicker.setFullDefault(mActivity.isFullScreen)
            }
        }

        viewAutoNext.setScreenFull(mActivity.isFullScreen)
    }

    private fun changeSmallWindow(position: Long) {
        // Shows the name of the first info line whose end, in seconds, is at or after position /
        // 1000, and stores that line as currentInfoLine for videoProgress. Example: 125400 ms is
        // 125 s, so a line ending at 120 is skipped and one ending at 180 is used. On phones the
        // label shows only in full screen.
        rlSmallWindow.visibility = View.GONE
        if (DeviceUtils.isPhone() && !mActivity.isFullScreen) return
        val infoLineList = ContentWindowState.INSTANCE.mInfoLineList
        if (ListUtils2.isEmpty(infoLineList)) return
        var i = 0
        val size = infoLineList!!.size
        while (i < size) {
            val infoLine = infoLineList[i]
            if ((position / 1000) <= infoLine!!.end) {
                // set textLayout position and text
                if (rlSmallWindow.visibility != View.GONE &&
                        TextUtils.equals(tvSmallWindow.text.toString(), infoLine.name)) {
                    return
                }

                val content = infoLine.name!!
                changeSmallWindowBase(content, infoLine.timeDuration.toFloat(), infoLine.startTime.toFloat())
                ContentWindowState.INSTANCE.currentInfoLine = infoLine
                break
            }
            i++
        }
    }

    private fun changeSmallWindowBase(
        content: String,
        duration: Float,
        startTime: Float
    ) {
        tvSmallWindow.text = content
        tvSmallWindow.measure(0, 0)
        val tvPadding = tvSmallWindow.measuredWidth
        val barW: Int
        barW = if (DeviceUtils.isPhone()) {
            screenHeight - leftM - rightM - changeScreenW - mBar.getVideoTimerW()
        } else {
            val coe = if (mActivity.isFullScreen) 1.0f else SCREEN_RATIO
            (screenWidth * coe - leftM - rightM - changeScreenW - mBar.getVideoTimerW()).toInt()
        }
        // Example: bar width 1000, start 60 s, duration 20 s, videoTime 700000 give 1000 * (70000
        // / 700000) = 100, plus leftM, minus half the label width.
        var offsetX = barW * ((duration / 2.0f + startTime) * 1000.0f / videoTime) + leftM - tvPadding / 2
        offsetX = if (offsetX < 0) 0f else offsetX

        // The right edge is clamped to screenHeight on phones, to screenWidth in pad full screen,
        // and to screenWidth * SCREEN_RATIO in the pad's default area.
        offsetX = if (DeviceUtils.isPhone()) {
            if (tvPadding + offsetX > screenHeight) (screenHeight - tvPadding).toFloat() else offsetX
        } else {
            if (mActivity.isFullScreen && tvPadding + offsetX > screenWidth) (screenWidth - tvPadding).toFloat() else if (!mActivity.isFullScreen && offsetX + tvPadding > screenWidth * SCREEN_RATIO) screenWidth * SCREEN_RATIO - tvPadding else offsetX
        }
        tvSmallWindow.x = offsetX
        rlSmallWindow.visibility = if (TextUtils.isEmpty(tvSmallWindow.text.toString())) View.GONE else View.VISIBLE
    }

    private fun changeSmallWindow() {
        // The focus label spans the whole focus segment and uses NowPlayingState.name.
        rlSmallWindow.visibility = View.GONE
        if (DeviceUtils.isPhone() && !mActivity.isFullScreen) return
        val text = NowPlayingState.name!!
        changeSmallWindowBase(text, timeDuration, focusStartTime)
    }

    private fun changeToFullScreenPad() {
        // Hides system UI and the float ball, fills the screen and locks the description scroll.
        changeScreenView()

        ContextTracker.hideSystemUi(mActivity)
        SubscriptionTier.changeScreenState(true)
        DownloadSphereManager.getInstance().removeFloatBall()

        setLayoutParams(fillParamsPad)
        ivChangeScreen.setImageResource(R.drawable.viu_reduce)
        ivContentWindowChangeScreen.setImageResource(R.drawable.viu_reduce)

        iVideo?.lockScrollAndHideDesc()

        video.setScreenModeFullScreen(true)

        mParentalLockVODFailedView.changeToFullScreen()

        requestPauseAd()
    }

    fun changeToDefaultScreen() {
        // Uses the params passed to setDefaultSize(ConstraintLayout.LayoutParams) and cancels any
        // L-shape ad.
        changeScreenView()

        setLayoutParams(reParamsPhone)
        ivContentWindowChangeScreen.setImageResource(R.drawable.viu_enlarge)
        ivChangeScreen.setImageResource(R.drawable.viu_enlarge)
        video.setScreenModeFullScreen(false)

        SubscriptionTier.changeScreenState(false)

        mParentalLockVODFailedView.changeToDefaultScreen()

        if (lShapeAdManager != null) {
            lShapeAdManager!!.cancelLShapeAd()
        }

        requestPauseAd()

        TrackingDimensions2.setDimensionString(Dimension.SCREEN_MODE, "portrait")

        /**
         * Change Screen Mode
         */
        TrackingDimensions2.createEventFacade().event_videoChangeScreenMode(Screen.VIDEO_PLAYER)
    }

    fun changeToFoldHalfScreen() {
        // The new height is half the view's current height minus the status bar height. Example:
        // height 2000 and a status bar of 80 give 920.
        changeToDefaultScreen()
        val screenHeight = height / 2
        val resources = context.resources
        val statusBarHeightId = resources.getIdentifier("status_bar_height",
                "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        foldHalfParamsPhone = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                screenHeight - statusBarHeight)
        setLayoutParams(foldHalfParamsPhone)
    }

    private fun share() {
        // toTranslatePage is marked before the share text is sent, so the following onPause and
        // onStop treat leaving as a page switch. The position is logged in seconds.
        TrackingDimensions2.createEventFacade().screen_share()
        val player = mViuPlayer
        val position = player!!.currentPosition
        TrackingDimensions2.createEventFacade().social_interaction_shareVideoToSocialNetwork(
                Screen.VIDEO_PLAYER, "FaceBook", TrackingDimensions2.formatLongValue(
                position / 1000))

        toTranslatePage()
        if (CurrentVideo == DEMAND_VIDEO) {
            ShareHelper.shareText(DemandContentHolder.INSTANCE.shareUrl)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            ShareHelper.shareText(NowPlayingState.shareUrl)
        }
        disAppearAll(true)
    }

    fun toTranslatePage() {
        // Has no effect while casting or before content has begun.
        if (ChromeCastUtils.isConnect()) {
            return
        }
        if (!hasBeginPlaying) {
            return
        }
        toTranslatePage = true
    }

    fun selectSub(num: Int) {
        val subtitlePicker = mSubtitlePicker ?: return

        subtitlePicker.selectSub(num)
    }

    private fun destroyVideo() {
        // During an ad only the view is released, once, guarded by playAd. Otherwise releasePlayer
        // saves the position. Messages are cleared in both cases and the controller is hidden.
        WakeLockManager.setHeld(false)
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            if (!playAd) {
                playAd = true
                video.release()
            }
        } else {
            releasePlayer()
        }
        mHandler.removeCallbacksAndMessages(null)

        disAppearAll(true)
    }

    private fun releasePlayer() {
        // The wake lock and handler messages are cleared on every call, but the position is saved
        // and the view released only on the first call after a load. During an ad playerPosition
        // is not overwritten, so it keeps the content position.
        WakeLockManager.setHeld(false)
        mHandler.removeCallbacksAndMessages(null)

        if (isRelease) {
            return
        }
        isRelease = true

        if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            playerPosition = mViuPlayer!!.currentPosition
        }
        video.release()

        HandlerHolder.instance.handler.removeMessages(2)
    }

    fun reSet() {
        // Full reset between products. Messages stop, every ad manager and the view are torn down,
        // and all flags and positions return to their initial values. isReSet stays true until the
        // next setVideoPath.
        isReSet = true
        mHandler.removeCallbacksAndMessages(null)
        disAppearAll(false)
        applyVisibility(View.GONE, btnSkip)
        showAdTopView()
        if (mVideoAdManager != null) {
            mVideoAdManager!!.destroyAll()
        }
        if (censorShipAdManager != null) {
            censorShipAdManager!!.release()
            censorShipAdManager = null
        }
        if (lShapeAdManager != null) {
            lShapeAdManager!!.release()
            lShapeAdManager = null
        }
        if (overlayAdManager != null) {
            overlayAdManager = null
        }
        closePauseAd()
        video.reSet()
        video.release()
        HandlerHolder.instance.handler.removeMessages(2)

        demandPosition = -1L
        // -1 counts as no start time in getPositionToSeek.
        focusStartTime = -1f
        playerPosition = -1L
        loadVideoSuccess = false

        isFirstShowController = false

        isVipOnlyEnd = false

        hasBeginPlaying = false
        isRelease = false
        leave = false
        first30 = false
        playAd = false
        hasCheckPreAd = false

        isLastFinish = false
        isVideoEnd = false

        isSetVideoPathFirst = false

        GestureView.closeChange = false

        ivContentWindowChangeScreen.visibility = View.GONE
        rlSmallWindow.visibility = View.GONE
        ivPlayRetry.visibility = View.GONE
        mainVideo.isClickable = false
        isPause = false
        setPlayButton(true)
        mBtnSubtitle.isEnabled = true
        mBtnSubtitle.alpha = 1.0f
        mBtnResolution.isEnabled = true
        mBtnResolution.alpha = 1.0f

        unlockParentalLockSuccess = false
        mParentalLockVODFailedView.hide()
        vipOnly.hideAll()
        vipOnly.reset()
        viewAutoNext.reSet()
        PlayStatusNotifier.destroy()
    }

    /**
     * ----------------------------------------------- watch time position -------------------------------
     */
    private fun loadPosition() {
        // Fetches the demand watch position, and the callback set here passes it to
        // onDemandPositionLoaded. A logged-in user with a valid product id triggers the
        // watch-timeline request, a logged-in user without one gets callback.sendDefault, and a
        // guest gets 0 at once. 0 is not -1, so startVideo no longer waits.
        if (iVideo == null) return
        val positionHelper = mPositionHelper!!
        val productId = (iVideo as IDemandVideo).getProductId()
        positionHelper.callback = { position -> onDemandPositionLoaded(position) }
        positionHelper.productId = productId
        if (SubscriptionTier.isLoggedIn()) {
            val callback = WatchTimelineCallback()
            callback.handler = positionHelper.handler
            callback.instanceId = PartnerTrackingConfig.instanceID
            if (productId != -1 && SubscriptionTier.isLoggedIn()) {
                val url = UrlBuilder.build("/api/log/user/watchTimeline") + "?productIds=" + productId
                EventBus2.getInstance().execute(WatchTimelineTask(callback, url))
                return
            }
            callback.sendDefault()
            return
        }
        // 未登录时从头播放
        positionHelper.callback?.invoke(0L)
    }

    private fun onDemandPositionLoaded(demandPosition: Long) {
        // The position is stored even while the page is hidden, so a later startVideo from
        // onResume can use it.
        this@VodVideo.demandPosition = demandPosition
        if (leave && !ChromeCastUtils.isConnect()) {
            return
        }
        startVideo(PartnerTrackingConfig.instanceID)
    }

    /**
     * Demand only, and only when the install or entry referrer equals "2". It sends the current
     * position in seconds and the app's elapsed time.
     */
    private fun gaVideo30Start() {
        if (CurrentVideo == FOCUS_VIDEO) return
        if (!StringUtils2.isEqual(INSTANLL_REFERRER, "2") &&
            !StringUtils2.isEqual(ENTER_REFERRER, "2")) {
            return
        }
        TrackingDimensions2.createEventFacade().event_sysatoEvent2(
                Screen.VIDEO_PLAYER,
                video.player?.let { TrackingDimensions2.formatLongValue(it.currentPosition / 1000) },
                TrackingDimensions2.formatLongValue(BaseApplication.getElapsedTime()))
        QxStatLib.sendTrackingPlayStart(BaseApplication.context, "videoId-episodeId")
    }

    /**
     * Same conditions as gaVideo30Start. After sending, ENTER_REFERRER becomes "1", so later
     * events depend on INSTANLL_REFERRER alone.
     */
    fun gaVideo30Stop() {
        if (CurrentVideo == FOCUS_VIDEO) return
        if (!StringUtils2.isEqual(INSTANLL_REFERRER, "2") &&
            !StringUtils2.isEqual(ENTER_REFERRER, "2")) {
            return
        }
        TrackingDimensions2.createEventFacade().event_sysatoEvent3(
                Screen.VIDEO_PLAYER,
                video.player?.let { TrackingDimensions2.formatLongValue(it.currentPosition / 1000) },
                TrackingDimensions2.formatLongValue(BaseApplication.getElapsedTime()))
        QxStatLib.sendTrackingPlayStop(BaseApplication.context, "videoId-episodeId")
        ENTER_REFERRER = "1"
    }

    private fun gaVideoIn() {
        // Sent from onStart once content has begun, under the same referrer conditions.
        if (CurrentVideo == FOCUS_VIDEO) return
        if (!StringUtils2.isEqual(INSTANLL_REFERRER, "2") &&
            !StringUtils2.isEqual(ENTER_REFERRER, "2")) {
            return
        }
        TrackingDimensions2.createEventFacade().event_sysatoEvent1(
                Screen.VIDEO_PLAYER,
                video.player?.let { TrackingDimensions2.formatLongValue(it.currentPosition / 1000) },
                TrackingDimensions2.formatLongValue(BaseApplication.getElapsedTime()))
        QxStatLib.sendTrackingAppStart(BaseApplication.context, null)
    }

    private fun gaVideoOut() {
        // Sent from onStop once content has begun. It also sets ENTER_REFERRER to "1".
        if (CurrentVideo == FOCUS_VIDEO) return
        if (!StringUtils2.isEqual(INSTANLL_REFERRER, "2") &&
            !StringUtils2.isEqual(ENTER_REFERRER, "2")) {
            return
        }
        TrackingDimensions2.createEventFacade().event_sysatoEvent4(
                Screen.VIDEO_PLAYER,
                video.player?.let { TrackingDimensions2.formatLongValue(it.currentPosition / 1000) },
                TrackingDimensions2.formatLongValue(BaseApplication.getElapsedTime()))
        QxStatLib.sendTrackingAppStop(BaseApplication.context, null)
        ENTER_REFERRER = "1"
    }

    fun showParentalLockView() {
        mParentalLockVODFailedView.show(ContentWindowState.INSTANCE.isParentalLockCompulsory())
    }

    fun adStateChanged(isAd: Boolean) {
        // The subtitle and resolution buttons are disabled and dimmed to half alpha during ads.
        // disconnectChromeCast and reSet also re-enable them.
        if (isAd) {
            mBtnSubtitle.isEnabled = false
            mBtnSubtitle.alpha = 0.5f
            mBtnResolution.isEnabled = false
            mBtnResolution.alpha = 0.5f
        } else {
            mBtnSubtitle.isEnabled = true
            mBtnSubtitle.alpha = 1.0f
            mBtnResolution.isEnabled = true
            mBtnResolution.alpha = 1.0f
        }
    }

    /**
     * ----------------------------------------------- other function ------------------------------------------
     */
    fun setDefaultSize() {
        // Pad default size: the width is screenWidth * SCREEN_RATIO and the height is that width
        // times WIDTH_HEIGHT_RATIO. The params are built lazily if init did not build them.
        var params = reParamsPad
        if (params == null) {
            params = RelativeLayout.LayoutParams((screenWidth * SCREEN_RATIO).toInt(), (screenWidth * SCREEN_RATIO * WIDTH_HEIGHT_RATIO).toInt())
            reParamsPad = params
        }
        setLayoutParams(params)
    }

    fun setDefaultSize(defaultParams: ConstraintLayout.LayoutParams?) {
        reParamsPhone = defaultParams
    }

    fun setiDemandVideo(iDemandVideo: IDemandVideo?) {
        // getPositionToSeek and loadPosition cast iVideo to IDemandVideo, so demand mode needs
        // this setter.
        iVideo = iDemandVideo
    }

    fun setiFocusVideo(iFocusVideo: IFocusVideo?) {
        iVideo = iFocusVideo
    }

    private fun init() {
        // Wires the view once at construction. Demand mode gets the ad manager and the position
        // helper, layout params are prepared for the device type, listeners for state, errors,
        // seeking, gestures and auto-next are attached, and control starts on the local player.
        addContainerChild(rlContainer)
        mainVideo.isClickable = false
        if (CurrentVideo == DEMAND_VIDEO) {
            val videoAdManager = VideoAdHelper.getVideoAdManager(mActivity, CurrentVideo, this)
            mVideoAdManager = videoAdManager
            // When a VMAP ad starts, the UI switches to ad mode, the vip-only view hides, the
            // L-shape ad is cancelled and told the conflict position, the overlay and pause ads
            // close, and auto-next goes away.
            videoAdManager!!.setOnAdStartListener {
                requestVMAPAdUI()
                if (vipOnly != null && vipOnly.visibility == View.VISIBLE) {
                    vipOnly.visibility = View.GONE
                }

                if (lShapeAdManager != null) {
                    lShapeAdManager!!.cancelLShapeAd()
                    lShapeAdManager!!.vmapAndLShapeConflict(playerPosition)
                }

                overlayAdManager?.cancelOverlayAd()

                if (ivContentWindowChangeScreen != null &&
                        ivContentWindowChangeScreen.visibility == View.VISIBLE) {
                    ivContentWindowChangeScreen.visibility = View.GONE
                }
                closePauseAd()
                viewAutoNext.setStatusByVodAd(
                    CurrentVideo,
                    AutoNextDisplayType.GONE
                )
            }
            val positionHelper = WatchTimeTracker()
            positionHelper.handler = MessageHandler.WeakMessageHandler(positionHelper)
            mPositionHelper = positionHelper
        }
        if (DeviceUtils.isPhone()) {
            fillParamsPhone = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        } else {
            fillParamsPad = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            reParamsPad = RelativeLayout.LayoutParams((screenWidth * SCREEN_RATIO).toInt(), (screenWidth * SCREEN_RATIO * WIDTH_HEIGHT_RATIO).toInt())
        }

        // set default source demand
        video.setVideoSource(CurrentVideo)

        video.addOnStateChangedListener(this)
        video.setOnErrorClickListener(this)
        video.setOnErrorListener(this)
        // A download playback error reloads the path from VideoSourceManager, unless an ad is
        // running.
        video.setOnDownloadVideoPlayErrorListener { if (!AdInfoManager.INSTANCE.isAd(CurrentVideo)) setVideoPath(VideoSourceManager.INSTANCE.getAppPath()) }
        if (mVideoAdManager != null) {
            video.setVideoAdManager(mVideoAdManager)
        }

        video.setScreenModeFullScreen(false)

        mVodPlayer = VodPlayer(video)
        mChromecastPlayer = ChromecastPlayer()
        mViuPlayer = mVodPlayer
        setPlayer(mViuPlayer)
        // Cast player ready shows the cast controller. After buffering ends, the progress loop
        // restarts one second later.
        mChromecastPlayer!!.setListener(object : ViuPlayer.PlayerListener {
            override fun onBuffingChanged(isBuffering: Boolean) {
                if (!isBuffering) {
                    with(mHandler) {
                        removeMessages(215)
                        sendEmptyMessageDelayed(215, 1000)
                    }
                }
            }

            override fun playerEnd() {}
            override fun playerReady() {
                showChromecastController()
            }
        })

        mBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Dragging only updates the preview time and label and cancels auto-hide; the real
            // seek happens on release. Demand info-line labels follow the thumb.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                isSeekBarTouch = fromUser
                if (fromUser) {
                    mHandler.removeMessages(216)
                    mBar.setCurrentTime(progress)
                    showSeekbarTopTv(seekBar, progress, mActivity.isFullScreen)
                }
                if (CurrentVideo == DEMAND_VIDEO) {
                    changeSmallWindow(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekBarTouch = true
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_FROM, seekBar.progress)
                mHandler.removeMessages(216)
                showSeekbarTopTv(seekBar, seekBar.progress, mActivity.isFullScreen)
            }

            // On release the player seeks when casting or when AdInfoManager.checkAd returns false
            // for the target second. playerPosition takes the target in both cases, and the
            // controller shows at the target time.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeekBarTouch = false
                TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_TO, seekBar.progress)
                /**
                 * seek的时候
                 */
                if (ChromeCastUtils.isConnect() || !AdInfoManager.INSTANCE.checkAd(CurrentVideo, seekBar.progress / 1000, mHandler)) {
                    mViuPlayer!!.seekTo(seekBar.progress.toLong())
                }
                playerPosition = seekBar.progress.toLong()
                TrackingDimensions2.setDimensionString(Dimension.LAST_SEEK_POS,
                    TrackingDimensions2.formatLongValue(playerPosition / 1000)
                )
                TrackingDimensions2.createEventFacade().event_timeshift_complete()
                mBar.setCurrentTime(playerPosition.toInt())
                mBar.setBitmapBottom()
                mBar.setBitmapProgress(playerPosition.toInt(), videoTime)
                if (CurrentVideo == DEMAND_VIDEO) {
                    mBar.setBitmapFocusAd(DemandContentHolder.INSTANCE.adInfoList, videoTime)
                } else if (CurrentVideo == FOCUS_VIDEO) {
                    mBar.setBitmapFocus(timeDuration, focusStartTime, videoTime)
                }
                appear(seekBar.progress.toLong())
                hideSeekbarTopTv()
            }
        })

        vipOnly.setVipListener(object : VipOnlyView.VipListener {
            override fun btnVipBack() {
                back()
            }
        })

        /**
         * 控制界面显示&&操作
         */
        setShowListener(object : GestureView.OnShowControllListener {
            // With the controller gesture active, auto-hide is cancelled and the controller or
            // brightness panel is shown. Otherwise a visible controller that is not paused gets
            // clearTimeAndReset.
            override fun setShowControll() {
                if (isControllGestureShow) {
                    mHandler.removeMessages(216)
                    // 显示播放暂停按钮
                    if (!isControllerShow() && !isBrightnessScroll()) {
                        appear(null)
                    }

                    if (isBrightnessScroll()) {
                        appearBrightness(false)
                    }
                } else {
                    if (isControllerShow() && !isPause) {
                        clearTimeAndReset()
                    }
                }
            }

            // Each fast-seek gesture replaces the pending 102 message, so the fast progress view
            // is handled 1200 ms after the last gesture.
            override fun showFastProgress(fastType: Int, fastNum: Int) {
                mHandler.removeMessages(102)
                val message = Message()
                message.what = 102
                message.arg1 = fastType
                message.arg2 = fastNum
                mHandler.sendMessageDelayed(message, 1200)
            }
        })

        val autoNextListener = object : AutoNextListener {
            override fun cancelHidePlayerControl() {
                mainVideo.isClickable = true
                GestureView.closeChange = false
            }

            override fun changeScreen() {
                this@VodVideo.changeScreen()
            }

            override fun hidePlayerControl() {
                mainVideo.isClickable = false
                GestureView.closeChange = true
                disAppearAll(false)
            }

            override fun nextEp() {
                next(false, true)
            }

            // Demand only: loads the recommended product, tracks an auto exit with reason 3 and
            // leaves full screen.
            override fun refreshDataBySeriesVodEnd(productId: Int) {
                if (CurrentVideo != DEMAND_VIDEO) {
                    return
                }
                val isCast = ChromeCastUtils.isConnect()
                iVideo!!.loadFocusProduct(productId, isCast)
                val position = playerPosition
                AnalyticsLogger.trackExit(3, CurrentVideo, position, true)
                if (mActivity.isFullScreen) {
                    changeScreen()
                }
            }

            override fun requestRecommendationApi() {
                // When the request follows a series end, the controller hides and loading shows
                // until the data arrives.
                if (viewAutoNext.getIsRequestApiBySeriesEnd()) {
                    hidePlayerControl()
                    video.showLoading()
                }
                iVideo?.onPageReady()
            }

            override fun retry() {
                retryVideo(true)
            }
        }

        viewAutoNext.setListener(autoNextListener)
        mAutoNextListener = autoNextListener

        pauseADManager = PauseADManager()

        btnSkip.setOnClickListener { v -> onSkipButtonClicked(v) }
    }

    /**
     * --------------------------------------------- response function ------------------------------
     */
    override fun handleMessage(msg: Message) {
        // While the page is stopped and not casting, every message is dropped, so delayed ticks do
        // not drive a hidden player.
        if (leave && !ChromeCastUtils.isConnect()) {
            return
        }

        when (msg.what) {
            203 -> updateSynPst()
            204 -> {
                /**
                 * 选择画质的时候
                 */
                TrackingDimensions2.createEventFacade().event_videoChangeResolution(Screen.VIDEO_PLAYER)
                setVideoPath(VideoSourceManager.INSTANCE.getAppPath())
            }
            231 -> hideSeekbarTopTv()
            2031 -> {
                video.player?.let {
                    AnalyticsHelper.reportDemandTime(it.currentPosition)
                }
                AnalyticsHelper.scheduleAtsMessage(mHandler)
            }
            // Delayed single tap: it shows the controller when hidden and hides it when shown.
            101 -> if (!seeBar) appear(null) else disAppear(true, true)
            102 -> {
                fadeOutThen({ if (isShowBright()) appearBrightness(false) }, hideFastProgress(msg.arg1, msg.arg2))
            }
            // Plays when arg1 is 1 and pauses otherwise. It is ignored while casting.
            103 -> {
                if (ChromeCastUtils.isConnect()) {
                    return
                }
                if (msg.arg1 == 1) {
                    resumeFromPause()
                } else {
                    pause()
                }
            }
            104 -> disAppearBrightness()
            TAG_SHOW_SUBTITLE -> mSubtitlePicker?.let {
                video.setCaptionShow(it.isCaptionShow())
            }
            TAG_REFRESH_SUBTITLE -> {
                TrackingEvents.trackSubtitleChange(Screen.VIDEO_PLAYER, video.player)
                val subtitleView = video.subtitleView
                subtitleView.visibility = View.VISIBLE
                video.selectSub(SubtitleManager.INSTANCE.subNum, true)
            }
            AD_START -> requestAd(msg)
            215 -> videoProgress()
            216 -> if (seeBar) disAppear(true)
            TAG_START_VIDEO_WITH_AD -> {
                setVideoPathFirst(VideoSourceManager.INSTANCE.getAppPath())
            }
            TAG_HIDE_SUBTITLE -> {
                TrackingEvents.trackSubtitleChange(Screen.VIDEO_PLAYER, video.player)
                val subtitleView = video.subtitleView
                subtitleView.visibility = View.GONE
            }
            TAG_V_SHOW_SUBTITLE -> {
                val subtitleView = video.subtitleView
                subtitleView.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun updateSynPst() {
        // Starts the watch-time sync only for logged-in demand playback with a valid product
        // outside content windows. videoReady re-posts 203 for the next round.
        val player = video.player
        val handler = mHandler
        if (!ContentWindowState.INSTANCE.needContentWindowShow() && SubscriptionTier.isLoggedIn() && player != null && DemandContentHolder.INSTANCE.productId != -1) {
            WatchTimeReporter.startWatchTimeSync(player.currentPosition, handler)
        }
    }

    private fun videoProgress() {
        // One progress tick, posted as message 215. Ad ticks stop at once and are not re-posted,
        // and the loop restarts from videoReady or from the cast buffering listener. When checkAd
        // returns true for the current second, the tick is not re-posted either.
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            return
        }

        if (isPlaying) {
            ++playDuration
            PlayTimeCounter.instance.tick()
        }

        val currentPosition = mViuPlayer!!.currentPosition
        val duration = mViuPlayer!!.duration

        // Content window: when vipOnlyEndTime is reached the player is released and videoEnd shows
        // the window end. Example: end 300000 and position 300500 give -500, which ends it.
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            val time = ContentWindowState.INSTANCE.vipOnlyEndTime - currentPosition
            if (time <= 0) {
                releasePlayer()
                videoEnd()
                return
            }
            vipOnly.refreshPlayingTime(time, currentPosition)
        } else if (ContentWindowState.INSTANCE.needShowFreeToPremiumLayout()) {
            if (ContentWindowState.INSTANCE.freeToPremiumEndTime - currentPosition < 0) {
                vipOnly.refreshFreeToPremium()
            }
        }
        // A position of 0 never overwrites playerPosition or ContentWindowState.playPosition.
        if (currentPosition >= 1) {
            playerPosition = currentPosition
            ContentWindowState.INSTANCE.playPosition = currentPosition
        }

        val position = currentPosition.toInt()
        if (!isSeekBarTouch) {
            mBar.setProgress(position)
            mBar.setCurrentTime(position)
        }

        /**
         * 設置進度條上的暫停圖片位置信息.
         */
        mBar.setBitmapBottom()
        mBar.setBitmapProgress(position, videoTime)
        if (CurrentVideo == DEMAND_VIDEO) {
            mBar.setBitmapFocusAd(DemandContentHolder.INSTANCE.adInfoList, videoTime)
        } else if (CurrentVideo == FOCUS_VIDEO) {
            mBar.setBitmapFocus(timeDuration, focusStartTime, videoTime)
        }

        updatePlaybackProgress(CurrentVideo, playerPosition, playDuration.toLong())

        if (ChromeCastUtils.isConnect() ||
            !AdInfoManager.INSTANCE.checkAd(
                CurrentVideo,
                position / 1000,
                mHandler
            )) {
            mHandler.sendEmptyMessageDelayed(215, 1000)

            // 打開infoLineDialog
            when (CurrentVideo) {
                // Focus: the dialog for the current info line opens by itself once, when no dialog
                // is open.
                FOCUS_VIDEO -> {
                    val activity = mActivity as BaseActivity
                    val infoLine = ContentWindowState.INSTANCE.currentInfoLine
                    if (infoLine != null && infoLine.canAutoShow()) {
                        val hasAutoShow = ContentWindowState.INSTANCE.currentInfoLine!!.hasAutoShow
                        if (InfoLineDialog.currentDialog == null && !hasAutoShow) {
                            InfoLineDialog.showOnFocus(activity)
                            ContentWindowState.INSTANCE.currentInfoLine!!.hasAutoShow = true
                        }
                    }
                }
                DEMAND_VIDEO -> {
                    val activity = mActivity as BaseActivity
                    val isFullScreen = mActivity.isFullScreen
                    val pos = position / 1000
                    Objects.toString(ContentWindowState.INSTANCE.currentInfoLine)
                    var infoLine = ContentWindowState.INSTANCE.currentInfoLine
                    if (infoLine != null) {
                        val start = infoLine.startTime
                        val end = infoLine.end
                        if (pos > end) {
                            // 如果进入下一条InfoLine
                            val dialog = InfoLineDialog.currentDialog
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                                InfoLineDialog.currentDialog = null
                            }
                            infoLine = ContentWindowState.INSTANCE.currentInfoLine!!
                            infoLine.hasAutoShow = false
                        }

                        if (infoLine.canAutoShow()) {
                            val isPosInline = pos >= start && pos <= end
                            if (!isPosInline) {
                                ContentWindowState.INSTANCE.currentInfoLine!!.hasAutoShow = false
                            }
                            val hasAutoShow = ContentWindowState.INSTANCE.currentInfoLine!!.hasAutoShow
                            if ((!DeviceUtils.isPhone() || isFullScreen) && isPosInline && !hasAutoShow && InfoLineDialog.currentDialog == null) {
                                InfoLineDialog.showOnDemand(activity, isFullScreen)
                                ContentWindowState.INSTANCE.currentInfoLine!!.hasAutoShow = true
                                viewAutoNext.setStatusByVodAd(CurrentVideo,
                                        AutoNextDisplayType.CLOSE
                                )
                            }
                        }
                    }
                }
            }
            // The skip button changes only when its state changes. Hiding it may bring the
            // brightness panel back.
            if (isShowSkipBtn(currentPosition) && btnSkip.visibility != View.VISIBLE) {
                appearSkipIntro()
            } else if (!isShowSkipBtn(currentPosition) && btnSkip.visibility == View.VISIBLE) {
                applyVisibility(View.GONE, btnSkip)
                if (isShowBright()) {
                    appearBrightness(false)
                }
            }
        }

        if (CurrentVideo == DEMAND_VIDEO) {
            // Overlay, L-shape and auto-next are driven only by local demand playback outside
            // content windows.
            if (!ChromeCastUtils.isConnect() && !ContentWindowState.INSTANCE.needContentWindowShow()) {
                showOverlay(currentPosition)
                showLShapeAd(currentPosition)
                showAutoNextRecommendation(currentPosition, duration)
            }
        }
    }

    private fun showAutoNextRecommendationWhileSeriesVideoEnd(): Boolean {
        // Returns the setSeriesVideoEnd result, or false while casting or in a content window, in
        // which case seriesVideoEnd finishes as the last item.
        return if (ChromeCastUtils.isConnect()) {
            false
        } else if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            false
        } else {
            viewAutoNext.setSeriesVideoEnd(CurrentVideo)
        }
    }

    fun getAutoNextRecommendationData() {
        // When the request came from a series end, control is restored and seriesVideoEnd runs
        // again.
        if (viewAutoNext.getIsRequestApiBySeriesEnd()) {
            mAutoNextListener?.cancelHidePlayerControl()
            seriesVideoEnd()
        }
    }

    private fun isShowBright(): Boolean {
        return (isControllerShow()
                && !isShowSkipBtn(mViuPlayer!!.currentPosition)
                && !isFastViewShow())
    }

    private fun isShowSkipBtn(currentPosition: Long): Boolean {
        // Decides on the skip button and configures it, checking the intro range before the recap
        // range. Each range needs a positive end and start <= position < end, and is dropped when
        // auto-next shows or is due, unless skipOutroStartTime is at least skip_start_time.
        // skip_type is 1 (intro), 2 (recap) or 0 (none) for onSkipButtonClicked. Example: intro
        // 5000..90000 and position 30000 give type 1.
        if (!ContentWindowState.INSTANCE.needContentWindowShow() && ivPlayRetry.visibility != View.VISIBLE) {
            val autoShow = viewAutoNext.isDisplayStatue() || viewAutoNext.hasDisplayConditions(CurrentVideo, currentPosition, mViuPlayer!!.duration)
            if (DemandContentHolder.INSTANCE.skip_end_time > 0L && currentPosition >= DemandContentHolder.INSTANCE.skip_start_time
                    && currentPosition < DemandContentHolder.INSTANCE.skip_end_time
            ) {
                if (!autoShow || DemandContentHolder.INSTANCE.skipOutroStartTime >= DemandContentHolder.INSTANCE.skip_start_time) {
                    DemandContentHolder.INSTANCE.skip_type = 1
                    btnSkip.id = R.id.btn_skip
                    btnSkip.text = ResourceUtils.getString(R.string.video_skip_intro)
                    return true
                }
            }

            if (DemandContentHolder.INSTANCE.skipRecapEndTime > 0L && currentPosition >= DemandContentHolder.INSTANCE.skipRecapStartTime
                    && currentPosition < DemandContentHolder.INSTANCE.skipRecapEndTime) {
                if (!autoShow || DemandContentHolder.INSTANCE.skipOutroStartTime >= DemandContentHolder.INSTANCE.skip_start_time) {
                    DemandContentHolder.INSTANCE.skip_type = 2
                    btnSkip.id = R.id.player_skip_recap_button
                    btnSkip.text = ResourceUtils.getString(R.string.video_auto_next_skip_recap)
                    return true
                }
            }
        }

        DemandContentHolder.INSTANCE.skip_type = 0
        btnSkip.id = R.id.btn_skip
        btnSkip.text = ""
        return false
    }

    private fun showAutoNextRecommendation(
        currentPosition: Long,
        duration: Long
    ) {
        // Auto-next progress is passed on only when nothing else occupies the player: no cast,
        // content window, open info-line dialog, L-shape or overlay, and no skip button unless
        // auto-next is already showing.
        if (ChromeCastUtils.isConnect()) {
            return
        }
        if (ContentWindowState.INSTANCE.needContentWindowShow()) {
            return
        }
        val dialog = InfoLineDialog.currentDialog
        if (dialog != null && dialog.isShowing) { // 显示行动线
            return
        }
        // 若正在显示LShape，不显示AutoNext
        if (lShapeAdManager?.isShowLShapeAd(playerPosition) != null) {
            return
        }
        // 若正在显示overlay，不显示AutoNext
        if (overlayAdManager?.isShowOverlay(playerPosition) == true) {
            return
        }
        // 若正在显示skip_btn，不显示AutoNext
        if (isShowSkipBtn(currentPosition) && !viewAutoNext.isDisplayStatue()) {
            return
        }
        viewAutoNext.setVideoProgress(CurrentVideo, currentPosition, duration)
    }

    private fun appear(seekPosMs: Long?) {
        // 如果正在广告，则不显示
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo) || this.video.isShowErrorView()) {
            return
        }

        // 若正在显示overlay，只显示返回键与播放按钮
        if (overlayView.visibility == View.VISIBLE) {
            fadeInDefault(if (rlBackButton.visibility != View.VISIBLE) rlBackButton else null)
            fadeInVisible(ivPlayButton, gestureLayout)
            return
        }

        seeBar = true
        video.changeWeightToTimeline()
        // chromcast
        if (ChromeCastUtils.isConnect()) {
            chromeCastDisplayView.visibility = View.VISIBLE
            fadeInQuick(chromeCastDisplayView.chromeCastIcon)
        }

        // 判斷顯示 sikpIntro 的條件
        val currentTime = seekPosMs ?: mViuPlayer!!.currentPosition
        val showSkipBtn = isShowSkipBtn(currentTime)
        if (showSkipBtn) {
            applyVisibility(View.GONE, brightnessLayout)
        } else {
            applyVisibility(View.GONE, btnSkip)
            appearBrightness(true)
        }
        if (lShapeAdManager?.isShowLShapeAd(playerPosition) != null) {
            // 顯示播放暫停按鈕
            fadeInVisible(ivPlayButton, gestureLayout)
        } else {
            fadeInDefault(mShareAndAdd,
                    if (mActivity.isFullScreen) viewTitle else null,
                    if (rlBackButton.visibility == View.VISIBLE) null else rlBackButton)
            fadeInVisible(ivPlayButton, gestureLayout)
            fadeInDefault(overlay, mVideoControllerBottom,
                    if (showSkipBtn) btnSkip else null
            )
            if (CurrentVideo == DEMAND_VIDEO) {
                changeSmallWindow(mViuPlayer!!.currentPosition)
            } else if (CurrentVideo == FOCUS_VIDEO) {
                changeSmallWindow()
            }
        }
        if (!ChromeCastUtils.isConnect()) {
            clearTimeAndReset()
        }
    }

    private fun appearAll() {
        appear(null)
    }

    private fun appearBrightness(isAnim: Boolean) {
        // 如果正在广告，則不顯示
        if (mActivity.isFinishing || isReSet) {
            return
        }
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            return
        }
        // 若正在显示 LShape 或 Overlay，不显示亮度View
        if (lShapeAdManager?.isShowLShapeAd(playerPosition) != null) {
            return
        }
        if (overlayAdManager?.isShowOverlay(playerPosition) == true) {
            return
        }
        // 隐藏 skip_btn
        applyVisibility(View.GONE, btnSkip)
        // 显示亮度View
        if (isAnim) {
            fadeInVisible(brightnessLayout)
        } else {
            applyVisibility(View.VISIBLE, brightnessLayout)
        }

        // 发送自动隐藏的消息
        mHandler.removeMessages(104)
        if (!isPause) {
            mHandler.sendEmptyMessageDelayed(104, 5000)
        }
    }

    private fun disAppear(isHideBackButton: Boolean,
                          isSingleClick: Boolean = false) {
        // Hiding is refused while the gesture controller is active, while paused (unless a single
        // tap asked for it), or while seeking, as long as no L-shape, overlay or ad is showing. An
        // auto-next display or a finished last item always hides.
        if (!(viewAutoNext.isDisplayStatue() || isLastFinish)) {
            if ((isControllGestureShow || (isPause && !isSingleClick) || isSeekBarTouch)
                    && lShapeAdManager?.isShowLShapeAd(playerPosition) == null
                    && overlayAdManager?.isShowOverlay(playerPosition) != true && !AdInfoManager.INSTANCE.isAd(CurrentVideo)
            ) {
                return
            }
        }
        seeBar = false
        video.changeWeightToDefault()
        // chromcast
        if (ChromeCastUtils.isConnect()) {
            chromeCastDisplayView.visibility = View.VISIBLE
            if (isLastFinish) fadeInQuick(chromeCastDisplayView.chromeCastIcon) else
                fadeOutThen(
                        { },
                        chromeCastDisplayView.chromeCastIcon
                )
        }
        fadeOutGone(mShareAndAdd, viewTitle,
                if (isHideBackButton && overlayView.visibility == View.GONE) rlBackButton else null)
        if (overlayView.visibility == View.GONE || AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            fadeOutHidden(ivPlayButton, gestureLayout)
        }
        fadeOutInvisible(
                overlay,
                if (TextUtils.isEmpty(tvSmallWindow.text.toString())) rlSmallWindow else null)

        fadeOutGoneDefault(mVideoControllerBottom,
                if (TextUtils.isEmpty(tvSmallWindow.text.toString())) null else rlSmallWindow)
        if (!isHideBackButton) applyVisibility(View.VISIBLE, rlBackButton)

        if (brightnessLayout.visibility == View.VISIBLE && isControllerShow()) {
            fadeOutHidden(brightnessLayout)
        }
        mHandler.removeMessages(216)
    }

    private fun disAppearAll(isHideBackButton: Boolean) {
        // Also hides the brightness panel, and the fast progress view when no overlay is visible.
        disAppear(isHideBackButton)
        disAppearBrightness()
        if (overlayView.visibility == View.GONE) {
            disAppearFast()
        }
    }

    private fun disAppearBrightness() {
        fadeOutHidden(brightnessLayout)
        mHandler.removeMessages(104)
    }

    private fun disAppearFast() {
        releaseFastProgress()
        fadeOutHidden(viewFastProgress)
        mHandler.removeMessages(102)
    }

    private fun requestAd(msg: Message) {
        // AD_START handler, ignored unless the message carries the current instance id. It marks
        // the ad state, stops progress and hides the controller. It saves the content position for
        // a mid-roll if none is saved, releases content, and requests ads with the overlay views
        // registered as IMA friendly obstructions.
        if (mVideoAdManager == null || !ViewUtils.isSameInstance(msg, PartnerTrackingConfig.instanceID)) {
            return
        }

        AdInfoManager.INSTANCE.setIsAd(CurrentVideo, true)
        mHandler.removeMessages(215)
        mainVideo.isClickable = false
        disAppearAll(false)
        PlayStatusNotifier.setText(ResourceUtils.getString(R.string.video_page_ad_playing), CurrentVideo)

        if (!AdInfoManager.INSTANCE.isPreAd(CurrentVideo) && playerPosition == -1L) {
            playerPosition = mViuPlayer!!.currentPosition
        }
        video.showLoading()

        video.release()

        hideAdTopView()

        mVideoAdManager!!.run {
            clearVideoControlsOverlay()
            addVideoControlsOverlay(ImaFriendlyObstruction(
                    rlBackButton, FriendlyObstructionPurpose.OTHER))

            addVideoControlsOverlay(ImaFriendlyObstruction(
                    vipOnly, FriendlyObstructionPurpose.OTHER))

            addVideoControlsOverlay(ImaFriendlyObstruction(
                    llTopBarTitleContainer, FriendlyObstructionPurpose.OTHER))

            addVideoControlsOverlay(ImaFriendlyObstruction(
                    gestureFastBaseView, FriendlyObstructionPurpose.VIDEO_CONTROLS))

            addVideoControlsOverlay(ImaFriendlyObstruction(
                    gestureBrightnessBaseView, FriendlyObstructionPurpose.VIDEO_CONTROLS))

            requestAds(video, AdInfoManager.INSTANCE.getAdUrlList(CurrentVideo))
        }
    }

    private fun requestVMAPAdUI() {
        // The same UI switch as requestAd, for a VMAP ad the manager has already started, without
        // a new request.
        if (!AdInfoManager.INSTANCE.isVmapAd(CurrentVideo)) {
            return
        }
        mHandler.removeMessages(215)
        mainVideo.isClickable = false
        disAppearAll(false)
        PlayStatusNotifier.setText(ResourceUtils.getString(R.string.video_page_ad_playing), CurrentVideo)

        if (!AdInfoManager.INSTANCE.isPreAd(CurrentVideo) && playerPosition == -1L) {
            playerPosition = mViuPlayer!!.currentPosition
        }
        video.release()

        hideAdTopView()
    }

    //----------------------------------------- pause ad -----------------------------------------------------
    // pause ad 请求
    private fun requestPauseAd() {
        // The pause ad is requested only when no L-shape, overlay, info-line dialog or cast covers
        // the player and ivPlayButton carries the play_btn id. Both slots are closed first, and
        // the half or full slot follows the screen mode.
        if (lShapeAdManager?.isShowLShapeAd(playerPosition) != null) {
            return
        }
        if (overlayAdManager?.isShowOverlay(playerPosition) == true) {
            return
        }

        val dialog = InfoLineDialog.currentDialog
        if (dialog != null && dialog.isShowing) {
            return
        }

        if (ChromeCastUtils.isConnect()) {
            return
        }

        if (ivPlayButton.id != R.id.play_btn) {
            closePauseAd()
            return
        }

        // 打开暂停广告
        closePauseAd()
        if (pauseADManager != null) {
            val isFullScr = mActivity.isFullScreen
            pauseADManager!!.requestAd(
                    CurrentVideo,
                    if (isFullScr) "AD_PAUSE_FULL" else "AD_PAUSE_HALF",
                    pauseAdView)
        }
    }

    // 关闭暂停时的广告页
    private fun closePauseAd() {
        // Both slot names are closed, whichever one was requested.
        if (pauseADManager == null) {
            return
        }
        pauseADManager!!.closeAd("AD_PAUSE_HALF")
        pauseADManager!!.closeAd("AD_PAUSE_FULL")
    }

    private fun appearSkipIntro() {
        if (AdInfoManager.INSTANCE.isAd(CurrentVideo)) {
            return
        }
        applyVisibility(View.VISIBLE, btnSkip)
        applyVisibility(View.GONE, brightnessLayout)
    }

    private fun onSkipButtonClicked(v: View) {
        // Seeks to the end of the range chosen by isShowSkipBtn. A type of 0 only logs the event.
        if (DemandContentHolder.INSTANCE.skip_type == 1 && DemandContentHolder.INSTANCE.skip_end_time > 0) {
            mViuPlayer!!.seekTo(DemandContentHolder.INSTANCE.skip_end_time)
        } else if (DemandContentHolder.INSTANCE.skip_type == 2 && DemandContentHolder.INSTANCE.skipRecapEndTime > 0) {
            mViuPlayer!!.seekTo(DemandContentHolder.INSTANCE.skipRecapEndTime)
        }
        TrackingDimensions2.createEventFacade().event_timeshift_complete()
    }

    /**
     * False when no player is set.
     */
    val isPlaying: Boolean
        get() = mViuPlayer?.isPlaying == true

    fun getCurrentPosition(): Long {
        // -1 when no player is set.
        if (mViuPlayer != null && video != null) {
            return mViuPlayer!!.currentPosition
        }
        return -1L
    }

    fun getPlayer(): VideoPlayer? {
        return video.player
    }

    fun initDemandVideo() {
        // If this product is already casting, the cast controller takes over and no position load
        // starts. Otherwise loadPosition begins the chain that ends in startVideo.
        chromeCastDisplayView.setBackGround(DemandContentHolder.INSTANCE.imageUrl)
        mBtnChromeCast.setProductAllowChromecast(
                DemandContentHolder.INSTANCE.productAllowChromeCast)
        mBtnChromeCast.refreshButton()
        video.fillWatermarkDataOfVodPage()

        if (CastState.INSTANCE.isCastingCurrentVideo(DemandContentHolder.INSTANCE.productId)) {
            showChromecastController()
            castingIvPlayOrPause()
            return
        }
        loadPosition()
        setNextEP(NextEpisodeState.INSTANCE.id > 0)

        loadingIncludeSeriesDetail()
    }

    private fun loadingIncludeSeriesDetail() {
        // A series with a positive episode number gets the next-episode loading text, and a movie
        // gets the movie text. Otherwise nothing is set.
        val SeriesName: CharSequence? = DemandContentHolder.INSTANCE.seriesName
        val playProductNum = DemandContentHolder.INSTANCE.playProductNum
        if (CurrentVideo != DEMAND_VIDEO || SeriesName == null || SeriesName.length == 0) {
            return
        }

        val isMovie = DemandContentHolder.INSTANCE.isMovie
        if (!isMovie && playProductNum > 0) {
            video.setLoadingMsg(ResourceUtils.getFormatString(R.string.video_auto_next_loading_next_episode,
                    SeriesName,
                    playProductNum.toString()))
            return
        }
        if (isMovie) {
            video.setLoadingMsg(ResourceUtils.getFormatString(R.string.video_auto_next_loading_next_movie,
                    SeriesName))
        }
    }

    fun initFocusVideo() {
        // Casting the same focus item shows the cast controller and skips the local setup. A
        // content window forces the focus start to 0.
        chromeCastDisplayView.setBackGround(NowPlayingState.imageUrl)
        mBtnChromeCast.setProductAllowChromecast(NowPlayingState.productAllowChromeCast)
        mBtnChromeCast.refreshButton()
        video.fillWatermarkDataOfVodPage()
        if (CastState.INSTANCE.isCastingCurrentFocusVideo(NowPlayingState.productFocusId,
                NowPlayingState.gridId!!.toInt())) {
            showChromecastController()
            return
        }

        timeDuration = NowPlayingState.timeDuration
        focusStartTime = if (ContentWindowState.INSTANCE.needContentWindowShow()) 0f else NowPlayingState.startTime

        setNextEP(FocusSourceState.id > 0)
    }

    private fun onLShapeAdDismissed() {
        // Callback from the L-shape manager that blocks gesture control changes, hides the
        // controller, back button and vip-only view, closes the pause ad and closes auto-next.
        GestureView.closeChange = true
        disAppearAll(true)
        vipOnly.hideAll()
        closePauseAd()
        viewAutoNext.setStatusByVodAd(CurrentVideo,
                AutoNextDisplayType.CLOSE
        )
    }

    companion object {
        /**
         * The two mode values that CurrentVideo is compared against, taken from DiscoverTab.
         */
        private val DEMAND_VIDEO = DiscoverTab.DEMAND.source
        private val FOCUS_VIDEO = DiscoverTab.FOCUS.source
    }
}
