package com.bitmovin.player.core.state2;

import java.util.Arrays;

/**
 * Collection of helpers actively working with the playback states.
 */
public abstract class PlaybackStates {
    /**
     * True only for Play, Playing and Stalled; Initial, Paused, Finished and null all give false.
     */
    public static final boolean isActivePlayback(PlaybackState state) {
        return Arrays.asList(new PlaybackState[]{
                PlaybackState.Play,
                PlaybackState.Playing,
                PlaybackState.Stalled,
        }).contains(state);
    }
}
