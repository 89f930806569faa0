/*
 * Plays IMA video ads on a Media3 ExoPlayer whose PlayerView sits inside the host video view's ad
 * container, and reports each playback event to every registered IMA callback. The IMA SDK drives
 * it through loadAd, playAd, pauseAd, stopAd and release: loadAd only records the AdMediaInfo, and
 * playAd either prepares that media or resumes it. The player listener turns STATE_READY into
 * visible playback, an onPlay report and a 250 ms progress loop on a Handler, and turns
 * STATE_ENDED or a player error into hiding the view and notifying callbacks. The shared
 * playbackState and isAdDisplayed fields decide whether a ready event starts playback, leaves it
 * paused or only keeps it going. loadAd and playAd both do nothing while ChromeCastUtils reports a
 * connection and AdInfoManager marks the current source as a VMAP ad.
 */
package com.dratatix.tv.lib.function.videoad.basic;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.view.video.player.MyVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdInfoManager;
import unnamed.BaseApplication;
import unnamed.ListUtils2;

/**
 * Each instance is tied to the one source id read from the video view when it is built.
 */
public class VideoAdPlayerAdapter implements VideoAdPlayer {


    /**
     * Interval between progress reports, so a running ad sends about four onAdProgress calls per
     * second.
     */
    private static final long DELAY_MS = 250;
    /**
     * Fixed at construction and passed to AdInfoManager to decide whether load and play requests
     * are skipped during a cast session.
     */
    private final int currentSource;
    /**
     * True once playAd has set a media item, which makes the next playAd resume instead of
     * reloading; loadAd, resetSavedAdPosition and release clear it.
     */
    private boolean isAdDisplayed;
    /**
     * STOPPED before the first ready event and after a stop, end or error; getAdProgress reports a
     * zero duration in that state.
     */
    private PlaybackState playbackState;

    private MyVideoView video;
    private ExoPlayer player;
    private PlayerView playerView;
    private AdMediaInfo loadedAdMediaInfo;
    private List<VideoAdPlayerCallback> videoAdPlayerCallbacks = new ArrayList<>();
    private ViewGroup adUiContainer;
    /**
     * Non-null only while progress tracking runs, and that is what keeps startAdTracking from
     * posting a second loop.
     */
    private Handler exoHandler;
    private long adDuration;
    private AudioManager audioManager;
    /**
     * Position captured by savedAdPosition(); playAd seeks back to it on resume when it is above
     * zero.
     */
    private long savedAdPosition;

    public enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }


    /**
     * Builds the player and its view once and adds the view to the ad container, hidden, so that
     * later calls only swap media and toggle visibility.
     */
    public VideoAdPlayerAdapter(MyVideoView video) {
        currentSource = video.getCurrentSource();
        isAdDisplayed = false;
        this.video = video;
        adUiContainer = video.getFlAd();

        ExoPlayer.Builder builder = new ExoPlayer.Builder(BaseApplication.instance);

        player = builder.build();

        // With playWhenReady set, prepare() in playAd starts playback on its own as soon as the
        // player is ready.
        player.setPlayWhenReady(true);

        playerView = new PlayerView(BaseApplication.instance);

        // Below Android 8.0 the video SurfaceView is raised in the window's z order so the ad
        // draws above other surfaces; a failed cast or call is printed and construction carries
        // on.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//版本在8.0以下
                if (playerView.getVideoSurfaceView() != null) {
                    ((SurfaceView) playerView.getVideoSurfaceView()).setZOrderOnTop(true);
                    ((SurfaceView) playerView.getVideoSurfaceView()).setZOrderMediaOverlay(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        playerView.setPlayer(player);
        // No controller, so the ad plays without user playback controls.
        playerView.setUseController(false);

        audioManager = (AudioManager) BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE);

        // The view fills the ad container and is centred in it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adUiContainer.addView(playerView, layoutParams);
        // Starts STOPPED and hidden until the first STATE_READY shows it.
        playbackState = PlaybackState.STOPPED;
        showOrHidePlayerView(false);

    }


    /**
     * Each run calls updateProgress, which posts this runnable again, forming the progress loop.
     */
    private Runnable exoRun = () -> updateProgress();


    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        videoAdPlayerCallbacks.add(videoAdPlayerCallback);
    }

    /**
     * Position comes from the player, and duration is the value cached at STATE_READY, or 0 while
     * STOPPED; for example 5000 ms into a 15000 ms ad gives (5000, 15000) when playing or paused
     * and (5000, 0) when stopped. After release, or if a call throws, it returns
     * VIDEO_TIME_NOT_READY.
     */
    @Override
    public VideoProgressUpdate getAdProgress() {
        try {
            if (player != null) {
                long position = player.getCurrentPosition();
                long duration = playbackState == PlaybackState.STOPPED ? 0 : adDuration;
                return new VideoProgressUpdate(position, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    /**
     * Volume as a percentage of the music stream with integer division, so 7 of 15 gives 700 / 15
     * = 46; 0 when no AudioManager is available.
     */
    @Override
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Only records the media and shows the loading indicator; the URL is not opened until playAd.
     * Clearing isAdDisplayed makes the next playAd load this media instead of resuming the
     * previous one.
     */
    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        if (ChromeCastUtils.isConnect() && AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            return;
        }
        isAdDisplayed = false;
        if (video != null) {
            video.showLoading();
        }
        loadedAdMediaInfo = adMediaInfo;
    }


    /**
     * Called from outside when the content finishes, forwarding onContentComplete to every
     * callback.
     */
    public void notifyImaOnContentCompleted() {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onContentComplete();
            }
        }
    }

    /**
     * The visibility check makes this report once: after the first call the view is GONE, so
     * repeats are ignored, and an ad that never reached STATE_READY reports nothing.
     */
    public void notifyImaSdkAboutAdEnded() {
        if (playerView.getVisibility() != View.GONE) {
            showOrHidePlayerView(false);
            playbackState = PlaybackState.STOPPED;
            if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
                for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                    callback.onEnded(loadedAdMediaInfo);
                }
            }
        }
    }

    /**
     * Unlike the ended path, this reports onError whatever the view's visibility and always
     * returns true.
     */
    private boolean notifyImaSdkAboutAdError() {
        if (video != null) {
            video.dismissLoading();
        }
        showOrHidePlayerView(false);
        playbackState = PlaybackState.STOPPED;
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onError(loadedAdMediaInfo);
            }
        }
        return true;
    }

    /**
     * Called from the progress loop with the value from getAdProgress.
     */
    private void notifyImaSdkAboutAdProgress(VideoProgressUpdate progressUpdate) {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onAdProgress(loadedAdMediaInfo, progressUpdate);
            }
        }
    }

    private void notifyImaSdkPauseAd() {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onPause(loadedAdMediaInfo);
            }
        }
    }

    private void notifyImaSdkPlayAd() {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onPlay(loadedAdMediaInfo);
            }
        }
    }

    private void notifyImaSdkResumeAd() {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            for (VideoAdPlayerCallback callback : videoAdPlayerCallbacks) {
                callback.onResume(loadedAdMediaInfo);
            }
        }
    }


    /**
     * Visible ads get a transparent background and hidden ones a black one.
     */
    private void showOrHidePlayerView(boolean show) {
        if (playerView != null) {
            if (show) {
                playerView.setBackgroundColor(Color.TRANSPARENT);
                playerView.setVisibility(View.VISIBLE);
            } else {
                playerView.setBackgroundColor(Color.BLACK);
                playerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracking stops first so no progress is reported while paused; the PAUSED state also makes a
     * later STATE_READY leave playback paused.
     */
    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        stopAdTracking();
        playbackState = PlaybackState.PAUSED;
        if (player != null) {
            player.pause();
        }
        notifyImaSdkPauseAd();
    }

    /**
     * Two paths: a first call for the loaded media prepares it and waits for STATE_READY to start
     * playback, and a later call resumes the prepared media.
     */
    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        if (ChromeCastUtils.isConnect() && AdInfoManager.INSTANCE.isVmapAd(currentSource)) {
            return;
        }
        if (adMediaInfo == null || playerView == null) {
            return;
        }
        if (player != null) {
            // State becomes PLAYING before play(), so a following STATE_READY does not send a
            // second onPlay; the resume is reported with onResume instead.
            if (isAdDisplayed) {
                playbackState = PlaybackState.PLAYING;
                if (savedAdPosition > 0) {
                    player.seekTo(savedAdPosition);
                }
                player.play();
                notifyImaSdkResumeAd();
            } else {
                // Marked displayed before preparing so a repeated playAd resumes this item rather
                // than setting it again; onPlay comes later from the listener.
                isAdDisplayed = true;
                Uri uri = Uri.parse(adMediaInfo.getUrl());
                MediaItem mediaItem = MediaItem.EMPTY;
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.setUri(uri);
                player.setMediaItem(builder.build());
                player.prepare();
                // The listener is added after prepare(); stopPlayback removes it again.
                player.addListener(listener);
            }
        }
    }


    /**
     * The Handler is created on the calling thread's looper, and the first report is sent at once
     * rather than after one delay.
     */
    private void startAdTracking() {
        if (exoHandler != null) {
            return;
        }
        exoHandler = new Handler();
        updateProgress();
    }

    /**
     * Removing the pending runnable before dropping the Handler ends the loop; the next
     * startAdTracking creates a fresh one.
     */
    private void stopAdTracking() {
        if (exoHandler != null) {
            exoHandler.removeCallbacks(exoRun);
            exoHandler = null;
        }
    }

    /**
     * Order matters: tracking stops before the player is dropped, stopPlayback pauses and unhooks
     * the listener, then the player is released and nulled so getAdProgress and playAd skip it.
     * The view is detached but kept, so the ended and error paths can still hide it.
     */
    @Override
    public void release() {
        stopAdTracking();
        if (video != null) {
            video.dismissLoading();
            video = null;
        }
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        if (adUiContainer != null && playerView != null) {
            adUiContainer.removeView(playerView);
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        isAdDisplayed = false;
    }

    /**
     * Removes one registered callback; nothing is done when the list is empty.
     */
    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        if (ListUtils2.isNotEmpty(videoAdPlayerCallbacks)) {
            videoAdPlayerCallbacks.remove(videoAdPlayerCallback);
        }
    }

    /**
     * Makes the next playAd load the media from the start instead of resuming at a saved position.
     */
    public void resetSavedAdPosition() {
        isAdDisplayed = false;
        savedAdPosition = 0;
    }

    /**
     * Keeps the earlier saved value when the player is at 0, so a save at 0 after one at 8000
     * leaves 8000; after release it resets to 0.
     */
    public void savedAdPosition() {
        if (player != null) {
            if (player.getCurrentPosition() > 0) {
                savedAdPosition = player.getCurrentPosition();
            }

        } else {
            savedAdPosition = 0;
        }
    }

    /**
     * Does not hide the view or notify callbacks; it only ends tracking and playback.
     */
    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        stopAdTracking();
        stopPlayback();
    }

    /**
     * Pauses rather than stopping the player, so the media stays loaded, and removes the listener
     * so no further ready, ended or error events arrive.
     */
    private void stopPlayback() {
        playbackState = PlaybackState.STOPPED;
        if (player != null) {
            player.pause();
            player.removeListener(listener);
        }
    }


    /**
     * Relies on exoHandler being set: it is reached only from startAdTracking after creating it,
     * or from exoRun, which stopAdTracking removes before clearing it.
     */
    private void updateProgress() {
        VideoProgressUpdate videoProgress = getAdProgress();
        notifyImaSdkAboutAdProgress(videoProgress);
        exoHandler.postDelayed(exoRun, DELAY_MS);
    }


    /**
     * Only onPlaybackStateChanged and onPlayerError act; every other override is empty.
     */
    private final Player.Listener listener =
            new Player.Listener() {

                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands commands) {

                }

                @Override
                public void onCues(CueGroup cues) {

                }


                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    // Buffering and idle states fall through with no action.
                    switch (state) {
                        case Player.STATE_READY:
                            if (video != null) {
                                video.dismissLoading();
                            }
                            showOrHidePlayerView(true);
                            // Duration is re-read on every ready event and cached for
                            // getAdProgress.
                            adDuration = player.getDuration();
                            // A paused ad that becomes ready, for example after rebuffering, is
                            // shown but not restarted.
                            if (playbackState == PlaybackState.PAUSED) {
                                break;
                            }
                            // STOPPED here means the first ready event since playAd loaded the
                            // media, so onPlay is sent once; a ready event after rebuffering finds
                            // PLAYING and only keeps playback and tracking going, since
                            // startAdTracking ignores a running loop.
                            boolean firstReady = playbackState == PlaybackState.STOPPED;
                            playbackState = PlaybackState.PLAYING;
                            player.play();
                            if (firstReady) {
                                notifyImaSdkPlayAd();
                            }
                            startAdTracking();
                            break;
                        // Hides the view and reports onEnded, once per shown ad.
                        case Player.STATE_ENDED:
                            notifyImaSdkAboutAdEnded();
                            break;
                    }
                }


                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                // Any playback error hides the view, clears loading and reports onError for the
                // loaded media.
                @Override
                public void onPlayerError(PlaybackException error) {
                    notifyImaSdkAboutAdError();
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }


                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onTracksChanged(Tracks tracksGroups) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                // Position jumps such as the seek in playAd are not handled here; the next
                // progress tick reads the new position from the player.
                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            };

}
