/*
 * Three playback states, None, Paused and Resumed, with their entries collected once in allStates.
 */
package com.bitmovin.player.core.offline;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum PlaybackState {
    None,
    Paused,
    Resumed;

    private static final EnumEntries allStates;

    static {
        allStates = EnumEntriesKt.enumEntries(values());
    }
}
