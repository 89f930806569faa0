package com.bitmovin.player.core.abr;

import androidx.media3.exoplayer.source.i;

import unnamed.es2;
import unnamed.jz5;

/**
 * Adjusts selector parameters for one source; implementations may return the input unchanged.
 */
public interface ParameterModifier {
    es2.d applyParameters(es2.d parameters, String sourceId, i.b mediaPeriodId, jz5.a selectionInfo);
}
