package com.gallelio.pad

import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment
import com.gallelio.backend.BackendServer
import com.gallelio.pad.v2.presentation.RouterActivity
import com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet
import com.gallelio.pad.v2.presentation.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.HomePageHolder
import unnamed.PreferenceStore

/**
 * The start gate (RouterActivity -> WelcomeFragmentTablet: /api/config, /api/auth/token,
 * r=/setting/query2, home page) against the backend stand-in, launched as the launcher icon does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class StartGateTest {
    private var server: BackendServer? = null

    private fun startBackend(maintenance: Boolean) {
        val s = BackendServer.start(0)
        s.setMaintenance(maintenance)
        System.setProperty("app.server.url", s.url())
        server = s
    }

    @After
    fun stopBackend() {
        server?.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun firstLaunchShowsTheGuide() {
        startBackend(false)
        val run = StartApp.run("", 15)

        assertTrue(run.report(), run.top() is RouterActivity)
        assertTrue(run.report(), run.fragments().any { it is GuideFragmentTablet && it.isVisible })
        assertNotNull(HomePageHolder.homePageInfo)
    }

    @Test
    fun aReturningUserGoesToTheHomeScreen() {
        startBackend(false)
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("", 15)

        assertTrue(run.report(), run.top() is MainActivity)
    }

    @Test
    fun maintenanceShowsTheMaintenanceDialog() {
        startBackend(true)
        val run = StartApp.run("", 10)

        assertTrue(run.report(), run.fragments().any { it is MaintenanceDialogFragment })
        assertEquals(RouterActivity::class.java, run.top()?.javaClass)
    }

    @Test
    fun noBackendShowsTheErrorDialog() {
        // The app points at a loopback port where the stand-in no longer answers.
        startBackend(false)
        server?.stop()
        server = null
        val run = StartApp.run("", 10)

        assertTrue(run.report(), run.fragments().any { it is ErrorDialogFragment })
    }
}
