/*
 * Sends a media load request to a connected Cast receiver, with queue data built by a remote
 * control controller that the app context creates from the player items and config. The request is
 * issued from a coroutine on a main scope. Before each new request, the previous request's
 * PendingResult is cancelled, and the new one is stored so that a later call can cancel it in
 * turn. Unless override is set, CastLoadHelper can veto the load. The result callback reports
 * failure or success to the message sink.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter2
import com.bitmovin.player.core.playback.PlayerModule
import com.bitmovin.player.core.playback.TimeConverter
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import kotlinx.coroutines.launch

internal class CastMediaLoader(
    private val appContext: PlayerModule,
    private val scopeProvider: ScopeProvider,
    private val messageSink: EventEmitter2,
) {
    private val scope = scopeProvider.createMainScope("CastMediaLoader")
    private var sessionId: String? = null
    private var pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult>? = null

    fun loadMedia(
        mediaSource: CastSession?,
        playerItems: List<com.bitmovin.player.base.internal.model.PlayerItem>,
        castConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackSpeed: Double,
        startIndex: Int,
        position: Double?,
        override: Boolean,
    ) {
        // The controller is built before the session check, so it is created on every call, even
        // when nothing gets loaded.
        val controller = appContext.createRemoteControlController(playerItems, castConfig)
        mediaSource?.let { session ->
            if (session.isConnected) {
                // The connection is checked at call time, but the launched block runs later on the
                // main scope.
                scope.launch {
                    // Cancel any previously pending load first.
                    pendingResult?.cancel()
                    // Both fields are cleared before the client lookup, so they stay empty when
                    // the client is null or the load is blocked.
                    pendingResult = null
                    sessionId = null
                    session.remoteMediaClient?.let { client ->
                        // Unless forced, the load is skipped when the helper reports it as blocked.
                        val loadBlocked = if (!override) {
                            CastLoadHelper.isLoadBlocked(
                                client = client,
                                controller = controller,
                                appContext = appContext,
                                scopeProvider = scopeProvider,
                            )
                        } else {
                            false
                        }
                        if (loadBlocked) return@launch

                        val builder = MediaLoadRequestData.Builder()
                            .setQueueData(controller.buildQueueData(startIndex))
                            .setPlaybackRate(playbackSpeed)
                            .setAutoplay(autoplay)
                        // When position is null, no start time is set on the request.
                        position?.also { builder.setCurrentTime(TimeConverter.toCastTime(it)) }

                        pendingResult = client.load(builder.build()).apply {
                            setResultCallback {
                                // A canceled result usually comes from a newer loadMedia call. It
                                // leaves the fields alone because by then they may hold the newer
                                // request's state.
                                if (!it.status.isCanceled) {
                                    sessionId = null
                                    pendingResult = null
                                }
                                // Canceled results are still reported, and they take the failure
                                // path whenever mediaError is set.
                                val mediaError = it.mediaError
                                if (mediaError != null) {
                                    CastLoadHelper.onLoadFailed(messageSink, mediaError, it.status)
                                } else {
                                    CastLoadHelper.onLoadSucceeded(messageSink, it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
