/*
 * Builds the MediaSource for a single source, using the DRM session manager provider supplied by
 * the caller.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.exoplayer.source.MediaSource;

import org.jetbrains.annotations.NotNull;

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public interface MediaSourceFactory {
    @NotNull
    MediaSource createMediaSource(@NotNull DrmSessionManagerProvider drmSessionManagerProvider);
}
