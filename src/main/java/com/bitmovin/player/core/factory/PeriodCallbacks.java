/*
 * Callbacks for media source and period events, disposable as a unit. MediaPeriodManager calls
 * onPeriodPrepared, onPeriodTracksSelected and onAllPeriodsReleased, passing the period uid where
 * there is one.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.base.internal.Disposable;

import java.util.List;

public interface PeriodCallbacks extends Disposable {
    void onAllPeriodsReleased();

    void onPeriodPrepared(Object uid, MediaPeriod period);

    void onPeriodTracksSelected(Object uid, ExoTrackSelection[] selections);

    void onSourceCreated(MediaSource source);

    void onSourceReleased(MediaSource source);

    void onSourceTimelineChanged(MediaSource source, Timeline timeline);

    void onStreamKeysReceived(List stream);
}
