package com.gallelio.pad.ui

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.domain.HomePageInfo
import com.gallelio.backend.BackendServer
import com.gallelio.pad.R
import com.gallelio.pad.StartApp
import com.gallelio.pad.ui.activity.DemandActivity
import com.gallelio.pad.v2.presentation.home.HomeFragment
import com.gallelio.pad.v2.presentation.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PreferenceStore

/**
 * The main screen after the start gate: HomeFragment's rows come from the stand-in's catalogue
 * (r=/home/index), and a tap on a product cell opens its detail (DemandActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class MainScreenTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun homeRowsComeFromTheCatalogueAndAProductOpensItsDetail() {
        val s = BackendServer.start(0)
        System.setProperty("app.server.url", s.url())
        server = s
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("", 15)
        assertTrue(run.report(), run.top() is MainActivity)

        val home = run.fragments().filterIsInstance<HomeFragment>().first { it.isVisible }
        // The list's rows below the first column, as its adapter binds them, each tagged with its grid.
        val adapter = home.homeAdapter
        val rows = (0 until adapter.count).map { adapter.getView(it, null, home.listView) }
        val names = rows.map { (it.getTag(R.id.grid_data) as HomePageInfo.HomePageProgram.Grid).name }
        assertEquals(run.report(), listOf("Movies", "Short Dramas"), names)

        // The "Movies" row's first cell: the catalogue's series 103, episode 3001.
        val cell = rows[0].findViewById<View>(R.id.fl_single_left).findViewById<View>(R.id.fl_grid1)
        assertTrue(cell.performClick())

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(DemandActivity::class.java.name, next.component?.className)
        assertEquals(3001, next.getIntExtra("product_id", -1))
    }
}
