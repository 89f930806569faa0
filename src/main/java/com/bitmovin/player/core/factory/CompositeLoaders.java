/*
 * Static helpers that build TrackTypeCompositeLoader either from a varargs array or from loader
 * and track-type lists.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.SequenceableLoader;

import java.util.Arrays;
import java.util.List;

public abstract class CompositeLoaders {
    public static final TrackTypeCompositeLoader createLoader(SequenceableLoader... loaders) {
        loaders.getClass();
        // The array is copied, then handed to the varargs constructor, which gives each loader a
        // single track type.
        return new TrackTypeCompositeLoader((SequenceableLoader[]) Arrays.copyOf(loaders, loaders.length));
    }

    public static final TrackTypeCompositeLoader createLoader(List list, List list2) {
        return new TrackTypeCompositeLoader(list, list2);
    }
}
