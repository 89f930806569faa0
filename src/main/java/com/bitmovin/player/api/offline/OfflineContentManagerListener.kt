/*
 * Callbacks through which an OfflineContentManager reports downloads, option lists, licence
 * updates, suspension and errors; each callback receives the SourceConfig it concerns.
 */
package com.bitmovin.player.api.offline

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig

/** Progress and results of an [OfflineContentManager]. */
interface OfflineContentManagerListener {
    fun onCompleted(sourceConfig: SourceConfig, options: OfflineContentOptions)

    fun onError(sourceConfig: SourceConfig, event: ErrorEvent)

    fun onProgress(sourceConfig: SourceConfig, progress: Float)

    /**
     * Answers getOptions; entries of these options can get actions set and then be passed to
     * process.
     */
    fun onOptionsAvailable(sourceConfig: SourceConfig, options: OfflineContentOptions)

    fun onDrmLicenseUpdated(sourceConfig: SourceConfig)

    fun onSuspended(sourceConfig: SourceConfig)

    fun onResumed(sourceConfig: SourceConfig)
}
