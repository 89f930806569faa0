/*
 * Drives the consent prompt end to end with the main looper paused, so posted work runs only when
 * the test idles it. Shared singletons get the consent path, the token and area 4 before the
 * start-up queue runs and prompt 6 is requested. The one queued activity start is built into a
 * screen whose navigation host must hold exactly one consent fragment. That fragment's address and
 * loaded page are checked, and a bridge message then closes it. Area is static state, reset after
 * each test.
 */
package com.gallelio.pad.account

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.dratatix.tv.lib.v2.presentation.web.pdpa.PDPAFragment
import com.gallelio.pad.R
import com.obmemex.media.data.tracking.utils.ContextFactory
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AppSettings
import unnamed.BaseApplication
import unnamed.RemoteConfigManager2
import unnamed.StartupManager
import unnamed.UpgradeFlowState
import java.time.Duration

/**
 * Privacy consent: the consent prompt of area 4 opens one consent screen, which shows the consent
 * page for this viewer (the page address carries the token), and the page's "later" closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PdpaConsentTest {
    @After
    fun reset() {
        // Area is static and outlives this test; setting it back to 0 keeps later tests in the
        // same process from running as area 4.
        AppSettings.area = 0
    }

    @Test
    fun thePromptOpensOneConsentScreen_whosePageCarriesTheToken_andLaterClosesIt() {
        // As the tracking application does at start.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext())
        RemoteConfigManager2.INSTANCE.pdpaPath = "/ott/pdpa/consent"
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "viewer-token"
        AppSettings.area = 4
        // The main screen's start runs the start-up queue; a watched video then brings the consent prompt (6).
        StartupManager.initialize()
        RemoteConfigManager2.INSTANCE.startLoadPrompt(null, 1, 6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val app = shadowOf(BaseApplication.instance)
        val intent = app.nextStartedActivity
        assertEquals(CommonNavGraphActivity::class.java.name, intent.component!!.className)
        // A second poll that comes back empty shows the prompt started only one screen.
        assertEquals(null, app.nextStartedActivity)
        val activity = Robolectric.buildActivity(CommonNavGraphActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val fragment = host.childFragmentManager.fragments.filterIsInstance<PDPAFragment>().single()
        assertEquals(activity.getString(R.string.title_user_consent), activity.title)
        val url = fragment.url
        assertTrue(url, url.contains("/ott/pdpa/consent?"))
        assertTrue(url, url.endsWith("#at=viewer-token"))
        // The web view's last load matches, so the address checked is the page actually shown.
        assertEquals(url, shadowOf(fragment.mWebView).lastLoadedUrl)

        // Sent as the page's script would send it: a close command whose payload action is the
        // later choice.
        fragment.JsBridge().postMessage(JSONObject().put("type", "closePdpaConsentCommand")
            .put("payload", JSONObject().put("action", "pdpaLater")).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)
    }
}
