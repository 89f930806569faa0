/*
 * Single-sample media period with the same error rule as ErrorAwareProgressiveSource. Errors that
 * ExceptionUtils marks non-recoverable end the load with Loader.e; others go to
 * SingleSampleMediaPeriod's own handling. It reports no stream keys and skips the base
 * load-started handling. The class is not final, so subclasses inherit this behaviour.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Format;
import androidx.media3.common.StreamKey;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SingleSampleMediaPeriod;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.bitmovin.player.core.error.ExceptionUtils;

public class ErrorAwareSource extends SingleSampleMediaPeriod {
    public ErrorAwareSource(DataSpec dataSpecInfo, DataSource.Factory dataSourceFactory, TransferListener transferListener, Format extractorFormat, long trackDurationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean treatLoadErrorsAsEndOfStream) {
        super(dataSpecInfo, dataSourceFactory, transferListener, extractorFormat, trackDurationUs, loadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(SingleSampleMediaPeriod.SourceLoadable connection, long timeMs, long totalLoadMs, IOException error, int nextRetryAttempt) {
        // This check runs before the base class sees the error, so neither the retry policy nor
        // treatLoadErrorsAsEndOfStream applies to such errors.
        if (ExceptionUtils.isNonRecoverable(error)) {
            return Loader.e;
        }
        return super.onLoadError(connection, timeMs, totalLoadMs, error, nextRetryAttempt);
    }

    @Override
    public List<StreamKey> getStreamKeys(List<ExoTrackSelection> list) {
        return Collections.emptyList();
    }

    /**
     * Empty override, so none of the base class's load-started work happens.
     */
    @Override
    public void onLoadStarted(Loader.Loadable loadable, long loadTimeMs, long loadDurationMs, int retryCount) {
    }
}
