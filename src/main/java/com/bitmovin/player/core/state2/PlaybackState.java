package com.bitmovin.player.core.state2;

import unnamed.ClassAndStreamUtils;
import kotlinx.serialization.internal.EnumSerializer;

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

    private static final EnumSerializer entries = ClassAndStreamUtils.enumSerializer(PlaybackState.values());
}
