/*
 * Opens the shorts graph in a bare FragmentActivity against the backend rule's server. It switches
 * to the "For you" page, waits for the feed's episodes to render and taps a series title. The
 * intent the tap starts must open the player graph on series 104 and carry the for-you flag.
 * Set-up mirrors the browse test: the tracking context, Firebase and a guest token, with the
 * looper paused.
 */
package com.gallelio.pad.shorts

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.gallelio.pad.R
import com.gallelio.pad.subs.BackendRule
import com.google.firebase.FirebaseApp
import com.obmemex.media.data.tracking.utils.ContextFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * The shorts tab's second page, for you, lists the episodes of the stand-in's for-you feed whose
 * playback keys it got, and a tap on one opens the short-drama player on its series.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortsForYouTest {
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so its server is up before the Compose rule starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun forYouPageListsTheFeedAndATapOpensTheSeries() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tracking code reads its context from ContextFactory, which no application start sets
        // here.
        ContextFactory.setContext(app)
        // Firebase is initialised only when no app exists yet, since a second default
        // initialisation would throw.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend.guestToken()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.short_nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        // The graph starts on the browse page, so the "For you" tab must be tapped before waiting
        // for the feed.
        compose.onNodeWithText("For you").performClick()
        // The feed is loaded from the server; "Episode 1" showing means the page has rendered
        // rows.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Episode 1").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Sixty Seconds of Rain").performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap's start is recorded on the application, not on the hosting activity.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(CommonNavGraphActivity::class.java.name, started.component?.className)
        assertEquals("micro_drama_vod_graph", started.getStringExtra("destination_extra"))
        assertEquals("104", started.getStringExtra("micro_drama_vod_series_id"))
        // The flag defaults to false when absent, so true proves the tap marked the start as
        // coming from the for-you feed.
        assertTrue(started.getBooleanExtra("micro_drama_vod_from_for_you", false))
    }
}
