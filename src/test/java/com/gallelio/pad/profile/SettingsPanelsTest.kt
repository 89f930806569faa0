package com.gallelio.pad.profile

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dratatix.tv.lib.v2.presentation.setting.SettingAction
import com.dratatix.tv.lib.v2.presentation.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.PreferenceStore
import unnamed.SettingViewModel
import unnamed.SubtitleSettings

/** Each row of the settings menu opens its own panel of the user-center screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SettingsPanelsTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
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
