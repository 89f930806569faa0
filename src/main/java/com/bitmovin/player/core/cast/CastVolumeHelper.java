/*
 * Turns a cast session's volume into a rounded whole percent: 0.456 becomes 45.6 and then 46.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;

import kotlin.math.MathKt;

public abstract class CastVolumeHelper {
    public static final int getVolumePercent(CastSession castSession) {
        return computeVolumePercent(castSession);
    }

    private static final int computeVolumePercent(CastSession castSession) {
        return MathKt.roundToInt(castSession.getVolume() * 100.0d);
    }
}
