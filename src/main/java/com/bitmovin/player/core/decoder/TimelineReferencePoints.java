package com.bitmovin.player.core.decoder;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.hls.HlsManifest;

import com.bitmovin.player.api.source.TimelineReferencePoint;

public abstract class TimelineReferencePoints {
    public static final TimelineReferencePoint getReferencePoint(Timeline.Window window) {
        // Returns End when the window is dynamic, or when the window has no manifest and is live.
        // Otherwise returns Start.
        return isEndReference(window) ? TimelineReferencePoint.End : TimelineReferencePoint.Start;
    }

    public static final HlsManifest getPeriodId(Timeline.Window window) {
        Object value = window.manifest;
        // Returns null when the manifest is absent or is not an HLS one.
        if (value instanceof HlsManifest) {
            return (HlsManifest) value;
        }
        return null;
    }

    public static final boolean isEndReference(Timeline.Window window) {
        return window.isDynamic || (hasNoPeriod(window) && window.isLive());
    }

    private static final boolean hasNoPeriod(Timeline.Window window) {
        return window.manifest == null;
    }
}
