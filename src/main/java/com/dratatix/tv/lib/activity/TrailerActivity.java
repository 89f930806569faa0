/*
 * Hosts the full-screen trailer player, a TrailerVideo view, and maps lifecycle events and back
 * presses onto its playback, its ad manager and analytics. init inflates the layout and starts
 * playback, and onResume sets the tracking dimensions. onPause handles release in the normal case
 * and onStop in multi-window mode: an ad is paused, or the playback position is saved to
 * PlaybackState3 and the player is released. exitTrailer logs the exit, clears pending handler
 * work and destroys any ads before finishing.
 */
package com.dratatix.tv.lib.activity;

import unnamed.DiscoverTab;
import unnamed.TrackingDimensions2;
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;
import com.dratatix.tv.lib.player.trailer.TrailerVideo;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;

import unnamed.ContextTracker;
import unnamed.VideoGtmHelper;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsLogging;
import unnamed.AppSettings;
import unnamed.DefaultLocales;
import unnamed.MultiWindowState;
import unnamed.PartnerTrackingConfig;
import unnamed.VideoSourceManager;
import unnamed.PageCounter;
import unnamed.SubtitleManager;
import unnamed.TrackingDimensions;
import unnamed.TrailerBaseActivity;
import unnamed.PlaybackState3;
import unnamed.TrailerPlayerConstants;
import unnamed.AdInfoManager;

public class TrailerActivity extends TrailerBaseActivity {
    /**
     * Assigned in init. isVideoPlaying and the pause/resume methods check it for null, but the
     * lifecycle methods and exitTrailer use it directly, so init must run first.
     */
    public TrailerVideo trailerVideo;
    /**
     * The trailer tab's source id, returned by getSource and passed to PageCounter.pausePage in
     * onStop.
     */
    public final int source = DiscoverTab.TRAILER.getSource();

    @Override
    public final boolean isVideoPlaying() {
        return trailerVideo != null && trailerVideo.getVideo() != null && trailerVideo.getVideo().getPlayWhenReady();
    }

    @Override
    public final void pausePlaybackOrAd(boolean isOnlyPauseAd) {
        // With isOnlyPauseAd set, only the ad is paused. Otherwise this toggles the trailer: it
        // pauses if playWhenReady is set and resumes if not.
        if (isOnlyPauseAd) {
            if (trailerVideo != null) trailerVideo.playOrPauseToAd(true);
        } else {
            if (trailerVideo != null) {
                if (trailerVideo.getVideo().getPlayWhenReady()) {
                    trailerVideo.pausePlayback();
                } else {
                    trailerVideo.resumePlayback();
                }
            }

        }
    }

    /**
     * With isOnlyResumeAd only the ad is resumed. Otherwise the trailer resumes unless
     * playWhenReady is already set.
     */
    @Override
    public final void resumePlaybackOrAd(boolean isOnlyResumeAd) {
        if (isOnlyResumeAd) {
            if (trailerVideo != null) trailerVideo.playOrPauseToAd(false);
        } else {
            if (trailerVideo != null) {
                if (!trailerVideo.getVideo().getPlayWhenReady()) {
                    trailerVideo.resumePlayback();
                }
            }
        }
    }


    @Override
    public final int getSource() {
        return source;
    }

    public final void exitTrailer() {
        // The exit event is logged only once the position is past 0, while the leave event below
        // is sent with the position in every case.
        if (trailerVideo.getVideo().getCurrentPosition() > 0) {
            AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerVideoExit(TrailerPlayerConstants.source));
        }

        trailerVideo.isStopped = true;
        long currentPosition = trailerVideo.getVideo().getCurrentPosition();
        TrackingDimensions2.createEventFacade().event_videoLeave(TrailerPlayerConstants.screen, TrackingDimensions2.formatPosition(currentPosition));
        // A null token removes every pending callback and message from the player's handler.
        trailerVideo.getMHandler().removeCallbacksAndMessages(null);
        BaseVideoAdManager adManager = trailerVideo.adManager;
        if (adManager != null) {
            adManager.destroyAll();
        }

        finish();
    }

    @Override
    public final void init() {
        TrackingDimensions.screen = Screen.TRAILER_PLAYER;
        DefaultLocales.setLocale(AppSettings.INSTANCE.currentLanguageId);

        setContentView(R.layout.activity_trailer);
        SubtitleManager.INSTANCE.reSet();
        trailerVideo = findViewById(R.id.video);
        trailerVideo.retryPlayback();

        AnalyticsHelper.fetchOthersRecommendations();
    }

    @Override
    public final void onBackPressed() {
        // Back is routed through exitTrailer rather than super, so exit tracking and ad cleanup
        // run before finish.
        exitTrailer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        long currentPosition = trailerVideo.getVideo().getCurrentPosition();
        // This check uses the constant trailer source, while the release decision below uses the
        // view's current source.
        if (!AdInfoManager.INSTANCE.isAd(TrailerPlayerConstants.source)) {
            TrackingDimensions2.createEventFacade().event_videoStop(TrailerPlayerConstants.screen, TrackingDimensions2.formatPosition(currentPosition));
        }
        // Returns before anything is released; in multi-window mode onStop does that work.
        if (MultiWindowState.INSTANCE.isInMultiWindowMode) {
            return;
        }
        // An ad is only paused. The trailer instead saves its position to PlaybackState3 and
        // releases the player.
        if (AdInfoManager.INSTANCE.isAd(trailerVideo.getCurrentSource())) {
            BaseVideoAdManager adManager = trailerVideo.adManager;
            adManager.pause();
        } else {
            PlaybackState3.INSTANCE.position = trailerVideo.getVideo().getCurrentPosition();
            trailerVideo.releasePlayer();
        }
        trailerVideo.getMHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ContextTracker.setCurrentActivity(this);
        TrackingDimensions2.createEventFacade().screen_trailerPlayer();
        TrackingDimensions2.setDimension(Dimension.VIDEO_PLAYER_SESSION_ID, PartnerTrackingConfig.instanceID);
        TrackingDimensions.addProductDimensions(PlaybackState3.INSTANCE.product);
        // Play mode is always reported as "remote" and screen mode as "landscape", whatever the
        // device state.
        TrackingDimensions2.setDimension(Dimension.VIDEO_PLAY_MODE, "remote");
        TrackingDimensions2.setDimension(Dimension.SCREEN_MODE, "landscape");
        TrackingDimensions2.setDimension(Dimension.EPISODE_RESOLUTION, VideoSourceManager.INSTANCE.hd);
        trailerVideo.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ContextTracker.setCurrentActivity(this);
        // isStopped is cleared here and set again in onStop and exitTrailer.
        isFullScreen = true;
        trailerVideo.isStopped = false;
        // Outside multi-window mode nothing more happens here. In multi-window mode an ad resumes
        // and the method returns; otherwise, if shouldReplay is set, playback is prepared again
        // after onStop released the player.
        if (MultiWindowState.INSTANCE.isInMultiWindowMode) {
            if (AdInfoManager.INSTANCE.isAd(trailerVideo.getCurrentSource())) {
                BaseVideoAdManager adManager = trailerVideo.adManager;
                adManager.resume();
                return;
            }
            if (trailerVideo.shouldReplay) {
                trailerVideo.preparePlayback();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        trailerVideo.isStopped = true;
        // In multi-window mode the activity stays visible after onPause, so playback is stopped here instead
        if (MultiWindowState.INSTANCE.isInMultiWindowMode) {
            if (AdInfoManager.INSTANCE.isAd(trailerVideo.getCurrentSource())) {
                BaseVideoAdManager adManager = trailerVideo.adManager;
                adManager.pause();
            } else {
                PlaybackState3.INSTANCE.position = trailerVideo.getVideo().getCurrentPosition();
                trailerVideo.releasePlayer();
            }
            trailerVideo.getMHandler().removeCallbacksAndMessages(null);
        }
        // The page is counted as paused on every onStop, whether or not multi-window mode is
        // active.
        PageCounter.pausePage(source);
    }

    @Override
    public final void onDestroy() {
        // Teardown order: release the player, detach the cast button's user-state monitor, destroy
        // the video view, then reset the player bean held by VideoGtmHelper.
        super.onDestroy();
        trailerVideo.releasePlayer();
        trailerVideo.getMBtnChromeCast().removeUserStateChangedMonitor();
        trailerVideo.getVideo().onDestroy();
        VideoGtmHelper.resetPlayerBean();
    }

}
