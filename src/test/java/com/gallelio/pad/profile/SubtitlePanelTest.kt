/*
 * Checks that the subtitle settings panel builds its list from the "subtitle_preferences" JSON in
 * PreferenceStore and writes the tapped choice into the SubtitleSettings singleton. Each test
 * first writes the JSON and clears the singleton's sublang, then attaches the fragment to a plain
 * FragmentActivity. With two languages stored, the list holds three rows. With none stored, it is
 * empty and no preferred name is set.
 */
package com.gallelio.pad.profile

import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseApplication
import unnamed.PreferenceStore
import unnamed.SubtitleSettings
import unnamed.SubtitleSettingsFragment

/** The subtitle panel lists the start-up subtitle languages and stores the one chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SubtitlePanelTest {

    /**
     * Both tests attach the fragment the same way; commitNow and the idle make its list ready
     * before it is read.
     */
    @Test
    fun chosenSubtitleBecomesThePreferredOne() {
        // as the start-up settings store them
        PreferenceStore.putString("subtitle_preferences",
            "[{\"id\":1,\"NAME\":\"English\",\"ISO_CODE\":\"en\"},{\"id\":2,\"NAME\":\"Thai\",\"ISO_CODE\":\"th\"}]")
        // Cleared after the JSON is written, so a language left by another test does not stand in
        // for what is stored.
        SubtitleSettings.INSTANCE.sublang = null
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SubtitleSettingsFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list: ListView = fragment.subtitleList

        // the two subtitle languages and the option to close subtitles
        assertEquals(3, list.adapter.count)
        // Position 1 is the second stored entry, "Thai" with ISO code "th"; position 0 would be
        // English.
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))

        // The tapped row stores its ISO code as the product subtitle name.
        assertEquals("th", SubtitleSettings.INSTANCE.prefProductSubtitleName)
        // what the players and the settings menu read
        assertEquals("Thai", SubtitleSettings.INSTANCE.prefSubtitleName)
    }

    @Test
    fun settingsWithoutSubtitleLanguagesOpenAnEmptyPanel() {
        // start-up settings that list no subtitle language
        PreferenceStore.putString("subtitle_preferences", "[]")
        // Cleared after the empty JSON is written, as above.
        SubtitleSettings.INSTANCE.sublang = null
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SubtitleSettingsFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, fragment.subtitleList.adapter.count)
        // With no language stored, the preferred subtitle name is an empty string, not null.
        assertEquals("", SubtitleSettings.INSTANCE.prefSubtitleName)
    }
}
