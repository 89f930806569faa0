/*
 * Copies the formats of a TrackGroup into a new list in index order. An empty group yields an
 * empty list.
 */
package com.bitmovin.player.core.factory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.TrackGroup;

public abstract class ArrayListUtils {
    public static final List toList(TrackGroup trackGroup) {
        Intrinsics.checkNotNullParameter(trackGroup, "");
        int length = trackGroup.length;
        // The list is sized to the group length up front, so filling it never needs to grow it.
        ArrayList arrayList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            arrayList.add(trackGroup.getFormat(i));
        }
        return arrayList;
    }
}
