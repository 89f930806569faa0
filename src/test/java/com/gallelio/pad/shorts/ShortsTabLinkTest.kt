package com.gallelio.pad.shorts

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment
import com.gallelio.pad.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import com.obmemex.media.data.tracking.utils.ContextFactory
import unnamed.BaseApplication
import java.time.Duration

/**
 * The shorts tab: a link's arguments handed to the tab (as the main screen does for the short-drama
 * links) show the page they name, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortsTabLinkTest {
    @Test
    fun linkArgumentsShowTheNamedPageOnce() {
        // as the tracking application does at start (the for-you page reports its screen view)
        ContextFactory.setContext(BaseApplication.instance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.short_nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val fragment = host.childFragmentManager.fragments.filterIsInstance<MicroDramaHomeFragment>().single()
        assertEquals(0, fragment.viewModel.currentPage.value)

        val entry = host.navController.currentBackStackEntry!!
        entry.savedStateHandle["deeplink_args"] = Bundle().apply { putInt("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN", 1) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(1, fragment.viewModel.currentPage.value)
        assertNull(entry.savedStateHandle.get<Bundle>("deeplink_args"))
    }
}
