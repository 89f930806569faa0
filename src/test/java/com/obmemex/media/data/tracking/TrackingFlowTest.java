package com.obmemex.media.data.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.gallelio.tracking.analytics.ViuFAVideoEvent;
import com.gallelio.tracking.bean.VideoGTMBean;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsLogging;
import unnamed.BaseApplication;
import unnamed.LocalEventLogger;

/**
 * The screen and video events the app's tracking code sends reach the AMA tracker (with the
 * global and per-event dimensions) and the Firebase event log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingFlowTest {
    private Context app;

    @Before
    public void startTracking() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        BaseApplication.appContext = app;
        ContextFactory.setContext(app);
        BasicTracker.renewAppSessionID();
        // The tracker keys as the key service hands them over.
        JSONObject keys = new JSONObject()
                .put("AMA_APP_ID", "app-1")
                .put("GA_PROPERTY_ID", "ga-1")
                .put("COGNITO_IDENTITY_POOL_ID", "pool-1");
        TrackingConfiguration.getInstance().initTracker(app, keys, new LinkedList<>());
    }

    /** The last AMA event of a type recorded under a screen name, its attributes decoded. */
    private static JSONObject lastRecorded(String screenName, String type) throws Exception {
        // Trackers push on the helper's single worker thread; wait for what is queued before.
        CountDownLatch drained = new CountDownLatch(1);
        Helper.getInstance().applyAsync(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        List<AnalyticsEvent> events = TrackingConfiguration.getInstance().getAmaTracker().getEventClient().getPendingEvents();
        JSONObject found = null;
        for (AnalyticsEvent event : events) {
            if (!screenName.equals(event.getEventType())) continue;
            Map<String, String> attributes = event.getAllAttributes();
            StringBuilder encoded = new StringBuilder();
            for (int i = 0; attributes.containsKey("param-" + i); i++) {
                encoded.append(attributes.get("param-" + i));
            }
            JSONObject json = new JSONObject(new String(Base64.decode(encoded.toString(), Base64.DEFAULT)));
            if (type.equals(json.optString("type"))) found = json;
        }
        return found;
    }

    @Test
    public void screenViewReachesTheTrackerWithItsDimensions() throws Exception {
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.EPISODE_TAG, "romance");

        new TrackingEventFacade(app).screen_searchTag();

        JSONObject screen = lastRecorded(Screen.SEARCH_TAG.getValue(), "screen");
        assertNotNull(screen);
        assertEquals("romance", screen.getString(String.valueOf(Dimension.EPISODE_TAG.getValue())));
        assertEquals(BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.APP_SESSION_ID),
                screen.getString(String.valueOf(GlobalDimension.APP_SESSION_ID.getValue())));
        assertEquals(Screen.SEARCH_TAG.getValue(),
                BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.SCREEN_NAME));
    }

    @Test
    public void videoPlayReachesTheTrackerAndTheFirebaseLog() throws Exception {
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.VIDEO_SERIES_NAME, "Alpha");
        BasicTracker.getGlobalCustomVariables().addDimension(Dimension.VIDEO_PRODUCT_EPISODE, "3");

        new TrackingEventFacade(app).event_video_play(Screen.VIDEO_PLAYER, "no_ad", "0");
        VideoGTMBean bean = new VideoGTMBean();
        bean.setProductId("p-42");
        bean.setContentGroup("Video");
        bean.setScreenGroup("video");
        AnalyticsLogging.logAnalyticsEvent(ViuFAVideoEvent.videoPlayerPlay(bean));

        JSONObject play = lastRecorded(Screen.VIDEO_PLAYER.getValue(), "customEvent");
        assertNotNull(play);
        assertEquals("Play", play.getString("action"));
        assertEquals("Alpha (3)", play.getString("label"));
        assertEquals("no_ad", play.getString(String.valueOf(Dimension.VIDEO_AD_STATUS.getValue())));

        List<LocalEventLogger.LoggedEvent> logged = LocalEventLogger.getEvents();
        LocalEventLogger.LoggedEvent last = logged.get(logged.size() - 1);
        assertEquals("video_player_play", last.getName());
        assertEquals("p-42", last.getParams().get("product_id"));
        assertTrue(last.getParams().containsKey("event_id"));
    }
}
