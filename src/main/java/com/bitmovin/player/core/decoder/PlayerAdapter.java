/*
 * Declares a player surface covering playlist building and preparation, seeking, play-when-ready
 * and playback parameters, and track enabling and disabling. It also covers renderer and format
 * inspection, video output attachment, volume, listener registration and live-offset queries.
 */
package com.bitmovin.player.core.decoder;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;
import java.util.Set;

import unnamed.bl9;
import unnamed.d7a;
import unnamed.kl7;
import unnamed.lo9;
import unnamed.o32;
import unnamed.pe;
import unnamed.rl7;
import unnamed.vj8;

public interface PlayerAdapter {
    int getCurrentMediaItemIndex();

    /**
     * This member, getTargetLiveOffsetUs, setVideoRenderersEnabled and getEstimatedLiveEdge are
     * the only ones that take an o32 as the last argument and return Object instead of a typed
     * result.
     */
    Object setTargetLiveOffsetUs(long targetLiveOffsetUs, o32 continuation);

    Object getTargetLiveOffsetUs(o32 continuation);

    Object setVideoRenderersEnabled(boolean enabled, o32 continuation);

    void removeMediaItem(int index);

    /**
     * The seekTo overloads name their position in milliseconds. This method names its position in
     * microseconds and also takes seek parameters.
     */
    void seekWithParameters(long positionUs, vj8 seekParameters);

    void setMediaSourcesAndPrepare(List mediaSources, boolean resetPosition);

    /**
     * enableTracks and disableTracks take raw sets, so the element type is not checked at compile
     * time.
     */
    void enableTracks(Set tracks);

    void addAnalyticsListener(pe listener);

    void addListener(rl7.c listener);

    void addMediaSource(int index, MediaSource mediaSource);

    Object getEstimatedLiveEdge(o32 continuation);

    void prepareWithCallback();

    void disableTracks(Set tracks);

    Format getAudioFormat();

    long getBufferedPosition();

    long getCurrentLiveOffset();

    long getCurrentPosition();

    bl9 getCurrentTimeline();

    lo9 getCurrentTracks();

    long getDuration();

    boolean getPlayWhenReady();

    Looper getPlaybackLooper();

    kl7 getPlaybackParameters();

    int getPlaybackState();

    RendererCapabilities[] getRendererCapabilities();

    int getRendererCount();

    int getRendererType(int index);

    Format getVideoFormat();

    boolean isCurrentMediaItemLive();

    void prepare();

    void release();

    void removeAnalyticsListener(pe listener);

    void removeListener(rl7.c listener);

    /**
     * Takes an item index together with a position, unlike the one-argument overload, which takes
     * only a position.
     */
    void seekTo(int mediaItemIndex, long positionMs);

    void seekTo(long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    void setPlaybackParameters(kl7 playbackParameters);

    void setSeekParameters(vj8 seekParameters);

    void setVideoFrameMetadataListener(d7a listener);

    void setVideoSurface(Surface surface);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void setVideoTextureView(TextureView textureView);

    void setVolume(float volume);

    void stop();
}
