package com.bitmovin.player.core.state2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


/**
 * The set of playback states.
 */
public enum PlaybackState {
    /**
     * The initial playback state.
     */
    Initial,
    /**
     * Playback is paused.
     */
    Paused,
    /**
     * Counted as active playback by PlaybackStates, together with Playing and Stalled.
     */
    Play,
    /**
     * Playback is stalled.
     */
    Stalled,
    /**
     * Playback is in the middle of playing.
     */
    Playing,
    /**
     * Playback finished.
     */
    Finished;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(PlaybackState.values());
}
