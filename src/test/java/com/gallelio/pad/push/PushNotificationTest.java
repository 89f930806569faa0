/*
 * Checks that a data-only push passed straight to the Firebase messaging service becomes a single
 * notification. That notification sits on the "Message" channel, shows the push's title and body,
 * and opens the registered jump screen with the push's params. The test registers its own empty
 * activity as the jump screen in ActivityRegistry, so the notification's target can be matched by
 * class name. A second push with the same title and body must add no notification.
 */
package com.gallelio.pad.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.notification.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.Base64Util;
import unnamed.BaseApplication;

/** A push handed to the messaging service as the platform would becomes a notification that opens the jump screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushNotificationTest {

    /** The screen the application registers as its jump screen (GlobalApplication: JumpActivity). */
    public static class JumpScreen extends Activity {
    }

    /**
     * Only data keys are set, no notification payload, so the service itself builds the
     * notification from title, body and params.
     */
    private static RemoteMessage push(String title, String body, String params) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", title).addData("body", body).addData("params", params).build();
    }

    @Test
    public void aPushBecomesANotificationWhoseTapOpensTheJumpScreenWithItsParams() {
        // The notification's tap intent targets whatever class is registered here, so registration
        // must come before the push is handled.
        ActivityRegistry.INSTANCE.jumpActivityClz = JumpScreen.class;
        // The test only compares this encoded string with what the tap intent carries, so its
        // content is passed through unread by the assertions.
        String params = Base64Util.encode("{\"action\":\"2\",\"pid\":\"123\"}");
        // setupService creates the service and runs its onCreate, as the platform would before
        // delivering a message.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(push("New episode", "Episode 5 is out", params));
        // The same title and body again is a repeat and shows nothing more.
        service.onMessageReceived(push("New episode", "Episode 5 is out", params));

        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = Shadows.shadowOf(manager);
        List<Notification> shown = shadow.getAllNotifications();
        // Two identical pushes were sent; exactly one notification proves the repeat was dropped.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Episode 5 is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // The service must have created the "Message" channel on the platform's notification
        // manager.
        assertNotNull(manager.getNotificationChannel("Message"));

        ShadowPendingIntent tap = Shadows.shadowOf(notification.contentIntent);
        // The tap must start an activity, not a broadcast or a service.
        assertEquals(true, tap.isActivityIntent());
        Intent opens = tap.getSavedIntent();
        assertEquals(JumpScreen.class.getName(), opens.getComponent().getClassName());
        assertEquals(params, opens.getStringExtra("params"));
        // The params travel twice: as a plain string extra and inside the "extras" bundle.
        assertEquals(params, opens.getBundleExtra("extras").getString("params"));
    }
}
