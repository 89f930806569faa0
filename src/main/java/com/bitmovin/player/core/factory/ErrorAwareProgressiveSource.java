/*
 * Progressive media period that stops retrying loads on errors ExceptionUtils classifies as
 * non-recoverable and defers every other error to the base class. It also reports no stream keys
 * and replaces the base load-started handling with an empty method. CustomProgressiveSource
 * creates one in each createPeriod call.
 */
package com.bitmovin.player.core.factory;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.util.ReleasableExecutor;

import com.bitmovin.player.core.error.ExceptionUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ErrorAwareProgressiveSource extends ProgressiveMediaPeriod {
    /**
     * All arguments pass straight through to ProgressiveMediaPeriod in the same order.
     */
    public ErrorAwareProgressiveSource(Uri uri, DataSource dataSourceFactory, ProgressiveMediaExtractor progressiveMediaExtractorFactory, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, ProgressiveMediaPeriod.Listener listener, Allocator loadableAllocator, String cacheKey, int continueLoadingCheckIntervalBytes, boolean suppressPrepareError, long customData, ReleasableExecutor downloadExecutor) {
        super(uri, dataSourceFactory, progressiveMediaExtractorFactory, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, listener, loadableAllocator, cacheKey, continueLoadingCheckIntervalBytes, suppressPrepareError, customData, downloadExecutor);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(ProgressiveMediaPeriod.ExtractingLoadable connectionError, long timeMs, long totalLoadDurationMs, IOException error, int nextRetryAttempt) {
        Loader.LoadErrorAction action;
        // For non-recoverable errors, Loader.e is returned without consulting the load error
        // handling policy, so nextRetryAttempt plays no part. Recoverable errors go to the base
        // class with all arguments unchanged.
        if (ExceptionUtils.isNonRecoverable(error)) {
            action = Loader.e;
        } else {
            action = super.onLoadError(connectionError, timeMs, totalLoadDurationMs, error, nextRetryAttempt);
        }
        return action;
    }

    /**
     * Empty body, so the base class's load-started handling never runs for this period.
     */
    @Override
    public void onLoadStarted(Loader.Loadable loadable, long loadTimeMs, long loadDurationMs, int retryCount) {
    }

    @Override
    public List<StreamKey> getStreamKeys(List<ExoTrackSelection> list) {
        return Collections.emptyList();
    }
}
