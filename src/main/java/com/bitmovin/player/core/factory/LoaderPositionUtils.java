/*
 * Combines the buffer positions of several loaders. One helper returns the latest buffer start and
 * the other the earliest buffered position, and each skips loaders that report its unset marker.
 * The public methods only forward to the private ones.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.SequenceableLoader;

import java.util.Iterator;
import java.util.List;

public abstract class LoaderPositionUtils {
    /**
     * Loaders reporting -9223372036854775807 are skipped. If the result never rises above j, that
     * marker is returned instead. Example: starts of 3000 and the marker, with j = Long.MIN_VALUE,
     * give 3000. A loader reporting exactly j counts as no value.
     */
    private static final long maxBufferStartPositionUs(List list, long j) {
        Iterator iterator = list.iterator();
        long j2 = j;
        while (iterator.hasNext()) {
            SequenceableLoader loader = (SequenceableLoader) iterator.next();
            if (loader.getBufferStartPositionUs() != -9223372036854775807L) {
                j2 = Math.max(j2, loader.getBufferStartPositionUs());
            }
        }
        if (j2 == j) {
            return -9223372036854775807L;
        }
        return j2;
    }

    /**
     * Loaders reporting Long.MIN_VALUE are skipped. Example: 5000 and 8000, with j =
     * Long.MAX_VALUE, give 5000. If every loader is skipped, the result is Long.MIN_VALUE.
     */
    private static final long minBufferedPositionUs(List list, long j) {
        Iterator iterator = list.iterator();
        long j2 = j;
        while (iterator.hasNext()) {
            SequenceableLoader loader = (SequenceableLoader) iterator.next();
            if (loader.getBufferedPositionUs() != Long.MIN_VALUE) {
                j2 = Math.min(j2, loader.getBufferedPositionUs());
            }
        }
        if (j2 == j) {
            return Long.MIN_VALUE;
        }
        return j2;
    }

    public static final long getMaxBufferStartPositionUs(List list, long j) {
        return maxBufferStartPositionUs(list, j);
    }

    public static final long getMinBufferedPositionUs(List list, long j) {
        return minBufferedPositionUs(list, j);
    }
}
