/*
 * Hook that BitmovinTrackSelector calls from getParameters to rewrite track selector parameters
 * for one media item, given the item's id, its period and its mapped track info.
 */
package com.bitmovin.player.core.abr;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

public interface ParameterModifier {
    DefaultTrackSelector.Parameters applyParameters(DefaultTrackSelector.Parameters parameters, String sourceId, MediaSource.MediaPeriodId mediaPeriodId, MappingTrackSelector.MappedTrackInfo selectionInfo);
}
