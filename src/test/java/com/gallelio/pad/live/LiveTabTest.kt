/*
 * Drives the main activity under Robolectric against the backend that BackendRule serves, opening
 * the live tab through the bottom navigation and finding its FastChannelLiveFragment among the
 * child fragments. The first test waits for the programme guide to fill, then taps a channel row
 * and a programme cell, checking the player's stream, the header title and the details dialog. The
 * second marks the process as a pad and presses the screen button twice, checking that the layout
 * goes full screen and comes back. Each test sets process-wide statics and keeps its activity
 * controller, and reset() undoes both after every test.
 */
package com.gallelio.pad.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.player.MyBitmovinPlayer
import com.dratatix.tv.lib.view.video.player.MyVideoView
import com.gallelio.pad.R
import com.gallelio.pad.StartApp
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.v2.presentation.home.MainActivity
import com.gallelio.pad.v2.presentation.live.FastChannelLiveFragment
import com.obmemex.media.data.tracking.utils.ContextFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.BaseApplication
import unnamed.FastChannelDataManager
import unnamed.TimeFormatUtils
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/**
 * The live tab of the main screen: it lists the stand-in's FAST channels with their programmes
 * (/api/fast-channel/channel-list, /api/fast-channel/epg), a tap on a channel plays its stream and
 * heads the page with its programme, and a tap on a programme not on air shows its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication::class)
class LiveTabTest {
    /**
     * The backend the screens load from; its server URL is also the base of the stream address the
     * first test expects the player to load.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Kept so that reset() can end whichever activity a test built; it stays null if a test fails
     * before building one, and the safe calls then skip the teardown.
     */
    private var screen: ActivityController<out Activity>? = null

    @After
    fun reset() {
        // The screen goes away as Android would end it, so its player is released.
        screen?.pause()?.stop()?.destroy()
        // These are process-wide statics, so a value one test sets would carry into the next test
        // unless it is put back here.
        FastChannelDataManager.INSTANCE.isShowFastChannel = false
        BaseApplication.platformFlagLabel = "phone"
    }

    /**
     * Advances the main looper by 50 ms of virtual time per round and sleeps 20 ms of real time,
     * so that work on background threads can post its results. It gives up after 10 real seconds
     * without failing; the assertion after each call is what reports a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every TextView under v, depth first in child order, so buttons and edit
     * fields count too; any other kind of view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth first, whose whole text equals the given text, or null
     * when none does.
     */
    private fun withText(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theLiveTabListsChannelsWithProgrammes_andATappedChannelPlays() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ContextFactory.setContext(app)
        // The tracking context and the SDKs are set up on the application before the activity is
        // built, in the same order in both tests.
        StartApp.startSdks(app)
        // Past the start gate: a guest token, and the settings' fast_channel flag.
        backend.guestToken()
        BaseApplication.isBrazeReady = true
        FastChannelDataManager.INSTANCE.isShowFastChannel = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = main
        val activity = main.get()

        // Selecting the item switches to the live graph, and idling the main looper lets the
        // fragment transaction commit. single() fails the test if no live fragment, or more than
        // one, is found.
        activity.getViuBottomNavBar().bottomNav.selectedItemId = R.id.live_nav_graph
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FastChannelLiveFragment>().single()
        val guide = tab.requireView().findViewById<View>(R.id.epg_view)
        // The guide fills from the backend's channel list and EPG off the main thread, so the test
        // waits until one channel's name has been bound.
        waitFor { withText(guide, "Night Market TV") != null }

        val shown = texts(guide)
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbour 24", "Harbour Lights", "Night Market TV", "Night Market Detectives", "Episode 1: A missing ladle.")))

        var row = withText(guide, "Night Market TV")!!
        // Climbs from the matched text to the RecyclerView's direct child, which is the whole row
        // that is measured and clicked below.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The player takes the tab's width and most of its height; the guide, as wide, lies below it.
        val video = tab.requireView().findViewById<View>(R.id.live_video)
        assertEquals(tab.requireView().width, video.width)
        assertTrue("${video.height} of ${tab.requireView().height}", video.height > tab.requireView().height / 2)
        assertEquals(video.width, guide.width)
        // Checks that the row was actually laid out at the configured screen size before it is
        // clicked.
        assertTrue("${row.width}x${row.height}", row.width > 0 && row.height > 0)
        assertTrue(row.performClick())
        val player = (tab.requireView().findViewById<MyVideoView>(R.id.video).player as MyBitmovinPlayer).player
        // Only the part up to the "?" is compared, because the player's URL carries a query after
        // the path.
        val stream = backend.server.url() + "/media/hls/ccs2001/live.m3u8?"
        // Waits for two things, the source matching the tapped channel and playback having
        // started.
        waitFor { player.source?.config?.url?.startsWith(stream) == true && player.isPlaying }

        assertTrue(player.source?.config?.url, player.source?.config?.url?.startsWith(stream) == true)
        assertTrue(player.isPlaying)
        // The header follows the tapped channel (both channels' slots start and end together).
        assertEquals("Night Market Detectives", tab.requireView().findViewById<TextView>(R.id.series_name).text.toString())

        // A programme of another half hour than now: its series page (r=/vod/detail) shows.
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // Picks a half-hour slot other than the current one. If at least 1800 s have passed since
        // local midnight, the 00:00 to 00:30 slot is over and is used; otherwise now falls inside
        // it and the 00:30 to 01:00 slot is used. At 00:10, for example, 600 is less than 1800, so
        // start is midnight plus 1800.
        val start = if (System.currentTimeMillis() / 1000 - midnight >= 1800) midnight else midnight + 1800
        var cell = withText(guide, TimeFormatUtils.formatTimeLabel(start) + " - " + TimeFormatUtils.formatTimeLabel(start + 1800))!!
        // The label is a child of the programme cell, so the loop climbs to the nearest ancestor
        // that has a click listener.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        // The cell's title is read before the click so that it can be compared with the dialog's
        // title.
        val series = cell.findViewById<TextView>(R.id.tv_title).text.toString()
        assertTrue(cell.performClick())
        // The dialog's description is filled after the details load, so the test waits until it is
        // visible.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_describe)?.isShown == true }
        val details = ShadowDialog.getLatestDialog()
        assertTrue(details.isShowing)
        assertEquals(series, details.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.tv_describe).text.isNotBlank())
    }

    @Test
    fun onAPadTheScreenButtonTurnsThePlayerFullScreenAndBack() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ContextFactory.setContext(app)
        StartApp.startSdks(app)
        // A pad, as GlobalApplication marks the process: the tablet's player changes its layout.
        BaseApplication.platformFlagLabel = "pad"
        backend.guestToken()
        BaseApplication.isBrazeReady = true
        FastChannelDataManager.INSTANCE.isShowFastChannel = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = main
        main.get().getViuBottomNavBar().bottomNav.selectedItemId = R.id.live_nav_graph
        shadowOf(Looper.getMainLooper()).idle()
        // single() makes sure that exactly one live fragment exists before it is used.
        val tab = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FastChannelLiveFragment>().single()
        val guide = tab.requireView().findViewById<View>(R.id.epg_view)
        val button = tab.requireView().findViewById<View>(R.id.iv_change_screen)

        // The first press should lock landscape, hide the guide and give the video a height equal
        // to the fragment's screenHeight.
        assertTrue(button.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.isLandscapeLocked)
        assertEquals(View.GONE, guide.visibility)
        assertEquals(tab.screenHeight, tab.requireView().findViewById<View>(R.id.live_video).layoutParams.height)

        // The second press brings the guide back.
        assertTrue(button.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, guide.visibility)
    }
}
