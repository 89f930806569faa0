/*
 * A composite loader that indexes its child loaders by track type. Buffered and start positions
 * can then be read for one type, with audio as 1 and video as 2, by taking the minimum buffered
 * and maximum start over that type's loaders. Types without loaders fall back to the combined
 * positions from the base class. Buffer reevaluation can also be switched off with a flag, which
 * CompositeLoaderFactory sets from the rebuffering config.
 */
package com.bitmovin.player.core.factory;

import android.util.SparseArray;

import androidx.media3.exoplayer.source.SequenceableLoader;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.ArrayLists;
import unnamed.CompositeLoaderBase;
import unnamed.ListUtils;
import unnamed.ManifestSource;
import unnamed.PrimaryTrackTypeProvider;

public final class TrackTypeCompositeLoader extends CompositeLoaderBase {
    /**
     * Maps each track type to every loader that serves it. A loader with two types appears in both
     * lists.
     */
    private final SparseArray<List<LoaderWithTrackTypes>> loadersByTrackType;
    /**
     * True by default. While it is false, reevaluateBuffer does nothing.
     */
    private boolean bufferingEnabled;

    public TrackTypeCompositeLoader(List loaders, List loaderTrackTypes) {
        // The base constructor fills loadersWithTrackTypes, which the grouping loop below reads.
        super(loaders, loaderTrackTypes);
        // These checks run only after super has already received both lists.
        loaders.getClass();
        loaderTrackTypes.getClass();
        this.loadersByTrackType = new SparseArray<>();
        this.bufferingEnabled = true;
        // Group the loaders by every track type they serve.
        ImmutableList<LoaderWithTrackTypes> loadersWithTypes = this.loadersWithTrackTypes;
        loadersWithTypes.getClass();
        int size = loadersWithTypes.size();
        int i = 0;
        while (i < size) {
            Object element = loadersWithTypes.get(i);
            i++;
            LoaderWithTrackTypes loaderWithTrackTypes = (LoaderWithTrackTypes) element;
            ImmutableList<Integer> trackTypes = loaderWithTrackTypes.trackTypes;
            trackTypes.getClass();
            int trackTypeCount = trackTypes.size();
            int j = 0;
            while (j < trackTypeCount) {
                Object trackTypeElement = trackTypes.get(j);
                j++;
                Integer trackType = (Integer) trackTypeElement;
                // Example: loader A with types [1, 2] and loader B with [2] give 1 -> [A] and 2 ->
                // [A, B].
                List loadersOfType = loadersByTrackType.get(trackType.intValue());
                if (loadersOfType == null) {
                    loadersOfType = new ArrayList();
                }
                loadersOfType.add(loaderWithTrackTypes);
                // Putting an existing list back is harmless. It is needed only for a list that was
                // just created.
                loadersByTrackType.put(trackType.intValue(), loadersOfType);
            }
        }
    }

    public TrackTypeCompositeLoader(SequenceableLoader... loaders) {
        // Each loader is given a one-element type list derived from its own kind.
        this(ArrayLists.asList(loaders), CollectionsKt.f0(trackTypesOf(loaders)));
    }

    private static final ArrayList trackTypesOf(SequenceableLoader[] loaders) {
        loaders.getClass();
        ArrayList trackTypes = new ArrayList(loaders.length);
        for (SequenceableLoader loader : loaders) {
            // ManifestSource is checked before PrimaryTrackTypeProvider. Any other loader gets -1,
            // so it is grouped under -1 and is never included by the audio or video getters.
            trackTypes.add(loader instanceof ManifestSource ? ListUtils.singletonList(Integer.valueOf(((ManifestSource) loader).primaryTrackType)) : loader instanceof PrimaryTrackTypeProvider ? ListUtils.singletonList(Integer.valueOf(((PrimaryTrackTypeProvider) loader).getPrimaryTrackType())) : ListUtils.singletonList(Integer.valueOf(-1)));
        }
        return trackTypes;
    }

    public final long getBufferedPositionUsForTrackType(int trackType) {
        List<LoaderWithTrackTypes> list = this.loadersByTrackType.get(trackType);
        if (list == null) {
            // Types that no loader serves fall back to the buffered position of the whole
            // composite.
            return getBufferedPositionUs();
        }
        // The earliest buffered position among this type's loaders. Example: 5000 and 8000 give
        // 5000.
        return LoaderPositionUtils.getMinBufferedPositionUs(list, Long.MAX_VALUE);
    }

    public final long getStartPositionUsForTrackType(int trackType) {
        List<LoaderWithTrackTypes> list = this.loadersByTrackType.get(trackType);
        if (list == null) {
            return getBufferStartPositionUs();
        }
        // The latest buffer start among this type's loaders. If none reports a start, the marker
        // -9223372036854775807 is returned.
        return LoaderPositionUtils.getMaxBufferStartPositionUs(list, Long.MIN_VALUE);
    }

    public final long getAudioBufferedPositionUs() {
        return getBufferedPositionUsForTrackType(1);
    }

    public final long getAudioStartPositionUs() {
        return getStartPositionUsForTrackType(1);
    }

    public final long getVideoBufferedPositionUs() {
        return getBufferedPositionUsForTrackType(2);
    }

    public final long getVideoStartPositionUs() {
        return getStartPositionUsForTrackType(2);
    }

    @Override // unnamed.CompositeLoaderBase
    public final void reevaluateBuffer(long positionUs) {
        // While buffering is disabled, the base class never sees the call, so none of its children
        // reevaluate their buffers.
        if (this.bufferingEnabled) {
            super.reevaluateBuffer(positionUs);
        }
    }

    /**
     * Affects only later reevaluateBuffer calls. Position getters are unaffected.
     */
    public final void setBufferingEnabled(boolean enabled) {
        this.bufferingEnabled = enabled;
    }
}
