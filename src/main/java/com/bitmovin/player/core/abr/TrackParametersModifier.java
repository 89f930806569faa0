/*
 * Rewrites track selector parameters so they follow the selections stored for a media item. It
 * looks up the item's SourceStateStore and queue item, and when both exist it layers audio, video
 * quality and subtitle choices onto a builder made from the incoming parameters, using
 * TrackSelectionUtils. The result is a newly built parameter set.
 */
package com.bitmovin.player.core.abr;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.support.MediaQueueItem2;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.state.StateStoreRegistry;
import com.bitmovin.player.core.state.SourceStateStore;

import unnamed.q18;

public final class TrackParametersModifier implements ParameterModifier {
    private final StateStoreRegistry sourceStore;
    private final SourceProvider selectionStore;

    public TrackParametersModifier(StateStoreRegistry sourceStore, SourceProvider selectionStore) {

        // The getClass() calls act as null checks, so a null argument fails at construction rather
        // than at first use.
        sourceStore.getClass();
        this.sourceStore = sourceStore;

        selectionStore.getClass();
        this.selectionStore = selectionStore;
    }

    @Override
    public DefaultTrackSelector.Parameters applyParameters(DefaultTrackSelector.Parameters parameters, String mediaId, MediaSource.MediaPeriodId mediaPeriodId, MappingTrackSelector.MappedTrackInfo selectionInfo) {
        // Each argument is null-checked here before any lookup runs.
        parameters.getClass();
        mediaId.getClass();
        mediaPeriodId.getClass();
        selectionInfo.getClass();
        // If either lookup comes back null, the parameters are returned unchanged, so items
        // without stored state keep the defaults.
        SourceStateStore sourceStateStore = (SourceStateStore) sourceStore.getStore(q18.a(SourceStateStore.class), mediaId);
        if (sourceStateStore == null) {
            return parameters;
        }
        MediaQueueItem2 selection = selectionStore.getItem(mediaId);
        if (selection == null) {
            return parameters;
        }

        DefaultTrackSelector.Parameters.Builder overrides = parameters.buildUpon();
        // The preferred audio track is resolved from the period and passed along with the stored
        // selected audio track and audio quality.
        AudioTrack preferredAudioTrack = TrackSelectionUtils.findAudioTrack(mediaPeriodId, sourceStateStore);
        TrackSelectionUtils.applyAudioSelection(
                overrides,
                selectionInfo,
                selection.getSource(),
                (AudioTrack) sourceStateStore.getSelectedAudioTrack().getValue(),
                (AudioQuality) sourceStateStore.getAudioQuality().getValue(),
                preferredAudioTrack);
        // Video quality and then subtitle choices are applied to the same builder after audio, and
        // build() merges all three into one new parameter set.
        TrackSelectionUtils.applyVideoQuality(overrides, selectionInfo, (VideoQuality) sourceStateStore.getVideoQualityOption().getValue());
        TrackSelectionUtils.applySubtitleSelection(overrides, selectionInfo, (SubtitleTrack) sourceStateStore.getSubtitleTrack().getValue());
        return overrides.build();
    }
}
