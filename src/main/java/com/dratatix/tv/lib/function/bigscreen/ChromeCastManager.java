/*
 * Connects the app's video playback to a Google Cast receiver: it keeps the current CastSession,
 * loads media queues onto the receiver, and turns RemoteMediaClient status and progress callbacks
 * into player-listener calls, EventBus events and analytics logs. initChromeCast must run first,
 * since addListener, getCastState and the disconnect requests use mCastContext without a null
 * check. When a session connects, status, progress and ad-parsing callbacks are attached to its
 * RemoteMediaClient. Status updates then drive buffering, pause, end-of-video and subtitle
 * selection, while progress ticks feed currentPosition and the duration check. A weak message
 * handler runs timed position sync (what 203) and audience reporting (what 2031), and what 232
 * stops casting unless UserUtils.isUsageAboveLimit() is true.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;
import android.os.Message;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.dratatix.tv.lib.function.player.ViuPlayer;
import com.dratatix.tv.lib.function.user.UserStateSubject;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AdConfig2;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.VideoSourceManager;
import unnamed.ChromeCastButtonEvent;
import unnamed.ChromeCastDisconnectEvent;
import unnamed.ChromeCastPauseEvent;
import unnamed.ChromeCastStatusEvent;
import unnamed.ContentWindowState;
import unnamed.DemandContentHolder;
import unnamed.FeatureGate;
import unnamed.JsonUtils2;
import unnamed.MessageHandler;
import unnamed.SubscriptionTier;
import unnamed.StringUtils2;
import unnamed.SubtitleConfig;
import unnamed.SubtitleManager;
import unnamed.UserUtils;
import unnamed.VideoGtmHelper;
import unnamed.WatchTimeReporter;

public class ChromeCastManager implements MessageHandler {
    /**
     * Assigned only in initChromeCast and null until then.
     */
    private CastContext mCastContext;
    /**
     * Taken from the existing session at init and replaced on connect or resume; the disconnect
     * callback detaches listeners but keeps this reference. The status callbacks and isPlaying
     * dereference it without a null check, so they rely on a session having been stored first.
     */
    private CastSession mCastSession;
    private ViuPlayer.PlayerListener mPlayerListener;//播放器回调监听
    /**
     * Written by progress ticks only while content, not an ad, is playing, so during an ad it
     * keeps the last content position; each load resets it to 0.
     */
    private long currentPosition;//当前视频时间
    private long mDuration = 0L;//视频最大时间
    private int currentSource;//视频源
    /**
     * Previous receiver player state and idle reason, kept so onStatusUpdated can spot a change
     * into the finished state instead of reacting to every repeated status.
     */
    private int mPlayerState = 0;
    private int mIdleReason = 0;
    /**
     * Null means no pause state has been seen since the last load, which forces the next status
     * update to post a ChromeCastPauseEvent.
     */
    private Boolean oldIsPaused = null;
    private boolean isBuffering;//是否缓冲
    /**
     * Refreshed on every status update; a load presets it to !isFreeVideo until the receiver
     * reports.
     */
    private boolean isPaused;//是否暂停
    /**
     * Edge-detection flags for analytics; resetOldStatus returns them to their start values on
     * each load, so play and watching events can fire again for new media.
     */
    private Boolean lastStatePlaying = false; // for analytics
    private Boolean lastStateBuffering = false; // for analytics
    private Boolean shouldLogWatchingEvent = true; // for analytics
    /**
     * Weak handler that carries the 203, 2031 and 232 messages back into handleMessage.
     */
    private MessageHandler.WeakMessageHandler mHandler = new MessageHandler.WeakMessageHandler(this);


    /**
     * Cast会话状态监听
     */
    private SessionManagerListener<CastSession> mSessionManagerListener = new ViuSessionManagerListener() {
        // Each remove comes before its add, so connecting again to a session whose client already
        // holds these listeners does not register them twice and double every callback. Progress
        // is requested every 1000 ms.
        @Override
        public void onApplicationConnected(CastSession castSession) {
            mCastSession = castSession;
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                remoteMediaClient.setParseAdsInfoCallback(mParseAdsInfoCallback);
                RemoteMediaClient.Listener myListener = mRemoteMediaClientListener;
                remoteMediaClient.removeListener(myListener);
                remoteMediaClient.addListener(myListener);
                remoteMediaClient.removeProgressListener(mProgressListener);
                remoteMediaClient.addProgressListener(mProgressListener, 1000L);
            }
            ChromeCastUtils.connectChromeCast();//连接cast
        }

        @Override
        public void onApplicationDisconnected() {
            // Pending sync messages are cancelled first, so no 203 or 2031 report runs after the
            // session is gone; the position and pause state passed on are the last ones seen
            // before the reset.
            stopUploadSynPosition();
            ChromeCastUtils.disconnectChromeCast(ChromeCastUtils.isAd(), getCurrentPosition(),
                    isPaused());
            unnamed.CastState.INSTANCE.reSet();

            if (mCastSession != null) {
                RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    remoteMediaClient.removeListener(mRemoteMediaClientListener);
                    remoteMediaClient.removeProgressListener(mProgressListener);
                }
            }
        }

        @Override
        public void onApplicationResumed(CastSession castSession) {
            // Unlike onApplicationConnected, this only stores the session and sets the connect
            // state; it attaches no listeners to the client.
            mCastSession = castSession;
            ChromeCastConnectState.setState(ChromeCastConnectState.STATE_CONNECT);
        }
    };

    /**
     * Central state handler: compares the receiver's snapshot with the fields from the previous
     * call and fires end, buffering, pause, subtitle and analytics side effects only on
     * transitions.
     */
    private RemoteMediaClient.Listener mRemoteMediaClientListener = new RemoteMediaClient.Listener() {
        // Receiver端的状态更新，或者本地或Cloud端字幕的状态更新，均会回调此方法
        @Override
        public void onStatusUpdated() {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (null == remoteMediaClient) {
                return;
            }
            //PLAYER_STATE_IDLE                 视频结束、初始化、停止播放视频，会回调此状态；
            //PLAYER_STATE_PLAYING              正在播放视频时，会回调此状态；
            //PLAYER_STATE_PAUSED               暂停视频播放，会回调此状态；
            //PLAYER_STATE_BUFFERING            视频缓冲过程阶段，会回调此状态；
            //IDLE_REASON_NONE                  空闲类型（视频播放时，和视频初始化时）；
            //IDLE_REASON_FINISHED              视频播放结束
            //IDLE_REASON_CANCELLED             取消（停止）视频播放
            //IDLE_REASON_INTERRUPTED           视频被抢断播放
            //IDLE_REASON_ERROR                 视频播放错误

            int mPlayerStateOld = remoteMediaClient.getPlayerState();
            final int mIdleReasonOld = remoteMediaClient.getIdleReason();
            boolean isBuffering = remoteMediaClient.isBuffering();
            boolean isPlaying = remoteMediaClient.isPlaying();
            boolean isPlayingAd = remoteMediaClient.isPlayingAd();
            // This writes the isPaused field, while isBuffering here is a local that shadows the
            // field; setBuffering compares the local with the field.
            isPaused = remoteMediaClient.isPaused();

            // Once subtitles have been cast, pausing resets the lock tracking, and playing while
            // the lock window is open starts polling.
            if (ChromeCastCastState.isSubtitleCasted()) {
                if (remoteMediaClient.isPaused()) {
                    FeatureGate.resetLockTracking();
                } else if (FeatureGate.isLockWindowOpen(ContentWindowState.INSTANCE.isParentalLockCompulsory())) {
                    FeatureGate.checkAndStartPolling();
                }
            }

            //播放结束
            if ((mPlayerState != mPlayerStateOld || mIdleReason != mIdleReasonOld) && mPlayerStateOld == MediaStatus.PLAYER_STATE_IDLE && mIdleReasonOld == MediaStatus.IDLE_REASON_FINISHED) {
                // Reached only on a change into IDLE with reason FINISHED: PLAYING/NONE followed
                // by IDLE/FINISHED fires once, and a second IDLE/FINISHED update matches the
                // stored pair and is skipped. Ads never trigger the end path.
                if (!ChromeCastUtils.isAd()) {
                    FeatureGate.resetLockTracking();
                    ChromeCastUtils.onEnded();
                    videoEnd();
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerComplete(currentSource));
                }
            }

            // Stored after the comparison; storing them before it would make the finished check
            // always see equal values and never fire.
            mPlayerState = mPlayerStateOld;
            mIdleReason = mIdleReasonOld;

            //缓冲变化
            setBuffering(isBuffering, isPlayingAd);
            // Each status update while content plays restarts the 203 timer, because
            // startUploadSynPosition cancels any pending 203 and 2031 first.
            if (isPlaying && !isPlayingAd)
                startUploadSynPosition();

            if (oldIsPaused == null || oldIsPaused != isPaused) {
                oldIsPaused = isPaused;
                EventBus.getDefault().post(new ChromeCastPauseEvent());
                if (isPaused) {
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerPause(currentSource));
                }
            }

            // 更新字幕选中状态
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            // The first active track id is taken as the subtitle number; no tracks or a negative
            // id selects -1. For example ids {3} select 3, while {} selects -1.
            if (mediaStatus != null) {
                int subNum = -1;
                long[] ids = mediaStatus.getActiveTrackIds();
                if (ids != null && ids.length > 0 && (int) ids[0] >= 0) {
                    subNum = (int) ids[0];
                    ChromeCastSub.selectSub(subNum);
                } else {
                    ChromeCastSub.selectSub(-1);
                }
            }

            // analytics
            if (!lastStatePlaying && isPlaying) {
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerPlay(currentSource));
                if (shouldLogWatchingEvent) {
                    shouldLogWatchingEvent = false;
                    AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoWatching(currentSource));
                }
            }
            lastStatePlaying = isPlaying;
            // Buffer start and end are logged only on transitions, so a run of buffering updates
            // produces one start and one end.
            if (!lastStateBuffering && isBuffering) {
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerBufferStart(currentSource));
            } else if (lastStateBuffering && !isBuffering) {
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerBufferEnd(currentSource));
            }
            lastStateBuffering = isBuffering;
        }

        @Override
        public void onMetadataUpdated() {
            // Reads productInfo from the custom data of the media the receiver now reports; when
            // it is missing or unreadable the product id passed on is -1.
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                return;
            }
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            final JSONObject customData = getCustomData();
            JSONObject jsonObject = null;
            if (customData != null) {
                customData.toString();
                try {
                    customData.toString();
                    jsonObject = customData.getJSONObject("productInfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int mCurrentDramaID = jsonObject != null ? JsonUtils2.getIntValue("productId", jsonObject) : -1;
            CastingHelper.sendChromecastInfoToAPP(mediaInfo, mCurrentDramaID, jsonObject);
        }

        @Override
        public void onQueueStatusUpdated() {
        }

        @Override
        public void onPreloadStatusUpdated() {
        }

        @Override
        public void onSendingRemoteMediaRequest() {
        }

        // 广告数据更新
        @Override
        public void onAdBreakStatusUpdated() {
        }
    };

    /**
     * 判断当前视频是否在播放广告或审查视频
     */
    private RemoteMediaClient.ParseAdsInfoCallback mParseAdsInfoCallback = new RemoteMediaClient.ParseAdsInfoCallback() {
        // No ad-break list is built; only the playing-ad flag below is supplied to the client.
        @Override
        public List<AdBreakInfo> parseAdBreaksFromMediaStatus(MediaStatus mediaStatus) {
            return null;
        }

        @Override
        public boolean parseIsPlayingAdFromMediaStatus(MediaStatus mediaStatus) {
            // 根据自定义数据进行广告的判断
            boolean isPlayingAd = false, isCensorshipVideo = false;
            // The ad flag comes from the status's own custom data, while the censorship flag comes
            // from the current MediaInfo's custom data through getCustomData. Either one marks the
            // ad state, but only a real ad stops the sync timers.
            JSONObject customData = mediaStatus.getCustomData();
            if (customData != null) {
                isPlayingAd = customData.optBoolean("isPlayingAd");
            }

            customData = getCustomData();
            if (customData != null) {
                isCensorshipVideo = customData.optBoolean("isCensorshipVideo");
            }
            ChromeCastUtils.setAdState(isPlayingAd || isCensorshipVideo);
            //停止上报syn_pst
            if (isPlayingAd){
                stopUploadSynPosition();
            }
            return isPlayingAd || isCensorshipVideo;
        }
    };

    private RemoteMediaClient.ProgressListener mProgressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long duration) {
            ChromeCastUtils.isAd();
            isPlaying();
            // Ticks are ignored during ads, when not casting, or when not playing, so
            // currentPosition and mDuration change only for running content.
            if (!ChromeCastUtils.isAd() && ChromeCastUtils.isCasting() && isPlaying()) {
                currentPosition = progressMs;
                // videoReady fires only on the first tick and whenever the reported duration
                // changes. loadRemoteMedia resets mDuration to 0, so the first tick after every
                // load always fires.
                if (mDuration != duration) {
                    mDuration = duration;
                    videoReady();
                }
                // Mirrors the position into ContentWindowState so the content window sees the cast
                // position.
                ContentWindowState.INSTANCE.playPosition = currentPosition;
            }
        }
    };

    /**
     * Forwards only changes, and never while an ad plays. The field is still updated during an ad,
     * so buffering that starts in an ad and lasts into content is not reported: true in the ad is
     * stored, then true in content matches and sends nothing.
     */
    private void setBuffering(boolean isBuffering, boolean isAd) {
        if (this.isBuffering != isBuffering) {
            this.isBuffering = isBuffering;
            if (mPlayerListener != null && !isAd) {
                mPlayerListener.onBuffingChanged(isBuffering);
            }
        }
    }

    /**
     * Called on every load so pause and analytics edges start fresh for the new media.
     */
    private void resetOldStatus() {
        oldIsPaused = null;
        lastStateBuffering = lastStatePlaying = false;
        shouldLogWatchingEvent = true;
    }

    /**
     * 初始化投屏所需的监听
     */
    public void initChromeCast(Context context) {
        // Seeds the button state from the current cast state, listens for further changes, adopts
        // any session already running, and registers the handler with UserStateSubject.
        mCastContext = CastContext.getSharedInstance(context);
        ChromeCastButtonState.setState(mCastContext.getCastState());
        mCastContext.addCastStateListener(castState -> handleCastState(castState));
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        UserStateSubject.registerObserver(mHandler);
    }

    /**
     * Requires initChromeCast first; session callbacks arrive only after this call.
     */
    public void addListener() {
        // Add a listener to be notified of when the Cast session is started
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getCurrentSource() {
        return currentSource;
    }

    public void setCurrentSource(int currentSource) {
        this.currentSource = currentSource;
    }

    /**
     * Asks the receiver client directly instead of using a cached field; false when the session
     * has no client.
     */
    public boolean isPlaying() {
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        return remoteMediaClient.isPlaying();
    }

    /**
     * Cached value from the last status update or the preset made by a load, not a live query.
     */
    public boolean isPaused() {
        return isPaused;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setPlayerListener(ViuPlayer.PlayerListener playerListener) {
        this.mPlayerListener = playerListener;
    }

    /**
     * Both callbacks do nothing when no player listener is set.
     */
    public void videoReady() {
        if (mPlayerListener != null) {
            mPlayerListener.playerReady();
        }
    }

    public void videoEnd() {
        if (mPlayerListener != null) {
            mPlayerListener.playerEnd();
        }
    }

    /**
     * Cancels both pending messages, posts 203 after the interval from AdConfig2, then passes the
     * handler to AnalyticsHelper.scheduleAtsMessage, the same call handleMessage makes after each
     * 2031.
     */
    private void startUploadSynPosition() {
        stopUploadSynPosition();
        mHandler.sendEmptyMessageDelayed(203, AdConfig2.INSTANCE.getIntervalSyncPlayOfVideo());
        AnalyticsHelper.scheduleAtsMessage(mHandler);
    }

    private void stopUploadSynPosition() {
        mHandler.removeMessages(203);
        mHandler.removeMessages(2031);
    }

    /**
     * Syncs only for a positive product id, outside ads, for subscribed users, and when no content
     * window is due. handleMessage does not post 203 again itself; the next one comes from
     * startUploadSynPosition on a later playing status.
     */
    private void updateSynPst() {
        if (DemandContentHolder.INSTANCE.productId > 0 && !ChromeCastUtils.isAd() && SubscriptionTier.isSubscribed() && !ContentWindowState.INSTANCE.needContentWindowShow()) {
            WatchTimeReporter.startWatchTimeSync(getCurrentPosition(), mHandler);
        }
    }

    /**
     * During an ad nothing is reported, but handleMessage still reschedules 2031.
     */
    private void updateAudiencePst() {
        if (ChromeCastUtils.isAd()) {
            return;
        }
        AnalyticsHelper.reportDemandTime(getCurrentPosition());
    }

    @Override
    public void handleMessage(Message msg) {
        // 232 stops the media and ends the session without posting the -1 status event, because
        // disconnectCallback is false.
        switch (msg.what) {
            case 203:
                updateSynPst();
                break;
            case 2031:
                updateAudiencePst();
                AnalyticsHelper.scheduleAtsMessage(mHandler);
                break;
            case 232:
                if (!UserUtils.isUsageAboveLimit()) {
                    stopCurrentMedia(true, false);
                }
                break;

        }
    }

    /**
     * NO_DEVICES_AVAILABLE is dropped while no activity is active, so the button keeps its last
     * state; every other state updates it and posts ChromeCastButtonEvent.
     */
    private static void handleCastState(int castState) {
        if (castState == CastState.NO_DEVICES_AVAILABLE && !AppBaseActivity.isActive) {
            return;
        }
        ChromeCastButtonState.setState(castState);
        EventBus.getDefault().post(new ChromeCastButtonEvent());
    }

    /**
     * Requires initChromeCast first, since mCastContext is dereferenced directly.
     */
    public int getCastState() {
        return mCastContext.getCastState();
    }

    /**
     * A null episodeNo makes the next overload use the episode-less default subtitle set.
     */
    public void castVideoToTV(int dramaId, boolean isFreeVideo, Integer episodeNo) {
        castVideoToTV(ChromeCastFactory.buildMediaInfo(2, dramaId), dramaId, isFreeVideo, episodeNo);
    }

    public void castVideoToTV(MediaInfo mediaInfo, int dramaId, boolean isFreeVideo, Integer episodeNo) {
        loadRemoteMedia(mediaInfo, dramaId, isFreeVideo, episodeNo != null ? ChromeCastFactory.getDefaultSubs(mediaInfo, episodeNo.intValue()) : ChromeCastFactory.getDefaultSubs(mediaInfo));
    }

    /**
     * Returns early when no Chromecast path is configured. The long id is narrowed to int, so a
     * value above the int range wraps: 4294967301 (2^32 + 5) becomes 5.
     */
    public void castByVideoMid(long videoMid, boolean isFreeVideo, int episodeNo) {
        if (StringUtils2.isEmpty(VideoSourceManager.INSTANCE.getChromecastPath())) {
            return;
        }
        int videoId = (int) videoMid;
        final MediaInfo mediaInfo = ChromeCastFactory.buildMediaInfo(1, videoId);
        long[] subs = ChromeCastFactory.getDefaultSubs(mediaInfo, episodeNo);
        loadRemoteMedia(mediaInfo, videoId, isFreeVideo, subs);
    }

    /**
     * The offline variants pass isOffLinePlay true, so the subtitle choice after a load comes from
     * SubtitleConfig instead of SubtitleManager.
     */
    public void castOffLineByBegin(MediaInfo mediaInfo, int mediaId, boolean isFreeVideo) {
        loadRemoteMedia(mediaInfo, mediaId, isFreeVideo, ChromeCastFactory.getDefaultSubs(mediaInfo), true);
    }

    public void castByMidOfOffLine(MediaInfo mediaInfo, int videoId, boolean isFreeVideo, int episodeNo) {
        long[] subs = ChromeCastFactory.getDefaultSubs(mediaInfo, episodeNo);
        loadRemoteMedia(mediaInfo, videoId, isFreeVideo, subs, true);
    }

    /**
     * 投射focus视频
     */
    public void focusCastByMid(long videoMid, boolean isFreeVideo, int episodeNo) {
        if (StringUtils2.isEmpty(VideoSourceManager.INSTANCE.getChromecastPath())) {
            return;
        }
        int videoId = (int) videoMid;
        MediaInfo mediaInfo = ChromeCastFactory.buildFocusMediaInfo(1, videoId);
        long[] subs = ChromeCastFactory.getDefaultSubs(mediaInfo, episodeNo);
        loadRemoteMedia(mediaInfo, videoId, isFreeVideo, subs);
    }

    public void focusCast(int dramaId, boolean isFreeVideo, Integer episodeNo) {
        MediaInfo mediaInfo = ChromeCastFactory.buildFocusMediaInfo(2, dramaId);
        castVideoToTV(mediaInfo, dramaId, isFreeVideo, episodeNo);
    }

    private void loadRemoteMedia(MediaInfo mediaInfo, int videoId, boolean isFreeVideo, long[] subs) {
        loadRemoteMedia(mediaInfo, videoId, isFreeVideo, subs, false);
    }

    /**
     * Resets position, duration, pause and analytics state before queueing, so the first progress
     * tick after the load fires videoReady and the first status update posts a pause event.
     * Without a connected session and client it returns before touching any state.
     */
    private void loadRemoteMedia(MediaInfo mediaInfo, int videoId, boolean isFreeVideo, long[] subs, boolean isOffLinePlay) {
        CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        this.isPaused = !isFreeVideo;
        ChromeCastCastState.setState(ChromeCastCastState.STATE_VIDEO_CASTING);
        currentPosition = 0L;
        mDuration = 0L;
        ChromeCastUtils.adStateChanged(true);

        resetOldStatus();
        JSONObject customData = mediaInfo.getCustomData();
        final MediaQueueItem[] mediaItems = ChromeCastFactory.buildMediaQueueItems(mediaInfo, videoId, subs, isFreeVideo, isOffLinePlay);
        //设置默认无字幕
        remoteMediaClient.setActiveMediaTracks(new long[0]);

        // Runs on the client's callback after queueLoad; success moves through the casted and
        // subtitle-casting states before applying track style and subtitles.
        class ResultCallbacksImpl extends ResultCallbacks<RemoteMediaClient.MediaChannelResult> {
            @Override
            public void onSuccess(RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                VideoGtmHelper.setPlayMode2(currentSource,false,true);

                FeatureGate.checkAndStartPolling();

                ChromeCastCastState.setState(ChromeCastCastState.STATE_VIDEO_CASTED);
                ChromeCastCastState.setState(ChromeCastCastState.STATE_SUBTITLE_CASTING);
                ChromeCastFactory.setTextTrackStyle(remoteMediaClient);
                // For offline play SubtitleConfig.subNum is used directly, -1 meaning off; online
                // play asks SubtitleManager.isNoSub instead.
                if (isOffLinePlay) {
                    SubtitleConfig manager = SubtitleConfig.INSTANCE;

                    // The downloaded copy's choice already holds the off preference: -1 is off.
                    if (manager.subNum == -1) {
                        noSub();
                    } else {
                        changeSub(manager.subNum);
                    }
                } else {
                    SubtitleManager manager = SubtitleManager.INSTANCE;

                    if (manager.isNoSub()) {
                        noSub();
                    } else {
                        changeSub(manager.subNum);
                    }
                }
                EventBus.getDefault().post(new ChromeCastDisconnectEvent(true));
                EventBus.getDefault().post(new ChromeCastStatusEvent(0));
                AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerStart(currentSource));
            }

            @Override
            public void onFailure(Status status) {
                // On failure the state still moves to casted, the ad state is re-announced with
                // its current value, and the receiver's status code is posted for display.
                ChromeCastCastState.setState(ChromeCastCastState.STATE_VIDEO_CASTED);
                ChromeCastUtils.adStateChanged(ChromeCastUtils.isAd());
                // 显示错误码
                EventBus.getDefault().post(new ChromeCastStatusEvent(status.getStatusCode()));
            }
        }
        // Starts at queue index 0 with repeat mode 0, which is REPEAT_MODE_REPEAT_OFF in
        // MediaStatus, and sends the MediaInfo's own custom data with the load.
        remoteMediaClient.queueLoad(mediaItems, 0,
                0, customData).setResultCallback(new ResultCallbacksImpl());
    }

    /**
     * This and the play, pause and seek controls below do nothing when no session is connected or
     * it has no client.
     */
    public void requestStatus() {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.requestStatus();
    }

    public void play() {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.play();
    }

    public void pause() {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.pause();
    }

    /**
     * RemoteMediaClient.seek takes the position in milliseconds.
     */
    public void seekTo(long time) {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.seek(time);
    }

    /**
     * Returns the custom data of the media the receiver currently reports, not of the MediaInfo
     * built locally; any missing link in session, client, status or media info gives null.
     */
    public JSONObject getCustomData() {
        CastSession castSession = mCastSession;
        if (castSession == null) {
            return null;
        }
        if (!castSession.isConnected()) {
            return null;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return null;
        }
        final MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }
        final MediaInfo mediaInfo = mediaStatus.getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }
        JSONObject jsonObject = mediaInfo.getCustomData();
        return jsonObject;
    }

    /**
     * false keeps the receiver app running after the session ends; the next method passes true,
     * which also stops it.
     */
    public void requestDisconnectChromeCast() {
        mCastContext.getSessionManager().endCurrentSession(false);
    }

    public void requestDisconnectChromecastReceiver() {
        mCastContext.getSessionManager().endCurrentSession(true);
    }

    /**
     * True only when every check holds, including a media session on the receiver, so a connected
     * device that is not playing media returns false.
     */
    public boolean isCasting() {
        if (mCastContext == null) {
            return false;
        }
        return (mCastSession != null && mCastSession.isConnected() && mCastSession.getRemoteMediaClient() != null)
                && mCastContext.getCastState() == CastState.CONNECTED && getConnectedRemoteMediaClient() != null && getConnectedRemoteMediaClient().hasMediaSession();
    }

    /**
     * Returns a {@link RemoteMediaClient} only iff a cast session is connected, otherwise null
     */
    private RemoteMediaClient getConnectedRemoteMediaClient() {
        if (mCastSession == null) {
            return null;
        }
        if (!mCastSession.isConnected()) {
            return null;
        }
        return mCastSession.getRemoteMediaClient();
    }

    /**
     * The session is ended only after the stop request completes, or at once when there is no
     * connected client. The -1 status event is posted right away, before the stop result arrives.
     */
    public void stopCurrentMedia(final boolean shouldStopCast, boolean disconnectCallback) {
        RemoteMediaClient remoteMediaClient = getConnectedRemoteMediaClient();
        if (remoteMediaClient != null) {
            PendingResult<RemoteMediaClient.MediaChannelResult> result = remoteMediaClient.stop();
            result.addStatusListener(new PendingResult.StatusListener() {
                @Override
                public void onComplete(Status status) {
                    if (shouldStopCast) {
                        requestDisconnectChromeCast();
                    }
                }
            });
        } else if (shouldStopCast) {
            requestDisconnectChromeCast();
        }
        if (disconnectCallback) {
            EventBus.getDefault().post(new ChromeCastStatusEvent(-1));
        }
    }

    /**
     * An empty track array turns every subtitle track off.
     */
    public void noSub() {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.setActiveMediaTracks(new long[0]);
    }

    /**
     * Sends a single track id, so any other active track, such as a second subtitle, is replaced.
     */
    public void changeSub(int subNum) {
        final CastSession castSession = mCastSession;
        if (castSession == null || !castSession.isConnected()) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.setActiveMediaTracks(new long[]{subNum});
    }

    /**
     * Reloads through castByVideoMid, passing the current position, whether playback was running,
     * and the current subtitle number as its three arguments; like every load it resets position
     * and duration first.
     */
    public void changeHd() {
        boolean wasPlaying = !isPaused();
        int subNum = ChromeCastSub.getCurrentSubNum();
        castByVideoMid(getCurrentPosition(), wasPlaying, subNum);
    }
}
