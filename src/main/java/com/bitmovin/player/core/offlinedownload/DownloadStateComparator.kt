/*
 * Judges two download states equivalent when their offline content and track identifier are both
 * equal, and ignores every other state field.
 */
package com.bitmovin.player.core.offlinedownload

import com.bitmovin.player.offline.service.BitmovinDownloadState

object DownloadStateComparator {

    @JvmStatic
    fun areEquivalent(
        oldState: BitmovinDownloadState,
        newState: BitmovinDownloadState
    ): Boolean {
        return (oldState.offlineContent == newState.offlineContent
            && oldState.trackIdentifier == newState.trackIdentifier)
    }
}
