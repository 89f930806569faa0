/*
 * Builds a copy of a DashManifest that differs only in its UTC timing element. Every other field
 * is passed through unchanged, so the manifest given in is never modified.
 */
package com.bitmovin.player.core.R;

import java.util.ArrayList;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;

public abstract class DashManifestUtil {
    public static DashManifest withUtcTimingElement(DashManifest manifest, UtcTimingElement utcTimingElement) {
        ArrayList<Period> periods = new ArrayList<>();
        // The loop copies period references, not period objects, into a new list, so both
        // manifests share the same Period instances.
        for (int i = 0; i < manifest.getPeriodCount(); i++) {
            periods.add(manifest.getPeriod(i));
        }
        // The constructor argument order must match the DashManifest constructor exactly. The new
        // utcTimingElement takes the slot where the original timing element would go.
        return new DashManifest(manifest.availabilityStartTimeMs, manifest.durationMs, manifest.minBufferTimeMs, manifest.dynamic, manifest.minUpdatePeriodMs, manifest.timeShiftBufferDepthMs, manifest.suggestedPresentationDelayMs, manifest.publishTimeMs, manifest.programInformation, utcTimingElement, manifest.serviceDescription, manifest.location, periods);
    }
}
