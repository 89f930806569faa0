/*
 * Builds or reuses a DRM session manager for a queue item according to its DRM config.
 * acquireDrmSession takes one of three paths based on shouldKeepDrmSessionsAlive. When it is true,
 * the method reuses the DrmSession wrapper cached under the config, creating and caching one on a
 * miss. When it is false, a fresh manager is built on every call. When there is no config,
 * DrmSessionManager.c is returned. createSessionManager picks a license callback by config type,
 * then builds a multi-session manager with the config's UUID, optional clear-content sessions from
 * tweaks, and an offline license id when present. License warnings go to the item's own event
 * emitter.
 */
package com.bitmovin.player.core.drm

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.gallelio.pad.R
import com.bitmovin.player.core.drm2.DrmLicenseUtil
import com.bitmovin.player.core.drm3.BitmovinDrmSessionManager
import com.bitmovin.player.core.drm3.BitmovinExoMediaDrmProvider
import com.bitmovin.player.core.drm3.ClearKeyLicenseCallback
import com.bitmovin.player.core.drm3.DrmCallbackFactory
import com.bitmovin.player.core.events.UserPlaybackEventEmitter
import com.bitmovin.player.core.mediasource.DownloadEventMapper
import com.bitmovin.player.core.support.MediaQueueItem
import com.bitmovin.player.core.support.PlayerConfigHolder

/**
 * Provides the default DRM session manager.
 *
 * @param drmSessionCache Cache of DRM session managers that are kept alive.
 * @param context Android context for DRM callback.
 * @param playerConfigProvider Provider of the player config.
 * @param sourceEventEmitter EventEmitter for player info events.
 * @param drmCallbackFactory DRM call back factory.
 */
internal class DrmSessionManagerProvider(
    private val drmSessionCache: DrmSessionCache,
    private val context: Context,
    private val playerConfigProvider: PlayerConfigHolder,
    private val sourceEventEmitter: UserPlaybackEventEmitter,
    private val drmCallbackFactory: DrmCallbackFactory,
) : BufferManager {

    /**
     * Every call on the keep-alive path emits an Info event saying whether a session was reused.
     * For example, if two items share the same keep-alive config, the first call misses, builds
     * and caches a wrapper, and the second call returns that cached wrapper.
     */
    override fun acquireDrmSession(mediaQueueItem: MediaQueueItem): DrmSessionManager {
        val config = mediaQueueItem.config.drmConfig
        val keepDrmSessionsActive = config?.shouldKeepDrmSessionsAlive
        return if (keepDrmSessionsActive == true) {
            val existingDrmSession = drmSessionCache[config]
            sourceEventEmitter.emit(
                PlayerEvent.Info(
                    if (existingDrmSession != null) {
                        "Reusing DRM session."
                    } else {
                        "No DRM session to reuse, creating new one."
                    },
                ),
            )
            // The wrapper, not the bare manager, is stored and returned, so later calls with the
            // same config receive the same instance.
            existingDrmSession ?: DrmSession(createSessionManager(mediaQueueItem)).also {
                drmSessionCache[config] = it
            }
        } else if (keepDrmSessionsActive == false) {
            createSessionManager(mediaQueueItem)
        } else {
            // Reached only when the item has no DRM config, because the flag is then null.
            DrmSessionManager.c
        }
    }

    private fun createSessionManager(mediaQueueItem: MediaQueueItem): DefaultDrmSessionManager {
        val drmConfig = mediaQueueItem.config.drmConfig
        // Widevine, Nagra Connect and PlayReady configs share the HTTP license callback, and
        // ClearKey uses its own callback. Any other type, including null, throws
        // UnsupportedDrmException(1) before a manager is built.
        val drmCallback = when (drmConfig) {
            is WidevineConfig,
            is NagraConnectConfig,
            is PlayReadyConfig,
            -> {
                // Warnings reported through the trailing lambda are routed to emitWarning, so they
                // reach the item's emitter rather than the provider's.
                DrmLicenseUtil.createLicenseCallback(
                    drmConfig = drmConfig,
                    httpDataSourceFactory = ConstantRegistry.getUserAgent(
                        context,
                        context.getString(R.string.app_name),
                    ),
                    eventEmitter = DownloadEventMapper.createDownloadListener(mediaQueueItem.eventEmitter),
                    playerConfig = playerConfigProvider.playerConfig,
                ) { warningCode, message ->
                    emitWarning(mediaQueueItem, warningCode, message)
                }
            }

            is ClearKeyConfig -> ClearKeyLicenseCallback(drmConfig)
            else -> throw UnsupportedDrmException(1)
        }

        // Registers the config's scheme UUID together with a media DRM provider bound to this
        // item's id and config.
        val drmSessionManagerBuilder = BitmovinDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                drmConfig.uuid,
                BitmovinExoMediaDrmProvider(mediaQueueItem.id, drmConfig, drmCallbackFactory),
            )

        val tweaksConfig = playerConfigProvider.playerConfig.tweaksConfig
        // Either tweak enables DRM sessions for clear video and audio tracks; with both tweaks
        // off, the builder keeps its default behaviour.
        if (tweaksConfig.useDrmSessionForClearPeriods || tweaksConfig.useDrmSessionForClearSources) {
            drmSessionManagerBuilder.setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
        }

        // Multi-session is always enabled, and build receives the callback chosen above.
        val drmSessionManager = drmSessionManagerBuilder
            .setMultiSession(true)
            .build(drmCallback)

        val offlineDrmConfig = mediaQueueItem.config
        // Only offline sources with a stored drmId switch to playback mode with that id and emit
        // the Info event. Online sources, or a null drmId, keep the default mode and emit nothing.
        if (offlineDrmConfig is OfflineSourceConfig) {
            val drmId = offlineDrmConfig.drmId
            if (drmId != null) {
                drmSessionManager.setMode(
                    DefaultDrmSessionManager.MODE_PLAYBACK,
                    drmId,
                )
                sourceEventEmitter.emit(PlayerEvent.Info("Using offline license key for playback."))
            }
        }

        return drmSessionManager
    }

    /**
     * Wraps the code and message in a SourceEvent.Warning on the item's own emitter, not the
     * provider-wide one.
     */
    private fun emitWarning(mediaQueueItem: MediaQueueItem, warningCode: SourceWarningCode, message: String) {
        mediaQueueItem.eventEmitter.emit(SourceEvent.Warning(warningCode, message))
    }
}
