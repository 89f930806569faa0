/*
 * Runs the shorts tab's navigation graph in a bare FragmentActivity against the backend rule's
 * server, waits for the browse page's series, and taps one. The looper is paused, so the test
 * idles it and advances the Compose clock itself. The tap's started intent is checked for the
 * player graph, series 104 and episode 1, along with the grid and entry values the tap writes to
 * FullscreenHelper. The same intent then builds the player activity. A polling loop waits up to 20
 * seconds for its PlayerView to reach the ready state on the expected HLS stream.
 */
package com.gallelio.pad.shorts

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.obmemex.media.data.tracking.utils.ContextFactory
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.gallelio.pad.R
import com.gallelio.pad.subs.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.BaseApplication
import unnamed.FullscreenHelper
import unnamed.fetchMicroDramaPage

/**
 * The shorts tab's browse page lists the short dramas the backend stand-in serves, and a tap on
 * one opens the short-drama player (micro_drama_vod_graph) on that series, which plays the
 * episode's stream that the stand-in's micro-drama distribute hands out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortsBrowseTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so its server wraps the Compose rule's whole lifetime.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun browsePageListsTheShortDramasAndATapPlaysOne() {
        // What the application and FirebaseInitProvider do on a device; a guest token as the start gate asks.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tracking code reads its context from ContextFactory, which no application start sets
        // here.
        ContextFactory.setContext(app)
        // Firebase is initialised only when no app exists yet, since a second default
        // initialisation would throw.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Gets a guest token first, so the browse page's requests carry it.
        backend.guestToken()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The graph's start destination is the browse page; commitNow attaches it at once.
        val host = NavHostFragment.create(R.navigation.short_nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        // Waits up to 20 seconds for the series title, since the list is filled from backend
        // responses and not at first composition.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Sixty Seconds of Rain").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Trending Shorts").assertExists()
        compose.onNodeWithText("Short Drama").assertExists()

        compose.onNodeWithText("Sixty Seconds of Rain").performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap's start is recorded on the application, not on the hosting activity.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(CommonNavGraphActivity::class.java.name, started.component?.className)
        assertEquals("micro_drama_vod_graph", started.getStringExtra("destination_extra"))
        assertEquals("104", started.getStringExtra("micro_drama_vod_series_id"))
        // The tap opens episode 1; 0 is the default, so a missing extra fails.
        assertEquals(1, started.getIntExtra("micro_drama_vod_number", 0))
        // The player's tracking learns the grid (first row, "md1") and the browse entry the tap came from.
        assertEquals("md1", FullscreenHelper.gridId)
        assertEquals("1", FullscreenHelper.gridPosition)
        assertEquals("1", FullscreenHelper.contentEntry)

        // The player screen the tap opens plays episode 1 from the stream distribute hands out.
        val player = Robolectric.buildActivity(CommonNavGraphActivity::class.java, started).setup().get()
        var view: PlayerView? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass idles the paused main looper, advances the Compose clock and sleeps in real
        // time, so player threads can move on. It searches the view tree again because the
        // PlayerView may appear late. The loop ends when playback is ready or 20 seconds of wall
        // time pass.
        while (view?.player?.playbackState != Player.STATE_READY && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.mainClock.advanceTimeBy(20)
            Thread.sleep(20)
            view = findPlayerView(player.window.decorView)
        }
        // If the loop timed out with no player found, these !! calls throw instead of asserting.
        val playing = view!!.player!!
        val uri = playing.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The stream URL must end with the 480p HLS path the server hands out for this episode.
        assertTrue(uri, uri.endsWith("/media/hls/ccs4001/480p.m3u8"))
        assertEquals(Player.STATE_READY, playing.playbackState)
        assertTrue(playing.playWhenReady)
    }

    /**
     * Depth-first search that returns the first PlayerView in child order, or null when the tree
     * has none.
     */
    private fun findPlayerView(v: View): PlayerView? = when (v) {
        is PlayerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findPlayerView(v.getChildAt(it)) }
        else -> null
    }
}
