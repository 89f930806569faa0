/*
 * Opens the scheme-link entry screen under Robolectric on a VIEW intent and checks what the
 * analytics reporter recorded for the link, that the screen finishes, and where it hands off. Each
 * open runs the full setup lifecycle, and its results are asserted at once without idling a
 * looper.
 */
package com.gallelio.pad.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.ui.activity.entrance.ViuDeepLinkActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AnalyticsReporter;
import unnamed.BaseApplication;

/** A link the app's scheme carries is turned into the entry home routes by, then handed to the start screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViuDeepLinkTest {

    @Before
    public void trackingHasItsContext() {
        // as the tracking application does when it starts
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // Cleared so that no activity left in this static by an earlier test is taken as the one
        // in front.
        BaseApplication.visibleActivity = null;
    }

    /**
     * setup() runs create, start and resume, so the link has been handled by the time the activity
     * is returned.
     */
    private ViuDeepLinkActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<ViuDeepLinkActivity> controller = Robolectric.buildActivity(ViuDeepLinkActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void aVodLinkBecomesAPlayEntryAndHandsOffToTheStartScreen() {
        ViuDeepLinkActivity activity = open("viu://vod/123");

        // A vod link records type 2, with the path's last segment, "123", as the pid.
        assertEquals(2, AnalyticsReporter.getDeeplinkType());
        assertEquals("123", AnalyticsReporter.notificationInfo.getPid());
        assertTrue(activity.isFinishing());
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // The hand-off target is checked by its class-name string.
        assertEquals("com.gallelio.pad.v2.presentation.RouterActivity", next.getComponent().getClassName());
    }

    @Test
    public void shortDramaAndLiveLinksGetTheirOwnEntries() {
        open("viu://short-drama/77");
        assertEquals(402, AnalyticsReporter.getDeeplinkType());
        assertEquals("77", AnalyticsReporter.notificationInfo.getPid());

        // This second open in the same test overwrites the reporter's type, so 301 comes from the
        // live link alone; its pid is not checked.
        open("viu://live/ch9");
        assertEquals(301, AnalyticsReporter.getDeeplinkType());
    }
}
