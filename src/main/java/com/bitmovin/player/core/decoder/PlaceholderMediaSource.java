/*
 * A single-sample media source whose periods are ErrorAwareSource instances, built from the
 * source's own data spec, format, duration, transfer listener and error policy. Its Factory
 * returns this subclass instead of the stock one. The source reports no initial timeline and a
 * single window, and its media item cannot be updated.
 */
package com.bitmovin.player.core.decoder;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.Objects;

import unnamed.bl9;
import unnamed.j86;
import unnamed.qd;

import com.bitmovin.player.core.factory.ErrorAwareSource;

public final class PlaceholderMediaSource extends SingleSampleMediaSource {

    public static final class Factory extends SingleSampleMediaSource.Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }

        @Override
        public PlaceholderMediaSource createMediaSource(j86.j subtitleConfiguration, long durationUs) {
            // Throws NullPointerException if the factory's data source factory or load error
            // policy is unset. The track id and tag are passed on unchecked.
            return new PlaceholderMediaSource(this.trackId, subtitleConfiguration, Objects.requireNonNull(this.dataSourceFactory), durationUs, Objects.requireNonNull(this.loadErrorHandlingPolicy), this.treatLoadErrorsAsEndOfStream, this.tag);
        }
    }

    public PlaceholderMediaSource(String trackId, j86.j subtitleConfiguration, DataSource.Factory dataSourceFactory, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, boolean treatLoadErrorsAsEndOfStream, Object tag) {
        super(trackId, subtitleConfiguration, dataSourceFactory, durationUs, loadErrorHandlingPolicy, treatLoadErrorsAsEndOfStream, tag);
    }

    public boolean canUpdateMediaItem(j86 mediaItem) {
        // Returns false for any item, and updateMediaItem below does nothing to match, so a
        // replacement media item is never applied.
        return false;
    }

    @Override
    public ErrorAwareSource createPeriod(MediaSource.MediaPeriodId periodId, qd allocator, long startPositionUs) {
        // A fresh event dispatcher is created for each period from its period id, so each period's
        // events are reported against that id.
        return new ErrorAwareSource(this.dataSpec, this.dataSourceFactory, this.transferListener, this.format, this.durationUs, this.loadErrorHandlingPolicy, createEventDispatcher(periodId), this.treatLoadErrorsAsEndOfStream);
    }

    @Override
    public bl9 getInitialTimeline() {
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        return true;
    }

    @Override
    public void updateMediaItem(j86 mediaItem) {
    }
}
