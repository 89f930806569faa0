package com.gallelio.pad.profile

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dratatix.tv.lib.domain.language.LanguageInfo
import com.dratatix.tv.lib.v2.presentation.setting.SettingAction
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment
import com.gallelio.pad.R
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.ui.activity.UsageTermsActivity
import com.gallelio.pad.ui.activity.UserCenterDetailActivity
import com.gallelio.pad.v2.presentation.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.gallelio.pad.StartApp
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppSettings
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.DefaultLocales
import unnamed.PreferenceStore
import unnamed.SettingViewModel
import unnamed.SubtitleSettings
import java.time.Duration

/**
 * The language panel (UserCenterDetailActivity, MENU_TYPE 8) lists the languages the start took from the
 * stand-in, and the choice tapped on its row is used from then on; each settings row opens its own panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class SettingsPanelsTest {
    @get:Rule
    val backend = BackendRule()
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** A finger's tap on the row where the panel shows it. */
    private fun tapRow(list: ListView, position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(position - list.firstVisiblePosition)
        StartApp.tap(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theStartsLanguagesAreListed_andTheChosenOneIsUsedByTheNextRequestAndStart() {
        // A returning user's start: the stand-in's area 1 and languages, English (3, its default) and Chinese (1).
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("", 1)
        assertTrue(run.report(), run.followUntil(20) { run.top() is MainActivity })
        run.open(Intent(run.top(), UserCenterDetailActivity::class.java).putExtra("MENU_TYPE", 8))
        run.follow(1)
        val list = run.top()!!.findViewById<ListView>(R.id.lv_setting)
        assertEquals(listOf("English", "Chinese"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as LanguageInfo).label })
        assertEquals(3, AppSettings.currentLanguageId)

        tapRow(list, 1)

        assertEquals(1, AppSettings.currentLanguageId)
        assertEquals("zh", DefaultLocales.getLanguage())
        assertEquals("Chinese", SettingViewModel().uiState.value.selectedLanguage)
        // The terms page's request: the stand-in's area, the chosen language.
        val terms = Robolectric.buildActivity(UsageTermsActivity::class.java,
            Intent(run.top(), UsageTermsActivity::class.java).putExtra("terms_type", 6)).setup().get()
        val url = shadowOf(terms.findViewById<WebView>(R.id.wv_terms_details)).lastLoadedUrl
        assertTrue(url, url.contains("?page=apptnc&area_id=1&") && url.contains("&language_flag_id=1&"))
        // The next start keeps the choice made in this country.
        backend.startGate()
        assertEquals(1, AppSettings.currentLanguageId)
    }

    @Test
    @Config(application = BaseApplication::class)
    fun eachSettingsRowOpensItsOwnPanel() {
        ActivityRegistry.UserCenterDetailActivityClz = FragmentActivity::class.java
        // the subtitle languages as the start-up settings store them, which the menu reads
        PreferenceStore.putString("subtitle_preferences", "[{\"id\":1,\"NAME\":\"English\",\"ISO_CODE\":\"en\"}]")
        SubtitleSettings.INSTANCE.sublang = null
        val fragment = SettingFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(fragment)[SettingViewModel::class.java]
        val expected = linkedMapOf(
            SettingAction.LanguageSwitchAction to 8,
            SettingAction.SubtitlePreferenceAction to 13,
            SettingAction.ParentalControlsAction to 10,
            SettingAction.NotificationPreferenceAction to 4,
        )
        for ((action, menuType) in expected) {
            viewModel.onAction(action)
            shadowOf(Looper.getMainLooper()).idle()
            val started: Intent = shadowOf(host).nextStartedActivity
            assertEquals(action.toString(), menuType, started.getIntExtra("MENU_TYPE", -1))
        }
    }
}
