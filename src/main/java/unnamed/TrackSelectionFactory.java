/*
 * Factory that captures an AdaptiveTrackSelection with its parameters, adaptivity flag, track
 * indices and bandwidth meter, and on each call forwards them, plus that call's group, support
 * flags and index, to the static createTrackInfos.
 */
package unnamed;

import java.util.List;

public final class TrackSelectionFactory implements AdaptiveTrackSelection.TrackInfo.Factory {
    public final AdaptiveTrackSelection owner;
    public final AdaptiveTrackSelection.Parameters definition;
    public final boolean allowAdaptive;
    public final int[] tracks;
    public final PeriodTag bandwidthMeter;

    public TrackSelectionFactory(final AdaptiveTrackSelection owner, final AdaptiveTrackSelection.Parameters definition, final boolean allowAdaptive, final int[] tracks, final PeriodTag bandwidthMeter) {
        this.owner = owner;
        this.definition = definition;
        this.allowAdaptive = allowAdaptive;
        this.tracks = tracks;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final List createTrackSelection(final TrackGroup2 trackGroup, final int[] formatSupport, final int index) {
        // The argument order differs from this method's: the index comes before trackGroup and
        // formatSupport in createTrackInfos.
        return AdaptiveTrackSelection.createTrackInfos(this.owner, this.definition, this.allowAdaptive, this.tracks, this.bandwidthMeter, index, trackGroup, formatSupport);
    }
}
