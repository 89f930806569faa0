/*
 * Per-type factory contract used by DefaultMediaSourceFactory. Each method turns one source's
 * DataSourceFactoryHolder into a configured media3 factory for HLS, DASH, progressive or Smooth
 * Streaming.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import org.jetbrains.annotations.NotNull;

public interface MediaSourceFactories {
    
    /**
     * Callers apply DRM, the subtitle parser and the load-error policy to the returned factory
     * afterwards.
     */
    HlsMediaSource.Factory createHlsFactory(@NotNull DataSourceFactoryHolder hDataSourceFdProvider);
    DashMediaSource.Factory createDashFactory(@NotNull DataSourceFactoryHolder hDataSourceFdProvider);
    ProgressiveMediaSource.Factory createProgressiveFactory(@NotNull DataSourceFactoryHolder hDataSourceFdProvider);
    SsMediaSource.Factory createSmoothFactory(@NotNull DataSourceFactoryHolder hDataSourceFdProvider);
}
