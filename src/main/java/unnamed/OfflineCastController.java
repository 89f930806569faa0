/*
 * Drives playback of a downloaded title inside OffLinePlayActivity, running optional ads and a
 * stored censorship clip before the main video, or sending the video to Chromecast instead.
 * prepareAndRequestAds reads the saved position and, on Wi-Fi, requests ad-special data while
 * arming adTimeoutTask; otherwise it goes straight to startPlayback. Replies come to handleMessage
 * through the handler: 220 carries ad data, 214 sets up and requests ads, and 217 and 221 start
 * playback. onAdCompleted and the timeout also end in startPlayback. startPlayback either starts a
 * cast session, whose castCallback loads media on the receiver, or plays the local file.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.android.gms.cast.MediaInfo;
import com.lidroid.xutils.exception.DbException;
import com.dratatix.tv.lib.activity.OffLinePlayActivity;
import com.dratatix.tv.lib.domain.Ott;
import com.dratatix.tv.lib.domain.UnderLineAdInfo;
import com.dratatix.tv.lib.domain.download.Download_Censorship_Ad;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastFactory;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils;
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;
import com.dratatix.tv.lib.function.videoad.CensorShipAdManager;
import com.dratatix.tv.lib.function.videoad.VideoAdHelper;
import com.dratatix.tv.lib.function.videoad.basic.ImaFriendlyObstruction;
import com.dratatix.tv.lib.player.OffLineVideo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.ArrayList;
import java.util.List;

public final class OfflineCastController extends BasePresenter implements MessageHandler, BaseVideoAdManager.OnVideoAdListener {
    /**
     * Static, so it is shared by every controller. startCastSession dereferences it without a
     * check, so it must be set before a cast begins.
     */
    public static Product_Info productInfo;
    public OffLinePlayActivity offLinePlayActivity;
    public BaseVideoAdManager adManager;
    /**
     * Once the timeout sets this flag, later 220 and 221 messages are ignored. This stops a late
     * ad reply from starting ads after playback has begun.
     */
    public boolean adFinished;
    public boolean cancelled;
    public ChromecastSession chromecastSession;
    public CensorShipAdManager censorshipAdManager;
    /**
     * Limits the stored censorship clip to one showing per controller. After the clip plays, the
     * next startPlayback call falls through to the main video.
     */
    public boolean censorshipShown = false;
    public boolean destroyed;
    public boolean paused;
    /**
     * Resume point passed into startPlayback. A value of -1 means no progress was saved, and
     * startPlayback clamps any negative value to 0.
     */
    public long position;
    /**
     * When true, the next resumeAfterAd call asks AdInfoManager to check for a pre-roll ad instead
     * of resuming playback.
     */
    public boolean resumeAdPending;
    public String url;
    public ArrayList adSpecialList;
    public ArrayList censorshipList;
    public String subtitleUrl;
    public int subtitleIndex;
    public int productId;
    public String mediaPath;
    public boolean castAllowed = false;
    /**
     * Ad source key for the offline tab. Every AdInfoManager call here is keyed by this value.
     */
    public final int sourceId = DiscoverTab.OFFLINE.getSource();
    // Gives up waiting for the ad list and starts playback.
    public final Runnable adTimeoutTask = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            // The flag is set before the ad manager is destroyed so that any ad reply arriving
            // afterwards is dropped by handleMessage.
            OfflineCastController.this.adFinished = true;
            if (OfflineCastController.this.adManager != null) {
                OfflineCastController.this.adManager.destroyAll();
            }
            OfflineCastController.this.startPlayback();
        }
    };
    /**
     * Both the ad reply messages and adTimeoutTask run on this handler, so removeCallbacks on it
     * is enough to cancel the timeout.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);
    /**
     * When set, onVideoReady ignores the session's ready signal and nothing is cast.
     */
    public boolean castCancelled = false;
    public final ListenerAdapter2 castCallback = new ListenerAdapter2(this.offLinePlayActivity) {
        @Override // unnamed.ListenerAdapter2
        public final void onVideoReady(String ccsId) {
            // Any ready signal is ignored once the cast has been cancelled.
            if (!OfflineCastController.this.castCancelled) {
                OfflineCastController.this.offLinePlayActivity.progressView.setVisibility(View.GONE);
                // Looks up the local file path for the downloaded resolution. If no path is found,
                // nothing is cast and the local player is left in place.
                String localPath = ResolutionPaths.INSTANCE.pathMap.get(OfflineCastController.productInfo.getResolution());
                if (!StringUtils2.isEmpty(localPath)) {
                    // castPending is true when startPlayback found a device already connected, so
                    // the cast begins fresh with autoplay. Otherwise the branch below takes over a
                    // video that is already playing and passes on its play state and current
                    // subtitle.
                    if (OfflineCastController.this.castPending) {
                        CastState.INSTANCE.downloadProductInfo = OfflineCastController.productInfo;
                        MediaInfo mediaInfo = ChromeCastFactory.buildOffLineMediaInfo(2, (int) OfflineCastController.this.savedPosition, localPath, OfflineCastController.this.subtitleUrl, OfflineCastController.this.subtitleIndex, OfflineCastController.this.mediaPath, OfflineCastController.this.censorshipList, OfflineCastController.this.adSpecialList);
                        ChromeCastUtils.offLineCast(mediaInfo, (int) OfflineCastController.this.savedPosition, true);
                    } else {
                        CastState.INSTANCE.downloadProductInfo = OfflineCastController.productInfo;
                        MediaInfo mediaInfo = ChromeCastFactory.buildOffLineMediaInfo(1, (int) OfflineCastController.this.savedPosition, localPath, OfflineCastController.this.subtitleUrl, OfflineCastController.this.subtitleIndex, OfflineCastController.this.mediaPath, OfflineCastController.this.censorshipList, OfflineCastController.this.adSpecialList);
                        int position = (int) OfflineCastController.this.savedPosition;
                        OffLineVideo offlineVideo = OfflineCastController.this.offLinePlayActivity.offlineVideo;
                        ChromeCastUtils.offLineCastByMid(mediaInfo, position, !offlineVideo.isPaused, offlineVideo.getCurrentSub());
                    }
                    // On both paths the local video then switches to its Chromecast player.
                    OffLineVideo offlineVideo = OfflineCastController.this.offLinePlayActivity.offlineVideo;
                    offlineVideo.setPlayer(offlineVideo.currentPlayer = offlineVideo.chromecastPlayer);
                    return;
                }
            }
        }
    };
    /**
     * Position handed to the cast. It is narrowed to int when used, so a value above
     * Integer.MAX_VALUE would wrap around.
     */
    public long savedPosition = 0L;
    public boolean castPending = false;

    public OfflineCastController() {
        super(0);
    }

    /**
     * Shows the progress view and creates a new ChromecastSession on each call, registering
     * castCallback on it. It clears both parental-lock flags and builds the session from the vod
     * detail URL for productInfo.product_id. The session's ccsId is assigned after initialize and
     * before startSession.
     */
    public final void startCastSession() {
        this.offLinePlayActivity.progressView.setVisibility(View.VISIBLE);
        this.chromecastSession = new ChromecastSession();
        this.chromecastSession.setCallback(this.castCallback);
        CastPreferences.INSTANCE.isChromecastNext = true;
        ContentWindowState contentWindowState = ContentWindowState.INSTANCE;
        contentWindowState.isParentalLockLimited = false;
        contentWindowState.isParentalLockCompulsory = false;
        String vodDetailUrl = ColorUtils.vodDetailUrl(productInfo.product_id, null, null);
        this.chromecastSession.initialize(this.offLinePlayActivity, vodDetailUrl);
        this.chromecastSession.ccsId = productInfo.ccs_id;
        this.chromecastSession.startSession();
    }

    /**
     * Loads the saved position using the product id as a string key, so product 42 is stored under
     * "42". If nothing was saved the default is -1. This method also configures the cast button
     * and resets ad state for sourceId before any ad request is made.
     */
    public final void prepareAndRequestAds() {
        this.position = PreferenceStore.getLong(this.productId + "", -1);
        OffLineVideo offlineVideo = this.offLinePlayActivity.offlineVideo;
        offlineVideo.getChromeCastDisplayView().setBackGround(this.mediaPath);
        offlineVideo.getMBtnChromeCast().setPage(2);
        offlineVideo.getMBtnChromeCast().setAllowChromecastInOffline(this.castAllowed);
        offlineVideo.getMBtnChromeCast().refreshOfflineButton();
        offlineVideo.productId = this.productId;
        AdInfoManager.INSTANCE.reSet(this.sourceId);
        if (NetworkUtils3.isWifiConnected()) {
            PageRequest request = new UnderLineAdHandler(this.handler, UnderLineAdInfo.class);
            // The request URL is the language-adjusted ad-special endpoint followed by
            // "&product_id=" and the id. The reply reaches handleMessage through the handler.
            request.sendRequest(AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/api/mobile?r=/download/ad-special"), null) + "&product_id=" + this.productId);
            AdConfig2.INSTANCE.getDownloadTimeoutOfAd();
            // If no ad reply arrives within the configured download timeout, adTimeoutTask gives
            // up on ads and starts playback.
            this.handler.postDelayed(this.adTimeoutTask, AdConfig2.INSTANCE.getDownloadTimeoutOfAd());
            return;
        }
        // Without Wi-Fi no ads are requested. Playback is posted to the decor view so it runs
        // later on the UI thread.
        this.offLinePlayActivity.getWindow().getDecorView().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                OfflineCastController.this.startPlayback();
            }
        });
    }

    @Override // unnamed.MessageHandler
    public final void handleMessage(Message message) {
        // After destroy, every message is ignored.
        if (!this.destroyed) {
            int what = message.what;
            int source = this.sourceId;
            if (what != 214) {
                if (what != 217) {
                    // 220 carries the ad-special list. The censorship clip URL is stored globally,
                    // and the ads are handed to AdInfoManager along with the handler so its
                    // results can come back as further messages.
                    if (what == 220) {
                        if (this.adFinished) {
                            return;
                        }
                        UnderLineAdInfo.Data data = (UnderLineAdInfo.Data) message.obj;
                        List<Ott.Ad> adSpecial = data.adSpecial;
                        CensorshipState.INSTANCE.censorship_ads_mp4_url = data.censorship_ads_mp4_url;
                        AdInfoManager.INSTANCE.setAd(source, adSpecial, this.handler, this.productId);
                        return;
                    } else if (what != 221) {
                        return;
                    } else {
                        if (this.adFinished) {
                            return;
                        }
                    }
                } else {
                    // 217 cancels the timeout and starts playback even if adFinished is already
                    // set.
                    this.handler.removeCallbacks(this.adTimeoutTask);
                    startPlayback();
                    return;
                }
                this.handler.removeCallbacks(this.adTimeoutTask);
                startPlayback();
                return;
            }
            // 214 marks this source as showing an ad and builds an ad manager that reports back to
            // this controller. The back button is registered as an IMA friendly obstruction, so it
            // is not treated as blocking the ad, and then the source's ad URLs are requested.
            AdInfoManager.INSTANCE.setIsAd(source, true);
            this.adManager = VideoAdHelper.getVideoAdManager(this.offLinePlayActivity, source, this);
            this.adManager.setOnAdStartListener(new AdStartListener(this));
            this.offLinePlayActivity.offlineVideo.getMyVideoView().setVideoAdManager(this.adManager);
            this.offLinePlayActivity.offlineVideo.hideAdTopView();
            this.adManager.clearVideoControlsOverlay();
            this.adManager.addVideoControlsOverlay(new ImaFriendlyObstruction(this.offLinePlayActivity.offlineVideo.getBackButton(), FriendlyObstructionPurpose.OTHER));
            this.adManager.requestAds(this.offLinePlayActivity.offlineVideo.getMyVideoView(), AdInfoManager.INSTANCE.getAdUrlList(source));
        }
    }

    @Override // com.dratatix.tv.lib.function.videoad.BaseVideoAdManager.OnVideoAdListener
    public final void onAdCompleted(boolean isPreAd, boolean isVmapPostAd) {
        this.offLinePlayActivity.offlineVideo.showAdTopView();
        this.handler.removeCallbacks(this.adTimeoutTask);
        startPlayback();
    }

    /**
     * Does nothing after destroy, after cancel, or while the URL is empty. The order of checks is:
     * a connected cast device, then a stored censorship clip, then local playback.
     */
    public final void startPlayback() {
        if (this.destroyed || this.cancelled || StringUtils2.isEmpty(this.url)) {
            return;
        }
        long startPosition = this.position;
        if (startPosition < 0) {
            this.position = 0L;
            startPosition = 0;
        }
        if (ChromeCastUtils.isConnect()) {
            // If casting this title is not allowed, a dialog is shown and nothing starts playing.
            if (this.castAllowed) {
                this.savedPosition = startPosition;
                this.castPending = true;
                startCastSession();
                this.offLinePlayActivity.offlineVideo.getMainVideo().setClickable(true);
                this.offLinePlayActivity.offlineVideo.appear();
            } else {
                ChromecastViewUtils.showCurrentVideoCanNotCastDialog(this.offLinePlayActivity);
            }
        } else {
            // Looks in the download database for a censorship clip with the same URL as the
            // product. If the query throws DbException, the list stays empty and playback
            // continues without the clip.
            if (productInfo != null && !TextUtils.isEmpty(productInfo.censorship_ads_mp4_url)) {
                DatabaseHelper databaseHelper = DbFactory.create();
                databaseHelper.allowTransaction = true;
                String censorshipAdsMp4Url = productInfo.censorship_ads_mp4_url;
                List censorshipAds = new ArrayList<>();
                try {
                    DownloadQuery selector = DownloadQuery.from(Download_Censorship_Ad.class);
                    selector.where = ColumnUtils.equalTo(censorshipAdsMp4Url, "censorship_ads_mp4_url");
                    censorshipAds = databaseHelper.findAll(selector);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (ListUtils2.isNotEmpty(censorshipAds) && !this.censorshipShown) {
                    OffLinePlayActivity activity = this.offLinePlayActivity;
                    this.censorshipAdManager = new CensorShipAdManager(activity, activity.offlineVideo.getMyVideoView(), this);
                    // Only the first matching row is played. Returning here holds back the main
                    // video until a later startPlayback call.
                    this.censorshipAdManager.play(((Download_Censorship_Ad) censorshipAds.get(0)).getCensorship_ads_mp4_path());
                    this.censorshipShown = true;
                    this.offLinePlayActivity.offlineVideo.hideAdTopView();
                    return;
                }
            }
            this.censorshipAdManager = null;
            OffLineVideo offlineVideo = this.offLinePlayActivity.offlineVideo;
            // Starting from zero also clears the played time and the tracking value.
            if (startPosition <= 0L) {
                offlineVideo.playDuration = 0L;
                TrackingDimensions2.setDimension(Dimension.LAST_SEEK_POS, TrackingDimensions2.formatPosition(0L));
            }
            // hasSeekedToResume is reset together with the new resume point before the path is
            // set, so both are in place when the source loads.
            offlineVideo.resumePosition = startPosition;
            offlineVideo.hasSeekedToResume = false;
            offlineVideo.getVideo().showLoading();
            offlineVideo.getVideo().setLoadingColorRed();
            offlineVideo.getVideo().setVideoPath(this.url, SubtitleManager.INSTANCE.subUrls);
            // Starts automatically only if the offline video is not paused.
            offlineVideo.getVideo().setPlayWhenReadyOnlyForVideo(!offlineVideo.isPaused);
        }
        // Every path that gets this far sends this tracking event, including the cast-refused
        // dialog. The censorship-clip path returns before reaching it.
        TrackingDimensions2.createEventFacade().event_vastAdUnavailable(Screen.VIDEO_PLAYER);
        this.paused = false;
    }

    /**
     * Does nothing while casting or after destroy. A pending pre-ad check takes priority over
     * resuming.
     */
    public final void resumeAfterAd() {
        if (ChromeCastUtils.isConnect() || this.destroyed) {
            return;
        }
        if (this.resumeAdPending) {
            this.resumeAdPending = false;
            AdInfoManager.INSTANCE.checkPreAd(this.sourceId, this.handler, PartnerTrackingConfig.INSTANCE.instanceID);
            return;
        }
        AdInfoManager.INSTANCE.isAd(this.sourceId);
        if (this.paused) {
            // If an ad was showing, only the ad resumes. Otherwise the main video restarts from
            // the position pauseForAd recorded.
            if (AdInfoManager.INSTANCE.isAd(this.sourceId)) {
                BaseVideoAdManager baseVideoAdManager = this.adManager;
                if (baseVideoAdManager != null) {
                    baseVideoAdManager.resume();
                }
            } else {
                startPlayback();
            }
            this.paused = false;
        }
    }

    /**
     * Records the position and releases the view only when no ad is playing. For example, pausing
     * at 125000 sets position to 125000, and a later resumeAfterAd restarts there.
     */
    public final void pauseForAd() {
        AdInfoManager.INSTANCE.isAd(this.sourceId);
        this.paused = true;
        if (!AdInfoManager.INSTANCE.isAd(this.sourceId)) {
            this.position = this.offLinePlayActivity.offlineVideo.getMyVideoView().getCurrentPosition();
            this.offLinePlayActivity.offlineVideo.getMyVideoView().release();
        }
    }

    /**
     * Uses the same product-id string key that prepareAndRequestAds reads its start position from.
     */
    public final void saveProgress(int progress) {
        PreferenceStore.putInt(this.productId + "", progress);
    }
}
