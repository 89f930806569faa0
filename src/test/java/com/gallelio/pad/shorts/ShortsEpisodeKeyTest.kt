package com.gallelio.pad.shorts

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory
import androidx.test.core.app.ApplicationProvider
import com.gallelio.pad.subs.BackendRule
import com.google.firebase.FirebaseApp
import com.obmemex.media.data.tracking.utils.ContextFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.ApplicationSingletons
import unnamed.BaseApplication
import unnamed.LoadStatus
import unnamed.MDVodViewModel
import unnamed.MicroDramaPlayerViewModel
import unnamed.PlaybackSheetAction
import unnamed.ProgressStore
import unnamed.RemovedSeriesCache

/**
 * The short-drama player's view model, opened on series 104 episode 1 as the shorts tab's tap
 * opens it, loads the series' episodes and puts the stream URL the backend's micro-drama
 * distribute hands out on the current episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortsEpisodeKeyTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theOpenedEpisodeGetsItsStreamFromTheDistributeEndpoint() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ContextFactory.setContext(app)
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend.guestToken()
        val repository = ApplicationSingletons.holder
        val player = MicroDramaPlayerViewModel(repository, RemovedSeriesCache())
        val args = SavedStateHandle(mapOf("micro_drama_vod_series_id" to "104", "micro_drama_vod_number" to 1))
        val viewModel = MDVodViewModel(app as BaseApplication, args, DefaultCompositeSequenceableLoaderFactory(),
            repository, RemovedSeriesCache(), ProgressStore, player)

        viewModel.handleAction(PlaybackSheetAction.Load)
        val deadline = System.currentTimeMillis() + 20_000
        while (player.uiState.value.currentItem.status != LoadStatus.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val current = player.uiState.value.currentItem
        assertEquals(1, current.episodeNumber)
        assertTrue(current.streamUrl, current.streamUrl!!.endsWith("/media/hls/ccs" + current.product!!.product_id + "/480p.m3u8"))
    }
}
