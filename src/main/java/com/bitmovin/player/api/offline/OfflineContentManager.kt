package com.bitmovin.player.api.offline

import android.content.Context
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offline.DefaultOfflineContentManager

/**
 * Downloads one source for offline playback and reports through its listener. [getOptions] asks
 * for what can be downloaded (answered by onOptionsAvailable); [process] carries out the actions
 * set on those options.
 */
interface OfflineContentManager {
    /** A config that plays the downloaded content. */
    @get:Throws(DrmLicenseKeyExpiredException::class)
    val offlineSourceConfig: OfflineSourceConfig

    fun getOptions()

    fun process(options: OfflineContentOptions)

    fun suspend()

    fun resume()

    fun deleteAll()

    @Throws(NoConnectionException::class)
    fun renewOfflineLicense()

    /** Stops reporting and frees the manager's resources; downloads already stored stay. */
    fun release()

    companion object {
        /** A manager for [sourceConfig], storing its data under [location]/[id]. */
        @JvmStatic
        fun getOfflineContentManager(
            sourceConfig: SourceConfig,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
        ): OfflineContentManager = DefaultOfflineContentManager(sourceConfig, location, id, listener, context)
    }
}
