/*
 * Drives the main screen's profile tab and the HTTP logger under Robolectric, with a backend rule
 * serving the app's calls. Most checks tap a Compose node by tag through the opens helper, which
 * reads back the single activity start the tap caused. Settings and the error dialog stay inside
 * the main screen, so those checks read the NavHostFragment's current destination or the dialog's
 * nodes instead. The screen controller and some static settings are shared state, so reset tears
 * the screen down and restores them after each test.
 */
package com.gallelio.pad.profile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.activity.LogActivity
import com.dratatix.tv.lib.activity.LogListActivity
import com.dratatix.tv.lib.domain.HttpLogInfo
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment
import com.gallelio.pad.R
import com.gallelio.pad.StartApp
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.ui.activity.DownloadListActivity
import com.gallelio.pad.ui.activity.QRCodeActivity
import com.gallelio.pad.ui.activity.UserInfoActivity
import com.gallelio.pad.ui.activity.vip.VipTransferActivity
import com.gallelio.pad.v2.presentation.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.BaseApplication
import unnamed.HttpClientUtils
import unnamed.LogManager
import unnamed.NavTransitions
import unnamed.PreferenceStore
import unnamed.SubtitleSettings

/**
 * The profile tab of the main screen shows the signed-in viewer, and each entry of its menu opens
 * its page: the viewer's data, the QR scanner, the plans and the settings; the logger lists the
 * app's HTTP calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class ProfileMenuTest {
    /**
     * Order 0 makes the backend rule the outer one, so its server is up before the Compose rule
     * starts and stays up until the Compose rule is done.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Kept so reset can destroy whichever main screen a test built; it stays null for the logger
     * tests.
     */
    private var screen: ActivityController<MainActivity>? = null

    @After
    fun reset() {
        // Safe calls skip teardown when no main screen was built.
        screen?.pause()?.stop()?.destroy()
        // A language left in this singleton would carry into the next test, because it outlives
        // each activity.
        SubtitleSettings.INSTANCE.sublang = null
        // GlobalApplication marked the process a pad; tests on BaseApplication start from its default.
        BaseApplication.platformFlagLabel = "phone"
    }

    /**
     * Clearing the recorded starts first means the returned intent comes from this tap, not from
     * one made earlier. A tap that starts nothing fails with the tag in the message.
     */
    private fun opens(tag: String): Intent {
        val app = shadowOf(BaseApplication.instance)
        app.clearNextStartedActivities()
        compose.onNodeWithTag(tag).performClick()
        compose.waitForIdle()
        val started = app.nextStartedActivity
        assertNotNull("$tag started nothing", started)
        return started
    }

    @Test
    fun eachEntryOfTheProfileMenuOpensItsPage() {
        // Runs the app's SDK start-up before the main screen is built, as the profile tab relies
        // on it.
        StartApp.startSdks(ApplicationProvider.getApplicationContext())
        backend.signInDemo()
        BaseApplication.getUserInfo().setNickName("Demo Viewer")
        // the subtitle languages as the start-up settings store them, which the settings page reads
        PreferenceStore.putString("subtitle_preferences", "[{\"id\":1,\"NAME\":\"English\",\"ISO_CODE\":\"en\"}]")
        SubtitleSettings.INSTANCE.sublang = null
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        // Selecting the profile graph's item switches tabs; the looper idle then runs the
        // navigation so the tab's Compose nodes exist.
        activity.getViuBottomNavBar().bottomNav.selectedItemId = R.id.profile_menu_nav_graph
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("Demo Viewer").assertExists()
        assertEquals(UserInfoActivity::class.java.name, opens("profile_menu_user_info_container").component!!.className)
        assertEquals(QRCodeActivity::class.java.name, opens("profile_menu_scan_QR_code_btn").component!!.className)
        val plans = opens("profile_menu_upgrade_card")
        assertEquals(VipTransferActivity::class.java.name, plans.component!!.className)
        // The plans entry must also tell the plans screen its pay type; 0 is the default, so a
        // missing extra fails.
        assertEquals(13, plans.getIntExtra("pay_type", 0))

        compose.onNodeWithTag("profile_menu_setting_btn").performClick()
        compose.waitForIdle()
        // single() also fails when there are zero or several NavHostFragments, so the destination
        // is read from the one host.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.settingFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingFragment)
    }

    @Test
    fun theLoggerListsTheCallsMade_andARowOpensItsDetails() {
        backend.guestToken()
        // As the profile's "Open Logger" opens it.
        val list = Robolectric.buildActivity(LogListActivity::class.java).setup().get()

        // guestToken's POST to the token endpoint is the call the logger must have recorded.
        assertTrue(list.logs.any { it.httpMothed == "POST" && it.httpUrl == backend.server.url() + "/api/auth/token" })
        val rows = list.logRecyclerView
        val url = rows.getChildAt(0).findViewById<TextView>(R.id.tvUrl)
        assertEquals(list.logs[0].httpUrl, url.text.toString())
        // a full-width row, its URL as wide as the list
        assertEquals(rows.width, rows.getChildAt(0).width)
        assertEquals(rows.width, url.width)
        rows.getChildAt(0).performClick()
        val details = shadowOf(BaseApplication.instance).nextStartedActivity
        assertEquals(LogActivity::class.java.name, details.component!!.className)
        assertEquals(list.logs[0].httpUrl, (details.getSerializableExtra("httpLogInfo") as HttpLogInfo).httpUrl)
    }

    @Test
    fun theLoggerKeepsTheNewestCalls() {
        // The range 0..MAX_LOGS is inclusive, so it makes MAX_LOGS + 1 calls. With MAX_LOGS = 3,
        // calls n=0..3 are made, the list keeps 3, n=0 is dropped, the first is n=1 and the last
        // is n=3.
        for (i in 0..LogManager.MAX_LOGS) {
            // The response is closed only when fetch returned one.
            HttpClientUtils.fetch(backend.server.url() + "/api/config?n=$i")?.close()
        }
        val list = Robolectric.buildActivity(LogListActivity::class.java).setup().get()

        assertEquals(LogManager.MAX_LOGS, list.logs.size)
        assertTrue(list.logs.first().httpUrl.endsWith("n=1"))
        assertTrue(list.logs.last().httpUrl.endsWith("n=${LogManager.MAX_LOGS}"))
    }

    @Test
    fun theErrorDialogsDownloadButtonOpensTheDownloadList() {
        StartApp.startSdks(ApplicationProvider.getApplicationContext())
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        activity.getViuBottomNavBar().bottomNav.selectedItemId = R.id.profile_menu_nav_graph
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // as the profile page opens it when the viewer's data fails to load
        BaseApplication.lastErrorCode = "A0004"
        NavTransitions.navigateWithDialog(host.navController, R.id.errorDialogFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // the dialog shows the failure's code, resets it and turns the tablet landscape
        compose.onNodeWithTag("tv_error_msg").assertTextContains("Error Code : A0004", substring = true)
        // Opening the dialog must reset the code to "A0000".
        assertEquals("A0000", BaseApplication.lastErrorCode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        val started = opens("ll_download_list")
        assertEquals(DownloadListActivity::class.java.name, started.component!!.className)
        // The default here is true, so the check passes only when the extra is present and false.
        assertFalse(started.getBooleanExtra("is_no_service", true))
    }
}
