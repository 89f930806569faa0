package com.gallelio.pad.account

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.dratatix.tv.lib.v2.presentation.web.pdpa.PDPAFragment
import com.gallelio.pad.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.BaseApplication
import unnamed.RemoteConfigManager2
import unnamed.UpgradeFlowState
import java.time.Duration

/**
 * Privacy consent: the consent screen the start step opens shows the consent page for this viewer
 * (the page address carries the token), and the page's answer closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PdpaConsentTest {
    @Test
    fun theConsentPageCarriesTheTokenAndItsAnswerClosesTheScreen() {
        RemoteConfigManager2.INSTANCE.pdpaPath = "/ott/pdpa/consent"
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "viewer-token"
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommonNavGraphActivity::class.java)
            .putExtra("destination_extra", "pdpa_nav_graph")
        val activity = Robolectric.buildActivity(CommonNavGraphActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val fragment = host.childFragmentManager.fragments.filterIsInstance<PDPAFragment>().single()
        assertEquals(activity.getString(R.string.title_user_consent), activity.title)
        val url = fragment.url
        assertTrue(url, url.contains("/ott/pdpa/consent?"))
        assertTrue(url, url.endsWith("#at=viewer-token"))

        fragment.JsBridge().postMessage(JSONObject().put("type", "closePdpaConsentCommand")
            .put("payload", JSONObject().put("action", "pdpaAgree")).toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)
    }
}
