/*
 * Chunk sample stream that extends ng1 and is built by DashPeriod for each selected track. It
 * changes only two load callbacks. Load starts are ignored. Errors that ExceptionUtils marks
 * non-retryable return Loader.e at once, and every other error is left to the parent's retry
 * handling. The constructor passes all its arguments straight through.
 */
package com.bitmovin.player.core.dash.stream;

import androidx.media3.exoplayer.drm.c;
import androidx.media3.exoplayer.source.j;
import androidx.media3.exoplayer.source.q;
import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.error.ExceptionUtils;

import java.io.IOException;

import unnamed.h28;
import unnamed.hg1;
import unnamed.ng1;
import unnamed.og1;
import unnamed.qd;

public final class RetryAwareSampleStream extends ng1 {
    public RetryAwareSampleStream(int trackType, int[] embeddedTrackTypes, androidx.media3.common.a[] embeddedTrackFormats, og1 chunkSource, q.a callback, qd allocator, long positionUs, c drmSessionManager, androidx.media3.exoplayer.drm.b.a drmEventDispatcher, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, j.a mediaSourceEventDispatcher, boolean canReportInitialDiscontinuity, h28 sampleStreamState) {
        super(trackType, embeddedTrackTypes, embeddedTrackFormats, chunkSource, callback, allocator, positionUs, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, canReportInitialDiscontinuity, sampleStreamState);
    }

    @Override
    public void onLoadStarted(Loader.d chunk, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }

    @Override
    public Loader.b onLoadError(hg1 chunk, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Errors flagged by ExceptionUtils are never retried
        Loader.b e = ExceptionUtils.isNonRetryable(error) ? Loader.e : super.onLoadError(chunk, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        return e;
    }
}
