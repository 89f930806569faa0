/*
 * Plays one standalone video clip in its own ExoPlayer, layered into the MyVideoView's censorship
 * frame. The constructor builds the player and a PlayerView with no controller and attaches the
 * view hidden; play loads a URL. The listener reveals the view and starts playback once the player
 * is ready. On end or error, playFinish hides the view, releases everything and reports to the
 * OnVideoAdListener as a finished pre-ad. After release the instance holds no player or views, so
 * a new instance is needed for another clip.
 */
package com.dratatix.tv.lib.function.videoad;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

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

import com.dratatix.tv.lib.view.video.player.MyVideoView;

import java.util.List;


public class CensorShipAdManager {
    /**
     * Context, video, player and view are all set to null by release, which ends this object's
     * useful life.
     */
    private Context context;
    private MyVideoView video;
    private BaseVideoAdManager.OnVideoAdListener listener;
    private ExoPlayer mPlayer;
    private PlayerView mPlayerView;

    public CensorShipAdManager(Context context,
                               MyVideoView video,
                               BaseVideoAdManager.OnVideoAdListener listener) {
        this.context = context;
        this.video = video;
        this.listener = listener;
        init();
    }

    private void init() {
        // The player is built eagerly, so play can be called right after construction.
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayerView = new PlayerView(context);
        try {
            // Below Android O the surface is placed on top of the window so the clip draws above
            // other surfaces; any failure here, such as the view not being a SurfaceView, is only
            // printed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && mPlayerView.getVideoSurfaceView() != null) {
                ((SurfaceView) mPlayerView.getVideoSurfaceView()).setZOrderOnTop(true);
                ((SurfaceView) mPlayerView.getVideoSurfaceView()).setZOrderMediaOverlay(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayerView.setUseController(false);
        mPlayerView.setPlayer(mPlayer);
        // The layout params exist only once the view has been added, so the view is sized to fill
        // the frame after addView.
        video.getFlCensorShipAd().addView(mPlayerView);
        mPlayerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mPlayerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Starts hidden on a black background until the player reports it is ready.
        showOrHidePlayerView(false);
    }

    /**
     * Does nothing once release has cleared the player. prepare only buffers; the listener calls
     * play when the state turns ready.
     */
    public void play(String url) {
        if (mPlayer != null) {
            Uri uri = Uri.parse(url);
            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(uri);
            mPlayer.setMediaItem(builder.build());
            mPlayer.prepare();
            mPlayer.addListener(playerEventListener);
        }
    }

    /**
     * Only the playback-state and error callbacks act; every other override is an empty stub.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {

        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onCues(CueGroup cueGroup) {

        }

        @Override
        @Deprecated
        public void onCues(List cues) {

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
        public void onMediaItemTransition(MediaItem mediaItem,
                                          int reason) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady,
                                           int playbackState) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // READY hides the loading and watermark views, shows the player view and starts
            // playback; ENDED finishes the same way an error does; other states are ignored.
            if (playbackState == Player.STATE_READY) {
                if (video != null) {
                    video.dismissLoading();
                    video.hideWatermarkLayout();
                }
                showOrHidePlayerView(true);
                if (mPlayer != null) {
                    mPlayer.play();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                playFinish();
            }
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        // Any playback error ends the clip the same way as reaching the end, so the listener still
        // receives completion when the URL cannot be played.
        @Override
        public void onPlayerError(PlaybackException error) {
            playFinish();
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {

        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady,
                                         int playbackState) {

        }

        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                            Player.PositionInfo newPosition,
                                            int reason) {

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
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }
    };

    /**
     * Order matters: release sets video to null, so loading is shown first, and the listener fires
     * only after the player has been released.
     */
    private void playFinish() {
        if (video != null) {
            video.showLoading();
        }
        showOrHidePlayerView(false);
        release();
        if (listener != null) {
            listener.onAdCompleted(true, false);
        }
    }

    /**
     * A visible view gets a transparent background and a hidden one gets black; GONE also frees
     * the view's space in the frame.
     */
    private void showOrHidePlayerView(boolean isShow) {
        if (mPlayerView != null) {
            if (isShow) {
                mPlayerView.setBackgroundColor(Color.TRANSPARENT);
                mPlayerView.setVisibility(View.VISIBLE);
            } else {
                mPlayerView.setBackgroundColor(Color.BLACK);
                mPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the listener before releasing, so no further callback runs, and restores the
     * watermark hidden on READY. A second call finds the player and video already null and only
     * clears the context again.
     */
    public void release() {
        context = null;
        if (video != null) {
            video.showWatermarkLayout();
        }
        if (mPlayer != null) {
            mPlayer.removeListener(playerEventListener);
            mPlayer.release();
            mPlayer = null;
        }
        // Needs video and the view to still be set, so this runs before both are cleared.
        if (video != null && video.getFlCensorShipAd() != null && mPlayerView != null) {
            video.getFlCensorShipAd().removeView(mPlayerView);
        }
        video = null;
        mPlayerView = null;
    }
}
