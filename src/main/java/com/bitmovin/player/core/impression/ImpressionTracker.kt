/*
 * Sends one impression request to the licensing server per playback and keeps the times of failed
 * requests in shared preferences so they can be resent later. Playing, AdStarted, CastStopped and
 * PlaylistTransition events lead to trySendImpression, which is gated by the sending flag.
 * PlaybackFinished and PlaylistTransition reset that flag. Each request runs in the main scope. On
 * success it may emit an Impression event and then resends every stored timestamp. On failure it
 * adds the request's time to the stored set. dispose cancels the scope, unregisters the handlers
 * and sets disposed, which every handler checks.
 */
package com.bitmovin.player.core.impression

import android.content.SharedPreferences
import androidx.core.content.edit
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionStates
import com.bitmovin.player.core.events.EventEmitter2
import com.bitmovin.player.core.json.JsonCodecProvider
import com.bitmovin.player.core.playback.TimeProvider
import com.bitmovin.player.core.state2.PlaybackState
import com.bitmovin.player.core.state2.PlaybackStates
import com.bitmovin.player.core.state.PlaybackStateHolder
import com.bitmovin.player.core.support.ApiClient
import com.bitmovin.player.core.support.ApiResult
import com.bitmovin.player.core.support.ContentType
import com.bitmovin.player.core.support.IdProvider
import com.bitmovin.player.core.support.PlayerConfigHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/*
    Impressions are sent to the licensing server. If sending fails, the time of the impression is stored
    and sent again after the next successful impression.
 */
internal class ImpressionTracker(
    scopeProvider: ScopeProvider,
    private val playerState: PlaybackStateHolder,
    private val eventEmitter: EventEmitter2,
    private val idProvider: IdProvider,
    private val appInfo: PlayerConfigHolder,
    private val preferences: SharedPreferences,
    private val apiClient: ApiClient,
    private val timeProvider: TimeProvider
) : ReloadTokenJob {
    /**
     * Request coroutines and their result handling run here, and dispose cancels this scope
     * together with any requests still in flight.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * Allows one impression per playback. Only onPlaybackFinished and onPlaylistTransition clear
     * it, so a finished request does not re-arm it.
     */
    private val sending = AtomicBoolean(false)
    /**
     * Set last in dispose. Every event handler and emitImpression return early once it is true.
     */
    private var disposed = false

    init {
        eventEmitter.apply {
            on(PlayerEvent.Playing::class, ::onPlaying)
            on(PlayerEvent.CastStopped::class, ::onCastStopped)
            on(PlayerEvent.AdStarted::class, ::onAdStarted)
            on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
            on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        }
    }

    @Synchronized
    private fun sendStoredImpressions() {
        // Stored as a string set, so equal timestamps collapse into one entry.
        val storedTimestamps: Set<String> = preferences.getStringSet("timestamps", HashSet())

        // The key is removed before resending, so a resend that fails again writes its time back
        // through saveTimestamp instead of leaving a duplicate behind.
        preferences.edit { remove("timestamps") }
        for (timestamp: String in storedTimestamps) {
            // Resends are flagged so a success emits no event. A success still calls
            // sendStoredImpressions again, which by then reads an empty or refilled set.
            sendImpression(timestamp.toLong(), true)
        }
    }

    /**
     * time is null for a fresh impression and holds the stored time for a resend.
     */
    private fun sendImpression(time: Long?, isResend: Boolean) {
        val payload = ImpressionPayload(
            appInfo.sdkVersion,
            appInfo.packageName,
            idProvider.generateId(),
            time,
            appInfo.licenseKey,
            ImpressionConfigReader.read(appInfo),
            isResend
        )

        scope.launch {
            // Any exception thrown while building or sending the request becomes a Failure, so its
            // time is stored rather than lost.
            val result: ApiResult = runCatching {
                apiClient.request(
                    url = URL("https://licensing.example/impression"),
                    contentType = ContentType.Json,
                    body = JsonCodecProvider.json.encodeToString(ImpressionPayload.serializer(), payload)
                )
            }.getOrElse {
                it.toString()
                ApiResult.Failure()
            }

            when (result) {
                is ApiResult.Success -> emitImpression(payload)
                is ApiResult.Failure -> storeImpressionTime(payload)
            }
        }
    }

    private fun emitImpression(payload: ImpressionPayload) {
        if (disposed) return
        // Only fresh impressions emit the event. Resends just report back to the server.
        if (!payload.isResend) {
            val impressionData = ImpressionData(
                payload.licenseKey, payload.sdkVersion, payload.packageName, payload.impressionId
            )
            eventEmitter.emit(PlayerEvent.Impression(impressionData))
        }
        // Every successful request, a resend included, triggers a flush of the stored times.
        sendStoredImpressions()
    }

    private fun trySendImpression() {
        // The first caller switches false to true and sends. Later callers return until the flag
        // is reset.
        if (!sending.compareAndSet(false, true)) return

        sendImpression(null, false)
    }

    override fun dispose() {
        scope.cancel()
        eventEmitter.apply {
            off(PlayerEvent.Playing::class, ::onPlaying)
            off(PlayerEvent.CastStopped::class, ::onCastStopped)
            off(PlayerEvent.AdStarted::class, ::onAdStarted)
            off(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
            off(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        }
        disposed = true
    }

    private fun storeImpressionTime(payload: ImpressionPayload) {
        // For example, a resend carrying 5000 stores 5000 again, while a fresh impression with a
        // null or 0 time stores the current time.
        val storedTime = payload.timestamp?.takeIf { it > 0 } ?: timeProvider.getCurrentTime()
        saveTimestamp(storedTime)
    }

    @Synchronized
    private fun saveTimestamp(time: Long) {
        val timestamps: Set<String> = preferences.getStringSet("timestamps", HashSet())
        // Writes a new set rather than changing the one returned by getStringSet. commit = true
        // writes synchronously before the lock is released.
        preferences.edit(commit = true) { putStringSet("timestamps", timestamps + time.toString()) }
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        // While a cast connection is active, nothing is sent here. onCastStopped sends once local
        // playback resumes.
        if (disposed || ConnectionStates.isConnected(playerState.connection.state.value)) {
            return
        }

        trySendImpression()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        if (disposed) return

        // After cast ends, an impression is sent only if local playback is already stalled or
        // playing.
        if (listOf(PlaybackState.Stalled, PlaybackState.Playing).contains(playerState.playbackState.current.value)) {
            trySendImpression()
        }
    }

    private fun onAdStarted(event: PlayerEvent.AdStarted) {
        if (disposed) return

        trySendImpression()
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (disposed) return

        // Re-arms the gate so the next playback can send again.
        sending.set(false)
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        if (disposed) return

        // Re-arms the gate for the new item and sends immediately if playback is already running.
        sending.set(false)
        if (PlaybackStates.isPlaying(playerState.playbackState.current.value)) {
            trySendImpression()
        }
    }
}
