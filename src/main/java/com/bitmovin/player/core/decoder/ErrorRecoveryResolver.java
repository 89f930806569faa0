/*
 * Maps a playback exception to a recovery action. It returns TryLowerBitrateTrack only when field
 * j is 1 and field h is 6005, and Ignore in every other case.
 */
package com.bitmovin.player.core.decoder;

import androidx.media3.exoplayer.ExoPlaybackException;

import unnamed.hc0;
import unnamed.ii3;

public final class ErrorRecoveryResolver implements hc0 {
    @Override
    public ii3 getResolution(ExoPlaybackException exoPlaybackException, ExoPlaybackException previousException) {
        int i = exoPlaybackException.j;
        return i == 1 ? resolveRecovery(exoPlaybackException, previousException) : ii3.Ignore;
    }

    private final ii3 resolveRecovery(ExoPlaybackException exoPlaybackException, ExoPlaybackException previousException) {
        // A first occurrence with no previous exception gets TryLowerBitrateTrack. With a previous
        // exception present, it is chosen only when PlaybackExceptionUtil.isDuplicateError accepts
        // that exception for 6005.
        return (exoPlaybackException.h != 6005 || (previousException != null && !PlaybackExceptionUtil.isDuplicateError(previousException, 6005))) ? ii3.Ignore : ii3.TryLowerBitrateTrack;
    }
}
