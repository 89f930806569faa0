/*
 * Captures an adaptive track selection's context so that a track-info factory callback can later
 * build the track infos for one group. The constructor stores four values, and create hands them,
 * together with the group, its support flags and the index, to
 * AdaptiveTrackSelection.createTrackInfos.
 */
package unnamed;

import java.util.List;

public final class AdaptiveTrackFactory implements AdaptiveTrackSelection.TrackInfo.Factory {

    public final AdaptiveTrackSelection owner;
    public final AdaptiveTrackSelection.SelectionInfo selectionInfo;
    public final int[] bitrateIndices;
    public final PeriodTag bandwidthMeter;

    public AdaptiveTrackFactory(AdaptiveTrackSelection owner, AdaptiveTrackSelection.SelectionInfo selectionInfo, int[] bitrateIndices, PeriodTag bandwidthMeter) {
        this.owner = owner;
        this.selectionInfo = selectionInfo;
        this.bitrateIndices = bitrateIndices;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final List create(TrackGroup2 trackGroup, int[] support, int index) {
        // The argument order differs from this method's own: index comes before trackGroup and
        // support.
        return AdaptiveTrackSelection.createTrackInfos(this.owner, this.selectionInfo, this.bitrateIndices, this.bandwidthMeter, index, trackGroup, support);
    }
}
