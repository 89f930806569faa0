package com.gallelio.pad.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.function.bigscreen.ChromeCastFactory;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;
import unnamed.ChromeCastEndedEvent;
import unnamed.HttpClientUtils;
import unnamed.VideoSourceManager;

/**
 * Cast: with an episode playing on its detail page, the load the app builds for the cast device
 * (ChromeCastFactory, as ChromeCastManager.castVideoToTV calls it) is that episode's stream from
 * the stand-in, with its series, episode and product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class CastLoadTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<DemandActivity> screen;

    @After
    public void stopBackend() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aDownloadsSubtitleReachesTheCastDeviceAsWebVtt() {
        // What OfflineCastController hands on for a downloaded episode with its SRT subtitle.
        String srt = backend.server.url() + "/media/subtitle/1001.srt";
        MediaInfo media = ChromeCastFactory.buildOffLineMediaInfo(1, 0, backend.server.url() + "/media/hls/ccs1001/s480p.m3u8", "Harbour Lights", 1, "", List.of(srt), List.of("English"));

        String vtt = HttpClientUtils.fetch(media.getMediaTracks().get(0).getContentId()).getBodyText();
        assertTrue(vtt, vtt.startsWith("WEBVTT\n\n1\n00:00:00.000 --> 00:00:01.900\nHarbour Lights (1)\n"));
    }

    /** Opens the episode page of product 1002 as the app does, with a guest token. */
    private void openTheEpisodePage() throws Exception {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        StartApp.startSdks(ApplicationProvider.getApplicationContext());
        backend.guestToken();
        BaseApplication.isBrazeReady = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", 1002)
                .putExtra("video_referrer", "VOD");
        screen = Robolectric.buildActivity(DemandActivity.class, intent).setup();
    }

    @Test
    public void thePlayingEpisodeIsWhatTheCastLoadCarries() throws Exception {
        openTheEpisodePage();
        String stream = backend.server.url() + "/media/hls/ccs1002/";
        waitFor(() -> String.valueOf(VideoSourceManager.INSTANCE.getChromecastPath()).startsWith(stream));

        // What ChromeCastManager.castVideoToTV builds and queues when the player casts from the
        // start (VodVideo.castByBegin: position 0, autoplay, subtitle 0); the queueLoad on the
        // session's RemoteMediaClient needs Google Play services.
        MediaInfo media = ChromeCastFactory.buildMediaInfo(2, 0);
        MediaQueueItem[] queue = ChromeCastFactory.buildMediaQueueItems(media, 0, ChromeCastFactory.getDefaultSubs(media, 0), true, false);

        assertEquals(1, queue.length);
        MediaInfo loaded = queue[0].getMedia();
        assertTrue(loaded.getContentId(), loaded.getContentId().startsWith(stream));
        assertEquals("Harbour Lights", loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("Episode 2", loaded.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
        JSONObject product = queue[0].getCustomData().getJSONObject("productInfo");
        assertEquals(1002, product.getInt("productId"));
        assertEquals(101, product.getInt("seriesId"));
        assertTrue(queue[0].getAutoplay());
    }

    /** Stands for the home's cast-end handler (HomeFragment, HomeActivity): default priority, main thread. */
    public static class HomeCastEnd {
        int heard;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCastVideoEnded(ChromeCastEndedEvent event) {
            heard++;
        }
    }

    @Test
    public void aCastEndWithTheEpisodePageOpenStopsThereAndSkipsTheHome() throws Exception {
        openTheEpisodePage();
        HomeCastEnd home = new HomeCastEnd();
        EventBus.getDefault().register(home);
        try {
            // What ChromeCastManager calls when the cast device finishes the video.
            ChromeCastUtils.onEnded();
        } finally {
            EventBus.getDefault().unregister(home);
        }
        // The page's BaseActivity handler (priority 1) cancels the delivery before the home's.
        assertEquals(0, home.heard);
    }
}
