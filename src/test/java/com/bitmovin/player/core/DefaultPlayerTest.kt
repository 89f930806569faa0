package com.bitmovin.player.core

import android.media.MediaFormat
import android.os.Looper
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.test.core.app.ApplicationProvider
import com.bitmovin.player.api.BandwidthMeterType
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.gallelio.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/** The player as the app creates it (MyBitmovinPlayer's config), playing media of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DefaultPlayerTest {
    private lateinit var server: BackendServer
    private lateinit var player: Player
    private val events = mutableListOf<Event>()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // The device's AAC decoder (a renderer): each frame of 1024 samples comes out as as many samples of silence.
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(AAC_DECODER)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build(),
        )
        ShadowMediaCodec.addDecoder(AAC_DECODER, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(2048))
        })
        val playerConfig = PlayerConfig()
        playerConfig.styleConfig = StyleConfig().apply { isUiEnabled = false }
        playerConfig.tweaksConfig = TweaksConfig(0.0, false, bandwidthMeterType = BandwidthMeterType.Experimental())
        playerConfig.adaptationConfig = AdaptationConfig(350000L)
        player = Player.create(ApplicationProvider.getApplicationContext(), playerConfig)
        val record = EventListener<Event> { events += it }
        listOf(
            PlayerEvent.Ready::class.java, PlayerEvent.Play::class.java, PlayerEvent.Playing::class.java,
            PlayerEvent.TimeChanged::class.java, PlayerEvent.Paused::class.java, PlayerEvent.Seek::class.java,
            PlayerEvent.Seeked::class.java, PlayerEvent.PlaybackFinished::class.java, PlayerEvent.Error::class.java,
            SourceEvent.DownloadFinished::class.java,
        ).forEach { player.on(it, record) }
    }

    @After
    fun tearDown() {
        player.destroy()
        server.stop()
        // Robolectric drops the decoder after each test; Media3 would still list it for the tests that follow.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    private inline fun <reified E : Event> seen(): List<E> = events.filterIsInstance<E>()

    /** Runs the main looper on the test clock (the player's threads follow it) until [done]. */
    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what; events: ${events.map { it.javaClass.simpleName }}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    @Test
    fun playsHlsAndDashSourcesThroughTheAppsEvents() {
        // The same media as an HLS playlist of MPEG-TS segments and as a DASH MPD of fragmented MP4, one after the other.
        for (url in listOf(server.catalogue.mediaBase(1001) + "/index.m3u8", server.url() + "/media/dash/ccs1001/index.mpd")) {
            events.clear()
            player.load(SourceConfig.fromUrl(url))
            runUntil("Ready of $url") { seen<PlayerEvent.Ready>().isNotEmpty() }
            assertEquals(4.0, player.duration, 0.01)

            player.play()
            runUntil("time progress of $url") { seen<PlayerEvent.TimeChanged>().size >= 3 }
            assertTrue(seen<PlayerEvent.Play>().isNotEmpty() && seen<PlayerEvent.Playing>().isNotEmpty())
            val times = seen<PlayerEvent.TimeChanged>().map { it.time }
            assertTrue("time advances in $url: $times", times.last() > times.first())

            player.pause()
            assertTrue(seen<PlayerEvent.Paused>().isNotEmpty())
            player.seek(1.0)
            runUntil("Seeked in $url") { seen<PlayerEvent.Seeked>().isNotEmpty() }
            assertEquals(1.0, seen<PlayerEvent.Seek>().single().to.time, 0.0)

            player.play()
            runUntil("PlaybackFinished of $url") { seen<PlayerEvent.PlaybackFinished>().isNotEmpty() }
            assertTrue(seen<PlayerEvent.Error>().isEmpty())
            // The app counts the data used from these: the manifest and each segment, all answered.
            val downloads = seen<SourceEvent.DownloadFinished>()
            assertTrue("downloads of $url: $downloads", downloads.size >= 3 && downloads.all { it.isSuccess && it.size > 0 })
        }
    }

    @Test
    fun playAfterTheEndPlaysTheSourceAgain() {
        player.load(SourceConfig.fromUrl(server.catalogue.mediaBase(1001) + "/index.m3u8"))
        player.play()
        runUntil("PlaybackFinished") { seen<PlayerEvent.PlaybackFinished>().isNotEmpty() }

        // The replay: no pause in between, as when the user taps play on the finished video.
        player.play()
        assertEquals(2, seen<PlayerEvent.Play>().size)
        runUntil("the second PlaybackFinished") { seen<PlayerEvent.PlaybackFinished>().size == 2 }
        assertTrue(seen<PlayerEvent.Error>().isEmpty())
    }

    @Test
    fun failingSourceReportsThePlayerError() {
        // No product 9 in the catalogue: the backend answers 404.
        player.load(SourceConfig.fromUrl(server.url() + "/media/hls/ccs9/index.m3u8"))
        runUntil("Error") { seen<PlayerEvent.Error>().isNotEmpty() }
        assertTrue(seen<PlayerEvent.Error>().single().message.contains("404"))
        assertTrue(seen<PlayerEvent.Ready>().isEmpty())
    }

    private companion object {
        const val AAC_DECODER = "aac.decoder"
    }
}
