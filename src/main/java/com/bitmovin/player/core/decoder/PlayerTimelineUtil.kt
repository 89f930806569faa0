package com.bitmovin.player.core.decoder

import androidx.media3.common.C
import androidx.media3.exoplayer.source.i
import com.bitmovin.player.core.playback.TimeConverter
import unnamed.DashManifest
import unnamed.MediaLoadInfo
import unnamed.PlaylistPair
import unnamed.TimeUtil

/**
 * Finds the position, counted from the window's first period, of the period in which the given
 * [absolutePlaybackTime] takes place.
 *
 * @return the position of the period, or null for a placeholder window or if no period matches.
 */
internal fun findPeriodIndex(timeline: MediaLoadInfo, absolutePlaybackTime: Double, sourceId: String): Int? {
    val window = timeline.getWindowForSource(sourceId)

    if (window.isPlaceholder) {
        return null
    }

    // Converts the absolute time to milliseconds relative to the window start, where an unset
    // start counts as 0. For example, 12.5 s with a start of 10000 ms gives 2500 ms.
    val relativeToWindowPlaybackTime =
        TimeConverter.secondsToMilliseconds(absolutePlaybackTime) -
            (window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: 0L)

    // This counts from the window's first period, while periodIndex counts across the whole
    // timeline.
    var currentIndex = 0
    // A single Period instance is passed to getPeriod on every iteration.
    val period = MediaLoadInfo.Period()

    for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
        val nextPeriod = timeline.getPeriod(periodIndex, period)

        // Periods are checked in order and the first match wins. Both bounds are inclusive, so a
        // time exactly on a boundary goes to the earlier period.
        if (nextPeriod.isPeriodActiveAt(relativeToWindowPlaybackTime)) {
            return currentIndex
        }

        currentIndex++
    }

    return null
}

/**
 * Extracts an [PlaylistPair] from an [MediaLoadInfo] object.
 *
 * Throws if no window exists for the given [sourceId].
 */
internal fun MediaLoadInfo.getManifest(sourceId: String) =
    getWindowForSource(sourceId).manifest as? PlaylistPair

/**
 * Finds a window information for the given [sourceId].
 */
private fun MediaLoadInfo.findWindowById(sourceId: String): Pair<Int, MediaLoadInfo.Window>? {
    val window = MediaLoadInfo.Window()
    // Linear scan in which the first window with a matching source ID wins. The same Window
    // instance is reused for every index.
    for (index in 0 until windowCount) {
        getWindow(index, window)
        if (window.mediaItem.getSourceId() == sourceId) {
            return index to window
        }
    }

    return null
}

/**
 * Finds a window on the timeline that correspond to the given [sourceId].
 *
 * @return a window information.
 * @throws IllegalStateException if it is not found.
 */
internal fun MediaLoadInfo.getWindowForSource(sourceId: String): MediaLoadInfo.Window {
    return findWindowForSource(sourceId) ?: error("No ExoPlayer window found for source with ID $sourceId")
}

/**
 * Finds a window on the timeline that correspond to the given [sourceId].
 *
 * @return a window information or null if it is not found.
 */
internal fun MediaLoadInfo.findWindowForSource(sourceId: String): MediaLoadInfo.Window? {
    return findWindowById(sourceId)?.second
}

/**
 * Finds an index for the window with the given [sourceId] on the timeline.
 *
 * @return the index of the window and null if it was not found.
 */
internal fun MediaLoadInfo.getWindowIndexForSource(sourceId: String): Int? {
    return findWindowById(sourceId)?.first
}

/**
 * Finds a window at the specified index if present.
 *
 * @param windowIndex window index
 * @return a window information or null if the [windowIndex] is invalid.
 */
internal fun MediaLoadInfo.getWindowAt(windowIndex: Int): MediaLoadInfo.Window? {
    // An out-of-range index returns null instead of reaching getWindow.
    if (windowIndex !in 0 until windowCount) return null

    return getWindowUnchecked(windowIndex)
}

/**
 * Finds a period with the given [periodUid] or null if the period with the provided ID was not found.
 *
 * @param periodUid a unique period ID
 * @param ignoreWindow passed on to [MediaLoadInfo.getPeriod]
 */
internal fun MediaLoadInfo.getPeriodById(
    periodUid: Any,
    ignoreWindow: Boolean = false,
): MediaLoadInfo.Period? {
    // An index outside 0 until periodCount makes getPeriodAt return null.
    val periodIndex = getIndexOfPeriod(periodUid)
    return getPeriodAt(periodIndex, ignoreWindow)
}

internal fun MediaLoadInfo.getPeriodAt(
    periodIndex: Int,
    ignoreWindow: Boolean,
): MediaLoadInfo.Period? {
    if (periodIndex !in 0 until periodCount) return null

    return this.getPeriod(periodIndex, MediaLoadInfo.Period(), ignoreWindow)
}

private fun MediaLoadInfo.getWindowUnchecked(windowIndex: Int): MediaLoadInfo.Window {
    return getWindow(windowIndex, MediaLoadInfo.Window())
}

internal fun MediaLoadInfo.getAdsForSource(sourceId: String): DashManifest? {
    return findWindowForSource(sourceId)?.manifest as? DashManifest
}

/**
 * Returns the source ID of the window that contains the period of the given [mediaPeriodId],
 * or null if the period or the window is not found.
 */
internal fun MediaLoadInfo.getMediaIdForMediaPeriod(mediaPeriodId: i.b): String? {
    val uid = mediaPeriodId.a
    val period = getPeriodById(uid) ?: return null
    return getWindowAt(period.windowIndex)?.mediaItem?.getSourceId()
}

private fun MediaLoadInfo.Period.isPeriodActiveAt(timeMs: Long): Boolean {
    // Bounds are compared in milliseconds after converting from microseconds. A converted duration
    // equal to C.TIME_UNSET makes the period active from its start onward.
    return TimeUtil.usToMs(positionInWindowUs) <= timeMs &&
        (TimeUtil.usToMs(durationUs) == C.TIME_UNSET ||
            (TimeUtil.usToMs(positionInWindowUs) + TimeUtil.usToMs(durationUs) >= timeMs))
}
