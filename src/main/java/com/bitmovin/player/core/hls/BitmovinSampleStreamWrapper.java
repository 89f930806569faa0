/*
 * Adjusts the HLS sample stream wrapper's loader callbacks. A load error that
 * ExceptionUtils.isCancelled recognises is answered with Loader.e instead of going through the
 * superclass's error handling, and load-start callbacks are dropped. BitmovinHlsMediaPeriod
 * creates one wrapper per sample stream.
 */
package com.bitmovin.player.core.hls;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.Map;

import unnamed.Allocator;
import unnamed.HlsChunkSource;
import unnamed.HlsSampleStreamWrapper;
import unnamed.Loadable;

import com.bitmovin.player.core.error.ExceptionUtils;

public class BitmovinSampleStreamWrapper extends HlsSampleStreamWrapper {
    public BitmovinSampleStreamWrapper(String uid, int trackType, HlsSampleStreamWrapper.Callback callback, HlsChunkSource chunkSource, Map overridingDrmInitData, Allocator allocator, long positionUs, Format format, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, int metadataType) {
        super(uid, trackType, callback, chunkSource, overridingDrmInitData, allocator, positionUs, format, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, metadataType);
    }

    /**
     * Cancellation is checked first, so a cancelled load never reaches the superclass handling,
     * and its error count and policy are not consulted. Every other error, for example one on its
     * third attempt with errorCount 3, is handled by the superclass as usual.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Loadable chunk, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        if (ExceptionUtils.isCancelled(error)) {
            return Loader.e;
        }
        return super.onLoadError(chunk, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

    // Load-start events are intentionally not reported.
    @Override
    public void onLoadStarted(Loader.d loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }
}
