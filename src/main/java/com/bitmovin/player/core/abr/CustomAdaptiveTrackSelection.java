/*
 * Adaptive track selection built on m9 that lets an outside QualityChangeListener override the
 * index picked by the adaptive logic, plus a factory that builds it with tuning taken from the
 * player configuration. BitmovinTrackSelector sets the listener after selection, and
 * updateSelectedTrack consults it after each superclass update. The discontinuity and rebuffer
 * overrides have empty bodies and chunk cancellation always returns false, so the superclass
 * versions of those three do not run.
 */
package com.bitmovin.player.core.abr;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.TweaksConfig;
import com.bitmovin.player.core.playback.TimeConverter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.b40;
import unnamed.hg1;
import unnamed.m9;
import unnamed.pn9;
import unnamed.w76;
import unnamed.xi1;

public final class CustomAdaptiveTrackSelection extends m9 {
    private QualityChangeListener listener;

    /**
     * Receives a copy of the group's formats plus the index before and after the adaptive update.
     * Returning an index outside 0..length-1 keeps the adaptive choice.
     */
    public interface QualityChangeListener {
        int chooseIndex(pn9 trackGroup, int previousSelectedIndex, int newSelectedIndex);
    }

    public CustomAdaptiveTrackSelection(
            pn9 group,
            int[] tracks,
            int type,
            b40 bandwidthProvider,
            long l1,
            long l2,
            long l3,
            int i1,
            int i2,
            float f1,
            float f2,
            List list,
            xi1 clock) {
        super(group, tracks, type, bandwidthProvider, l1, l2, l3, i1, i2, f1, f2, list, clock);
    }

    /**
     * BitmovinTrackSelector sets this after each selection; null turns the override off.
     */
    public final void setListener(QualityChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDiscontinuity() {
    }

    @Override
    public void onRebuffer() {
    }

    /**
     * Always false, so this selection never cancels a chunk that is already loading.
     */
    @Override
    public boolean shouldCancelChunkLoad(long playbackPositionUs, hg1 loadingChunk, List list) {
        return false;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List list, w76[] mediaChunkIterators) {
        // Null checks that throw before any index state changes.
        list.getClass();
        mediaChunkIterators.getClass();
        // Captured before the superclass update, so the listener and the reason check both see the
        // index that was active beforehand.
        int selectedIndexBefore = this.selectedIndex;
        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, list, mediaChunkIterators);
        QualityChangeListener currentQualityListener = this.listener;
        if (currentQualityListener != null) {
            // The listener may replace the index chosen by the adaptive logic.
            int selectedIndexAfter = this.selectedIndex;
            androidx.media3.common.a[] formats = this.formats;
            // The listener gets a copied array wrapped in a new pn9 with an empty id, so replacing
            // entries in it does not alter this selection's own formats array.
            androidx.media3.common.a[] formatsCopy = Arrays.copyOf(formats, formats.length);
            pn9 trackGroup = new pn9("", formatsCopy);
            int costumSelectedIndex = currentQualityListener.chooseIndex(trackGroup, selectedIndexBefore, selectedIndexAfter);
            // Example: the index before is 2 and the adaptive logic picks 3. If the listener
            // returns 2, the index goes back to 2 and the reason keeps the superclass value, since
            // nothing changed from before. If it returns 1, the index becomes 1 and the reason
            // 10000. If it returns -1 or length, the index stays 3.
            if (costumSelectedIndex >= 0 && costumSelectedIndex < this.length) {
                this.selectedIndex = costumSelectedIndex;
                if (selectedIndexBefore != costumSelectedIndex) {
                    this.reason = 10000;
                }
            }
        }
    }

    /**
     * Fixes the base settings in its super call and, for each new selection, lets non-null
     * TweaksConfig values replace some of them.
     */
    public static final class CustomAdaptiveTrackSelectionFactory extends m9.b {
        private final PlayerConfig playerConfig;

        public CustomAdaptiveTrackSelectionFactory(PlayerConfig playerConfig) {
            // The seventh argument is the configured quality-stability balance, mapped onto 0.5..1
            // by BufferFractions.
            super(10000, 25000, 25000, 1279, 719, 0.7F, BufferFractions.toFraction(
                    playerConfig.getAdaptationConfig().getQualityStabilityBalance()),
                    xi1.a);
            this.playerConfig = playerConfig;
        }

        @Override
        public m9 createAdaptiveTrackSelection(pn9 arg0, int[] arg1, int arg2, b40 arg3, List arg4) {
            Long minForwardBufferMsForQualityIncrease;

            // Null checks on the group, the track indices, the bandwidth provider and the list;
            // arg2 is an int and needs no check.
            arg0.getClass();
            arg1.getClass();
            arg3.getClass();
            arg4.getClass();
            TweaksConfig tweaksConfig = this.playerConfig.getTweaksConfig();
            // A configured minimum forward buffer level replaces both the minimum duration for a
            // quality increase and the duration to retain after discard. When it is null, both
            // keep the factory's own values.
            Double minForwardBufferLevelForQualityIncrease = tweaksConfig.getMinForwardBufferLevelForQualityIncrease();
            if (minForwardBufferLevelForQualityIncrease != null) {
                minForwardBufferMsForQualityIncrease = TimeConverter.toMilliseconds(minForwardBufferLevelForQualityIncrease.doubleValue());
            } else {
                minForwardBufferMsForQualityIncrease = null;
            }
            long minDurationForQualityIncreaseMs = minForwardBufferMsForQualityIncrease != null ? minForwardBufferMsForQualityIncrease.longValue() : this.minDurationForQualityIncreaseMs;
            long minDurationToRetainAfterDiscardMs = minForwardBufferMsForQualityIncrease != null ? minForwardBufferMsForQualityIncrease.longValue() : this.minDurationToRetainAfterDiscardMs;
            long maxDurationForQualityDecreaseMs = this.maxDurationForQualityDecreaseMs;
            // The maximum level for a quality decrease and the bandwidth fraction are overridden
            // independently, each only when its own tweak is non-null.
            Double maxForwardBufferLevelForQualityDecrease = tweaksConfig.getMaxForwardBufferLevelForQualityDecrease();
            if (maxForwardBufferLevelForQualityDecrease != null) {
                maxDurationForQualityDecreaseMs = TimeConverter.toMilliseconds(maxForwardBufferLevelForQualityDecrease.doubleValue());
            }
            float bandwidthFraction = this.bandwidthFraction;
            Float bandwidthFractionAvailableToUse = tweaksConfig.getBandwidthFractionAvailableToUse();
            if (bandwidthFractionAvailableToUse != null) {
                bandwidthFraction = bandwidthFractionAvailableToUse.floatValue();
            }
            // The clock must be non-null, or requireNonNull throws before the selection is built.
            CustomAdaptiveTrackSelection customAdaptiveTrackSelection = new CustomAdaptiveTrackSelection(
                    arg0,
                    arg1,
                    arg2,
                    arg3,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    this.maxWidthToDiscard,
                    this.maxHeightToDiscard,
                    bandwidthFraction,
                    this.bufferedFractionToLiveEdgeForQualityIncrease,
                    arg4,
                    Objects.requireNonNull(this.clock));
            return customAdaptiveTrackSelection;
        }
    }
}
