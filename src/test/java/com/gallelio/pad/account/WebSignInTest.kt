package com.gallelio.pad.account

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.gallelio.pad.R
import com.gallelio.pad.StartApp
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet
import com.gallelio.pad.v2.presentation.home.MainActivity
import com.gallelio.pad.v2.presentation.ul.WebLoginFragment
import okhttp3.FormBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import unnamed.BaseApplication
import unnamed.HttpClientUtils
import unnamed.SubscriptionTier
import unnamed.UpgradeFlowState
import unnamed.UrlBuilder
import unnamed.WebLoginViewModel.LoginState

/**
 * The web sign-in screen (WebLoginFragment) against the backend stand-in: the page it loads checks
 * the account, and its userAuthenticatedEvent through the JavaScript bridge signs the app in.
 * Robolectric's WebView runs no script, so the test does the page's part over HTTP. From the start,
 * the profile tab opens it and shows the viewer it signed in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebSignInTest {
    @get:Rule
    val backend = BackendRule()
    private val fragment by lazy {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = WebLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        page
    }

    /** The page's script: a web token, then the account check under it. */
    private fun pageSignIn(username: String, password: String): JSONObject {
        val form = FormBody.Builder().add("platform", "web").add("deviceId", "web-login").build()
        val tokenAnswer = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null)
        val token = JSONObject(tokenAnswer.getBodyText()).getString("token")
        tokenAnswer.close()
        val login = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                JSONObject().put("username", username).put("password", password).toString(), token)
        val answer = JSONObject(login.getBodyText()).put("pageToken", token)
        login.close()
        return answer
    }

    /** The page hands the token to the app's bridge; waits for the sign-in to settle. */
    private fun postAuthenticated(token: String): LoginState {
        fragment.WebLoginBridge().postMessage(JSONObject().put("type", "userAuthenticatedEvent")
                .put("payload", JSONObject().put("token", token)).toString())
        val viewModel = fragment.getViewModel()
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.loading.value && viewModel.status.value != LoginState.Loading) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.status.value
    }

    @Test
    fun thePageSignsTheUserIn_andTheAppKeepsTheTokenAndShowsTheName() {
        assertTrue(fragment.getViewModel().loginUrl.value.startsWith(backend.server.url() + "/ott/web/login/index.php"))
        val answer = pageSignIn("demo@example.com", "demo1234")
        assertEquals(1, answer.getInt("status"))
        val token = answer.getString("token")

        assertEquals(LoginState.LoginSuccessState, postAuthenticated(token))
        assertEquals(token, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN)
        assertTrue(BaseApplication.userLoggedIn)
        assertEquals(10001, BaseApplication.getUserInfo().userId)
        assertEquals("Demo Viewer", BaseApplication.getUserInfo().nickName)
        // The viewer's level and permit apply at once: the download check (VodDownloadHelper) reads 20.
        assertEquals(1, SubscriptionTier.getLevel())
        assertEquals(20, BaseApplication.adWidth)
        // An email account (account_type 1): the profile lets it change its avatar.
        assertEquals(1, BaseApplication.getUserInfo().userType)
        assertEquals(fragment.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    /** The profile's "Log in", then the web sign-in page as its script does it; the name is shown once the page closes. */
    private fun signInFromTheProfile(run: StartApp.Run, main: MainActivity) {
        run.tap("profile_menu_user_info_signup_login_btn")
        assertTrue(run.report(), run.followUntil(10) { run.fragments().any { it is WebLoginFragment } })
        val page = run.fragments().filterIsInstance<WebLoginFragment>().single()
        BackendRule.signInOnTheWebPage(page)
        assertTrue(run.report(), run.followUntil(10) { "Demo Viewer" in run.texts(main.window.decorView) })
    }

    /**
     * From the start, as a new user whose account the stand-in holds as premium: the profile's sign-in
     * shows the viewer at once, and the viewer stays signed in through the status sync it starts, a
     * sign-out and a new sign-in, and a relaunch (whose start syncs the status again).
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun theProfilesLogInShowsTheViewerAtOnce_whoStaysSignedInThroughTheSyncASignOutAndARelaunch() {
        backend.server.store.setPlan("demo@example.com", "Premium_HK")
        val run = StartApp.run("", 1)
        assertTrue(run.report(), run.followUntil(20) { run.fragments().any { it is GuideFragmentTablet && it.isVisible } })
        run.follow(1) // the guide's first frame runs its effects, whose collector takes the tap's event
        run.tap("btn_watch_free")
        val main = BackendRule.openProfile(run, null)
        signInFromTheProfile(run, main)
        // The status sync the sign-in started has saved the plan, and the profile shows it.
        assertTrue(run.report(), run.followUntil(10) { "Premium" in run.texts(main.window.decorView) })
        run.follow(1)
        assertTrue(BaseApplication.userLoggedIn)
        assertTrue(run.report(), "Demo Viewer" in run.texts(main.window.decorView))

        // The profile's Log out, then the dialog's confirm button.
        run.tap("profile_menu_logout_btn")
        assertTrue(run.report(), run.followUntil(5) { run.dialogs().isNotEmpty() })
        StartApp.tap(run.dialogs().last().findViewById(R.id.btn_ok))
        val again = BackendRule.openProfile(run, main)
        assertFalse(BaseApplication.userLoggedIn)
        signInFromTheProfile(run, again)

        // A relaunch: a new process, in which only what the app stored (its token) is left.
        StartApp.closeRuns()
        BackendRule.newProcess()
        val relaunch = StartApp.run("", 1)
        val profile = BackendRule.openProfile(relaunch, null)
        assertTrue(relaunch.report(), relaunch.followUntil(10) { "Premium" in relaunch.texts(profile.window.decorView) })
        assertTrue(relaunch.report(), "Demo Viewer" in relaunch.texts(profile.window.decorView))
    }

    @Test
    fun aWrongPasswordSignsNobodyIn_andTheAppShowsItsError() {
        val answer = pageSignIn("demo@example.com", "wrong")
        assertNotEquals(1, answer.optInt("status"))

        // A token under which nobody signed in fails the app's sign-in.
        assertTrue(postAuthenticated(answer.getString("pageToken")) is LoginState.Failed)
        assertFalse(BaseApplication.userLoggedIn)
        // The rejected token does not become the app's token.
        assertNotEquals(answer.getString("pageToken"), UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN)
        assertEquals(fragment.getString(R.string.login_page_login_failed), ShadowToast.getTextOfLatestToast())
    }
}
