package com.bitmovin.player.core.decoder

import androidx.media3.exoplayer.ExoPlaybackException

/**
 * Checks whether the player error should be reported.
 *
 * @param exception current player error
 * @param playlistChangesHandled value compared with [ExoPlaybackException.h] of the earlier errors
 */
internal fun shouldReportError(exception: ExoPlaybackException, playlistChangesHandled: Int): Boolean {
    return isDuplicateError(exception, playlistChangesHandled)
}

/**
 * Checks that none of the errors suppressed in the given [exception], nor its [ExoPlaybackException.b],
 * is an [ExoPlaybackException] whose [ExoPlaybackException.h] equals [playlistChangesHandled] and whose
 * [ExoPlaybackException.m] equals the one of the [exception].
 *
 * @param exception the current error as provided by Exoplayer's callback
 * @param playlistChangesHandled value compared with [ExoPlaybackException.h] of the earlier errors
 * @return `true` if no such error was found; `false` otherwise
 */
private fun isDuplicateError(exception: ExoPlaybackException, playlistChangesHandled: Int): Boolean {
    // The error's own b() is checked alongside its suppressed errors, so a match in either one
    // blocks reporting.
    val allSuppressed = exception.suppressed + exception.b()
    return allSuppressed.none {
        // Suppressed throwables that are not ExoPlaybackException never count as a match.
        val suppressedPlaybackException = it as? ExoPlaybackException ?: return@none false
        suppressedPlaybackException.h == playlistChangesHandled &&
            suppressedPlaybackException.m == exception.m
    }
}
