package com.obmemex.media.data.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.gallelio.backend.BackendServer;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.TagActivity;
import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.LocalEventLogger;

/**
 * Opening a screen and playing a video send their events through the app's tracking code to the
 * AMA tracker (configured with the keys the key service hands out) and to the Firebase event log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TrackingFlowTest {
    /** The stand-in the application's start asks for the tracker keys: it runs before Robolectric creates the application. */
    private static BackendServer keyService;
    @Rule
    public final BackendRule backend = new BackendRule();
    /** How many AMA events were recorded before the test: only later ones count. */
    private int before;

    @BeforeClass
    public static void startKeyService() throws Exception {
        keyService = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, keyService.url());
    }

    @AfterClass
    public static void stopKeyService() {
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        keyService.stop();
    }

    @Before
    public void startTracking() throws Exception {
        // The start asked the key service (the preferences are new each test) and configured the AMA
        // tracker with the app id it hands out (data/tracking_keys.json).
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        waitFor(() -> "pad-ama-app".equals(prefs.getString("AMA_APP_ID", null)));
        assertEquals("pad-ama-app", amaAppId());
        before = recorded().size();
    }

    private static String amaAppId() {
        MobileAnalyticsManager ama = TrackingConfiguration.getInstance().getAmaTracker();
        return ama == null ? null : ama.getAppId();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The AMA tracker's events, submitted then pending, in the order recorded. */
    private static List<AnalyticsEvent> recorded() throws Exception {
        // Trackers push on the helper's single worker thread; wait for what is queued before.
        CountDownLatch drained = new CountDownLatch(1);
        Helper.getInstance().applyAsync(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        EventClient client = TrackingConfiguration.getInstance().getAmaTracker().getEventClient();
        List<AnalyticsEvent> events = new ArrayList<>(client.getSubmittedEvents());
        events.addAll(client.getPendingEvents());
        return events;
    }

    /** The last AMA event of this test recorded under a screen name with the given action (or type), decoded. */
    private JSONObject lastRecorded(String screenName, String action) throws Exception {
        List<AnalyticsEvent> events = recorded();
        return last(events.subList(before, events.size()), screenName, action);
    }

    private static JSONObject last(List<AnalyticsEvent> events, String screenName, String action) throws Exception {
        JSONObject found = null;
        for (AnalyticsEvent event : events) {
            if (!screenName.equals(event.getEventType())) continue;
            Map<String, String> attributes = event.getAllAttributes();
            StringBuilder encoded = new StringBuilder();
            for (int i = 0; attributes.containsKey("param-" + i); i++) {
                encoded.append(attributes.get("param-" + i));
            }
            JSONObject json = new JSONObject(new String(Base64.decode(encoded.toString(), Base64.DEFAULT)));
            if (action.equals(json.optString("action", json.optString("type")))) found = json;
        }
        return found;
    }

    private static LocalEventLogger.LoggedEvent lastLogged(String name) {
        LocalEventLogger.LoggedEvent found = null;
        for (LocalEventLogger.LoggedEvent event : LocalEventLogger.getEvents()) {
            if (name.equals(event.getName())) found = event;
        }
        return found;
    }

    @Test
    public void aTagPageSendsItsScreenView() throws Exception {
        // The intent a tag chip of the detail page sends.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TagActivity.class)
                .putExtra("tag_name", "Romance").putExtra("tag_id", 11).putExtra("tag_type", "genre");
        Robolectric.buildActivity(TagActivity.class, intent).setup();

        JSONObject screen = lastRecorded(Screen.SEARCH_TAG.getValue(), "screen");
        assertNotNull(screen);
        assertEquals("Romance", screen.getString(String.valueOf(Dimension.EPISODE_TAG.getValue())));
        assertEquals(BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.APP_SESSION_ID),
                screen.getString(String.valueOf(GlobalDimension.APP_SESSION_ID.getValue())));

        LocalEventLogger.LoggedEvent logged = lastLogged("screenview");
        assertEquals("tag", logged.getParams().get("screen_group"));
        assertEquals("Romance", logged.getParams().get("tag_name"));

        // The screen view submitted what was recorded before it: the start's app-init event too,
        // which waited in the queue tracker until the keys came if no AMA tracker was configured yet.
        JSONObject init = last(TrackingConfiguration.getInstance().getAmaTracker().getEventClient().getSubmittedEvents(),
                Screen.BACKGROUND.getValue(), "Init");
        assertNotNull(init);
        assertEquals(screen.getString(String.valueOf(GlobalDimension.APP_SESSION_ID.getValue())),
                init.getString(String.valueOf(GlobalDimension.APP_SESSION_ID.getValue())));
    }

    @Test
    public void theSubscriptionPageSendsThePlanItShows() throws Exception {
        // The page's script logs its screen through the bridge with the plan and the partner it shows.
        SubscriptionActivity page = Robolectric.buildActivity(SubscriptionActivity.class).get();
        page.new JsBridge().logGtmScreen("{\"contentGroup\":\"Subscription - Home\",\"dimensions\":["
                + "{\"key\":\"plan_name\",\"value\":\"Premium\"},{\"key\":\"partner_name\",\"value\":\"Play Store\"}]}");

        JSONObject screen = lastRecorded("Subscription - Home", "screen");
        assertNotNull(screen);
        assertEquals("Premium", screen.getString(String.valueOf(Dimension.PLAN_NAME.getValue())));
        assertEquals("Play Store", screen.getString(String.valueOf(Dimension.PARTNER_NAME.getValue())));
    }

    @Test
    public void playingAnEpisodeSendsItsPlayEvents() throws Exception {
        // The app after its start: settings applied, the demo viewer signed in.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        backend.startGate();
        backend.signInDemo();
        BaseApplication.isBrazeReady = true;
        LocalEventLogger.clear();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", 1002).putExtra("video_referrer", "VOD");
        DemandActivity activity = Robolectric.buildActivity(DemandActivity.class, intent).setup().get();
        waitFor(() -> activity.videoView.getPlayer() != null && activity.videoView.getPlayer().getCurrentPosition() >= 1000);
        assertTrue(activity.videoView.getPlayer().getCurrentPosition() >= 1000);

        JSONObject watching = lastRecorded(Screen.VIDEO_PLAYER.getValue(), "Watching");
        assertNotNull(watching);
        assertEquals("Video", watching.getString("category"));
        assertEquals("Harbour Lights (2)", watching.getString("label"));
        assertEquals("1002", watching.getString(String.valueOf(Dimension.VIDEO_PRODUCT_ID.getValue())));
        assertEquals("101", watching.getString(String.valueOf(Dimension.VIDEO_SERIES_ID.getValue())));

        LocalEventLogger.LoggedEvent plays = lastLogged("video_content_plays");
        assertNotNull(plays);
        assertEquals("1002", String.valueOf(plays.getParams().get("product_id")));
        assertEquals("Harbour Lights", plays.getParams().get("series_name"));
    }
}
