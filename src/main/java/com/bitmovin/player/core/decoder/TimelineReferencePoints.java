package com.bitmovin.player.core.decoder;

import com.bitmovin.player.api.source.TimelineReferencePoint;

import unnamed.bl9;
import unnamed.ni4;

public abstract class TimelineReferencePoints {
    public static final TimelineReferencePoint getReferencePoint(bl9.d window) {
        // Returns End when window.i is set, or when the window has no period tag and window.a()
        // holds. Otherwise returns Start.
        return isEndReference(window) ? TimelineReferencePoint.End : TimelineReferencePoint.Start;
    }

    public static final ni4 getPeriodId(bl9.d window) {
        Object value = window.d;
        // Returns null when the tag is absent or is not an ni4.
        if (value instanceof ni4) {
            return (ni4) value;
        }
        return null;
    }

    public static final boolean isEndReference(bl9.d window) {
        return window.i || (hasNoPeriod(window) && window.a());
    }

    private static final boolean hasNoPeriod(bl9.d window) {
        return window.d == null;
    }
}
