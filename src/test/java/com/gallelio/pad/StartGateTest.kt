package com.gallelio.pad

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment
import com.gallelio.backend.BackendServer
import com.gallelio.pad.v2.presentation.RouterActivity
import com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet
import com.gallelio.pad.v2.presentation.home.MainActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.domain.HomePageInfo
import com.gallelio.pad.ui.activity.DemandActivity
import com.gallelio.pad.ui.activity.UsageTermsActivity
import com.gallelio.pad.ui.activity.FocusActivity
import com.gallelio.pad.ui.activity.FastChannelLiveActivity
import com.dratatix.tv.lib.player.MyBitmovinPlayer
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.gallelio.pad.v2.presentation.home.HomeFragment
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PreferenceStore

/**
 * The start gate (RouterActivity -> WelcomeFragmentTablet: /api/config, /api/auth/token,
 * r=/setting/query2, home page) against the backend stand-in, launched as the launcher icon does.
 */
@RunWith(RobolectricTestRunner::class)
// Text laid out with real glyph widths (as the start command), so a tap finds its word.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class StartGateTest {
    private var server: BackendServer? = null

    private fun startBackend(maintenance: Boolean) {
        val s = BackendServer.start(0)
        s.setMaintenance(maintenance)
        System.setProperty("app.server.url", s.url())
        server = s
    }

    @After
    fun stopBackend() {
        // Work the test's last tap posted runs before the next test: Compose's main-thread
        // dispatcher outlives a test, and a post dropped with the old queue would stall it.
        shadowOf(Looper.getMainLooper()).idle()
        server?.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun firstLaunchShowsTheGuide_whoseWatchFreeButtonLeadsToTheHomeScreen() {
        startBackend(false)
        val run = StartApp.run("", 15)

        assertTrue(run.report(), run.top() is RouterActivity)
        assertTrue(run.report(), run.fragments().any { it is GuideFragmentTablet && it.isVisible })

        run.tap("btn_watch_free")
        run.follow(10)
        assertTrue(run.report(), run.top() is MainActivity)
        val home = run.fragments().filterIsInstance<HomeFragment>().first { it.isVisible }
        val names = (0 until home.homeAdapter.count).map {
            (home.homeAdapter.getView(it, null, home.listView).getTag(R.id.grid_data) as HomePageInfo.HomePageProgram.Grid).name
        }
        assertEquals(run.report(), listOf("Movies", "Short Dramas", "Highlights"), names)
    }

    @Test
    fun theGuidesTermsLinkOpensTheTerms() {
        startBackend(false)
        val run = StartApp.run("", 15)

        run.tap("tv_privacy", "Terms of Use")
        run.follow(3)
        assertTrue(run.report(), run.top() is UsageTermsActivity)
        assertEquals(6, run.top()!!.intent.getIntExtra("terms_type", 0))
    }

    @Test
    fun aReturningUserGoesToTheHomeScreen_whereAFingerOnTheBannerOrACellOpensThatTitle_andOnTheLiveTileTheChannel() {
        startBackend(false)
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("", 15)

        assertTrue(run.report(), run.top() is MainActivity)

        // Home's rows below the first column, as its adapter binds them, each tagged with its grid.
        val home = run.fragments().filterIsInstance<HomeFragment>().first { it.isVisible }
        val adapter = home.homeAdapter
        val names = (0 until adapter.count).map {
            (adapter.getView(it, null, home.listView).getTag(R.id.grid_data) as HomePageInfo.HomePageProgram.Grid).name
        }
        assertEquals(run.report(), listOf("Movies", "Short Dramas", "Highlights"), names)

        // The banner is the catalogue's first banner, episode 1001; the "Movies" row's first cell,
        // scrolled into view, the catalogue's series 103, episode 3001.
        assertEquals(1001, tapOpens(home.bannerView).getIntExtra("product_id", -1))
        home.listView.setSelection(1)
        // Frames run as the clock moves on (StartApp pauses the choreographer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val movies = home.listView.getChildAt(0)
        assertEquals("Movies", (movies.getTag(R.id.grid_data) as HomePageInfo.HomePageProgram.Grid).name)
        val film = tapOpens(movies.findViewById<View>(R.id.fl_single_left).findViewById(R.id.fl_grid1))
        assertEquals(3001, film.getIntExtra("product_id", -1))

        // The "Highlights" row holds focus items: its first opens the focus page of episode 2001.
        home.listView.setSelection(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The last row: the list ends with it on screen, not necessarily at its top.
        val highlights = (0 until home.listView.childCount).map { home.listView.getChildAt(it) }
            .first { (it.getTag(R.id.grid_data) as? HomePageInfo.HomePageProgram.Grid)?.name == "Highlights" }
        val focus = tapOpens(highlights.findViewById<View>(R.id.fl_single_left).findViewById(R.id.fl_grid1), FocusActivity::class.java)
        assertEquals(2001, focus.getIntExtra("product_focus_id", -1))

        // The live tile of the first column, under the banner, opens the full-screen channel, which plays.
        home.listView.setSelectionFromTop(0, -home.bannerView.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        run.open(tapOpens(home.liveContainerView, FastChannelLiveActivity::class.java))
        val player = (run.top()!!.findViewById<MyVideoView>(R.id.video).player as MyBitmovinPlayer).player
        // It plays: its time moves on (the stand-in's channel is a 4 s clip, which may have ended by now).
        run.followUntil(30) { player.currentTime > 0 }
        assertTrue(player.source?.config?.url, player.source?.config?.url?.startsWith(server!!.url() + "/media/hls/") == true)
        assertTrue(run.report(), player.currentTime > 0)
        // Under the player, the programme's titles stand whole on the screen.
        val titles = run.top()!!.findViewById<View>(R.id.epg_header)
        val at = IntArray(2).also { titles.getLocationInWindow(it) }
        assertTrue("${at[1]} + ${titles.height}", at[1] + titles.height <= run.top()!!.window.decorView.height)

        // The film's page counts its one episode, and its genre chip stands under the tags label.
        run.open(film)
        assertTrue(run.report(), run.followUntil(20) { "1 episode" in run.texts(run.top()!!.window.decorView) })
        val page = run.texts(run.top()!!.window.decorView)
        assertEquals(run.report(), "Romance", page[page.indexOf("Tags") + 1])
    }

    /** Touches the middle of the view where it shows on screen, as a finger does; the screen it then opens (of that class). */
    private fun tapOpens(view: View, screen: Class<*> = DemandActivity::class.java): Intent {
        StartApp.tap(view)
        // A tap inside the list is taken as a click once the tap timeout has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(screen.name, next?.component?.className)
        return next!!
    }

    @Test
    fun maintenanceShowsTheMaintenanceDialog() {
        startBackend(true)
        val run = StartApp.run("", 10)

        assertTrue(run.report(), run.fragments().any { it is MaintenanceDialogFragment })
        assertEquals(RouterActivity::class.java, run.top()?.javaClass)
    }

    @Test
    fun noBackendShowsTheErrorDialog_whoseLabelsRead() {
        // The app points at a loopback port where the stand-in no longer answers.
        startBackend(false)
        server?.stop()
        server = null
        val run = StartApp.run("", 10)

        assertTrue(run.report(), run.fragments().any { it is ErrorDialogFragment })
        // "Retry" and "Download list" are drawn in the default text colour on the dialog's background.
        assertTrue(contrast(run, "ll_try_again") > 3)
        assertTrue(contrast(run, "ll_download_list") > 3)
    }

    /** The highest contrast ratio of a pixel of the node tagged so, as the screen draws it, to its bottom-left pixel (its background). */
    private fun contrast(run: StartApp.Run, tag: String): Double {
        val decor = run.top()!!.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        fun find(v: View): SemanticsNode? = (v as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(false)
            ?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val box = checkNotNull(find(decor)) { "no node tagged $tag" }.boundsInWindow
        fun luminance(x: Int, y: Int) = Color.luminance(screen.getPixel(x, y)).toDouble() + 0.05
        val background = luminance(box.left.toInt(), box.bottom.toInt() - 1)
        return (box.left.toInt() until box.right.toInt()).maxOf { x ->
            (box.top.toInt() until box.bottom.toInt()).maxOf { y -> luminance(x, y).let { maxOf(it / background, background / it) } }
        }
    }
}
