package com.gallelio.pad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdInfoManager;
import unnamed.BaseApplication;
import unnamed.GtmBeanFactory;
import unnamed.GuestPermissionRunnable;
import unnamed.MessageSender;

/**
 * An episode whose ad list carries a pre-roll: opening it asks IMA for the stand-in's VAST tag before
 * the content, and the VAST's media file plays through the app's VideoAdPlayer bridge; when the break
 * ends the content starts.
 *
 * IMA runs its ad logic in a WebView whose script Robolectric does not execute, so its loader never
 * answers here. The test plays IMA's part on the app's side of the bridge: it fetches the tag the app
 * asked for, takes the VAST's MediaFile, hands it to the VideoAdPlayer the app gave IMA's
 * AdDisplayContainer (loadAd, playAd, as a VideoAdPlayerCallback hears it), and sends the app's ad
 * listener the events IMA sends around a break.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class VastPreRollTest {
    private static final int DEMAND = 1;

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void guestWithAds() throws Exception {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        backend.guestToken();
        // The start's guest permissions (r /api/user/info/anonymous): a free plan shows ads.
        new GuestPermissionRunnable(new MessageSender()).run();
        BaseApplication.isBrazeReady = true;
    }

    @After
    public void leave() {
        AdInfoManager.INSTANCE.reSet();
    }

    @Test
    public void thePreRollPlaysThroughTheAppsVideoAdPlayerBeforeTheEpisode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", 2001)
                .putExtra("video_referrer", "VOD");
        DemandActivity activity = Robolectric.buildActivity(DemandActivity.class, intent).setup().get();
        waitFor(() -> AdInfoManager.INSTANCE.isAd(DEMAND));

        // The app asked IMA for the episode's pre-roll tag, with its own targeting added.
        String tag = GtmBeanFactory.getBean(DEMAND).getVideoAd().getAdRequestUrl();
        assertTrue(tag, tag.startsWith(backend.server.url() + "/ads/vast?iu=%2Fstand-in%2Fpreroll"));
        assertTrue(tag, tag.contains("ott_product_id%3D2001"));
        assertTrue(AdInfoManager.INSTANCE.isPreAd(DEMAND));
        MyBitmovinPlayer content = (MyBitmovinPlayer) activity.videoView.getVideo().getPlayer();
        assertNull(content.videoUrl);

        // IMA's part: the VAST of the tag names the media file.
        String mediaFile;
        try (InputStream in = new URL(tag).openStream()) {
            mediaFile = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("MediaFile").item(0).getTextContent().trim();
        }
        Object ima = field(field(field(activity.videoView, "mVideoAdManager"), "mVideoAd"), "mIma");
        AdEvent.AdEventListener imaListener = (AdEvent.AdEventListener) ima;
        VideoAdPlayer player = ((AdDisplayContainer) field(ima, "mAdDisplayContainer")).getPlayer();
        List<String> heard = new ArrayList<>();
        player.addCallback(new Heard(heard));
        AdMediaInfo media = new AdMediaInfo(mediaFile);

        player.loadAd(media, new PreRollPod());
        imaListener.onAdEvent(new Event(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED));
        player.playAd(media);
        waitFor(() -> heard.contains("play"));

        // The ad plays in the app's ad view over the stopped episode.
        ViewGroup adFrame = activity.videoView.getVideo().getFlAd();
        PlayerView adView = (PlayerView) adFrame.getChildAt(adFrame.getChildCount() - 1);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(mediaFile, adView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertNull(content.videoUrl);

        waitFor(() -> heard.contains("ended"));
        assertEquals(List.of("play", "ended"), heard.subList(0, 2));
        assertEquals(View.GONE, adView.getVisibility());

        // IMA closes the break; the episode starts.
        imaListener.onAdEvent(new Event(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED));
        imaListener.onAdEvent(new Event(AdEvent.AdEventType.ALL_ADS_COMPLETED));
        assertFalse(AdInfoManager.INSTANCE.isAd(DEMAND));
        assertTrue(content.videoUrl, content.videoUrl.startsWith(backend.server.catalogue.mediaBase(2001)));
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** What IMA hears from the app's player. */
    private static final class Heard implements VideoAdPlayer.VideoAdPlayerCallback {
        private final List<String> heard;

        Heard(List<String> heard) {
            this.heard = heard;
        }

        @Override public void onPlay(AdMediaInfo info) { heard.add("play"); }
        @Override public void onEnded(AdMediaInfo info) { heard.add("ended"); }
        @Override public void onError(AdMediaInfo info) { heard.add("error"); }
        @Override public void onPause(AdMediaInfo info) { heard.add("pause"); }
        @Override public void onResume(AdMediaInfo info) { heard.add("resume"); }
        @Override public void onLoaded(AdMediaInfo info) { }
        @Override public void onBuffering(AdMediaInfo info) { }
        @Override public void onContentComplete() { }
        @Override public void onVolumeChanged(AdMediaInfo info, int percent) { }
        @Override public void onAdProgress(AdMediaInfo info, VideoProgressUpdate progress) { }
    }

    /** The one-ad pre-roll pod. */
    private static final class PreRollPod implements AdPodInfo {
        @Override public int getTotalAds() { return 1; }
        @Override public int getAdPosition() { return 1; }
        @Override public boolean isBumper() { return false; }
        @Override public double getMaxDuration() { return -1; }
        @Override public int getPodIndex() { return 0; }
        @Override public double getTimeOffset() { return 0; }
    }

    private static final class Event implements AdEvent {
        private final AdEventType type;

        Event(AdEventType type) {
            this.type = type;
        }

        @Override public AdEventType getType() { return type; }
        @Override public Ad getAd() { return null; }
        @Override public Map<String, String> getAdData() { return Collections.emptyMap(); }
    }
}
