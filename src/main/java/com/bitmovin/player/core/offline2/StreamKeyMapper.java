/*
 * Converts a media3 StreamKey into a StateKey, carrying streamIndex over as trackIndex.
 */
package com.bitmovin.player.core.offline2;

import androidx.media3.common.StreamKey;

public abstract class StreamKeyMapper {
    public static final StateKey toStateKey(StreamKey streamKey) {
        return new StateKey(streamKey.periodIndex, streamKey.groupIndex, streamKey.streamIndex);
    }
}
