/*
 * Downloads one HLS source from a locally started server through the offline content manager, then
 * stops the server and plays the downloaded copy, so a pass shows that playback no longer needs
 * the server. The Recorder listener captures the options and the completion or error callbacks,
 * and runUntil pumps the paused main looper until the wanted value appears. The order of steps
 * matters: options must arrive before an entry's action is set and process is called, and the
 * server stops only after completion, so the later playback can only read from disk.
 */
package com.bitmovin.player.core.offline

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.gallelio.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** Downloading a source of the backend stand-in, then playing it with the backend gone. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DefaultOfflineContentManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Checks done between 20 ms slices of main-looper time and 5 ms real sleeps, so callbacks
     * posted from download threads get both wall time to arrive and a looper turn to run. After 30
     * seconds of wall time it fails with "no " plus the label; for example, runUntil("options")
     * fails as "no options".
     */
    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Keeps only the latest value of each callback. Progress, DRM, suspend and resume callbacks
     * are ignored because the test waits only on options, completion and error.
     */
    private class Recorder : OfflineContentManagerListener {
        var options: OfflineContentOptions? = null
        var completed: OfflineContentOptions? = null
        var error: ErrorEvent? = null

        override fun onCompleted(sourceConfig: SourceConfig, options: OfflineContentOptions) { completed = options }
        override fun onError(sourceConfig: SourceConfig, event: ErrorEvent) { error = event }
        override fun onProgress(sourceConfig: SourceConfig, progress: Float) {}
        override fun onOptionsAvailable(sourceConfig: SourceConfig, options: OfflineContentOptions) { this.options = options }
        override fun onDrmLicenseUpdated(sourceConfig: SourceConfig) {}
        override fun onSuspended(sourceConfig: SourceConfig) {}
        override fun onResumed(sourceConfig: SourceConfig) {}
    }

    @Test
    fun downloadedSourcePlaysWithoutTheServer() {
        // The download manager waits for a validated network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Both capabilities are set on the shadow of the active network; without VALIDATED the
        // network still counts as unvalidated.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Port 0 lets the server take any free port. Catalogue entry 1001 gives the media URL, and
        // the same number, as a string, is passed as the content's identifier.
        val server = BackendServer.start(0)
        val recorder = Recorder()
        val manager = OfflineContentManager.getOfflineContentManager(
            SourceConfig.fromUrl(server.catalogue.mediaBase(1001) + "/index.m3u8"),
            File(context.filesDir, "downloads").path, "1001", recorder, context,
        )
        manager.getOptions()
        runUntil("options") { recorder.options != null }
        // single() fails the test unless the source offers exactly one video option.
        val video = recorder.options!!.videoOptions.single()
        assertEquals(OfflineOptionEntryState.NotDownloaded, video.state)
        video.action = OfflineOptionEntryAction.Download
        manager.process(recorder.options!!)
        // Waiting on error as well ends the wait early when the download fails; the next assertion
        // then fails on the null completed value instead of the wait timing out.
        runUntil("download") { recorder.completed != null || recorder.error != null }
        assertEquals(OfflineOptionEntryState.Downloaded, recorder.completed!!.videoOptions.single().state)
        // Stopping here, after completion, leaves the downloaded files as the only place the
        // player below can read from.
        server.stop()

        val player = Player.create(context, PlayerConfig())
        val events = mutableListOf<PlayerEvent>()
        player.on(PlayerEvent::class.java, EventListener { events += it })
        // offlineSourceConfig points the player at the downloaded copy rather than at the server
        // URL used for the download.
        player.load(manager.offlineSourceConfig)
        player.play()
        // An Error event also ends the wait, so a playback failure shows up in the next assertion
        // rather than as a 30-second timeout.
        runUntil("the end of playback") { events.any { it is PlayerEvent.PlaybackFinished || it is PlayerEvent.Error } }
        assertTrue(events.none { it is PlayerEvent.Error })
        player.destroy()
        manager.release()
    }
}
