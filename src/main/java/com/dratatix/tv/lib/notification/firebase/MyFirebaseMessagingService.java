/*
 * Receives FCM pushes and token refreshes. onMessageReceived first offers the message to Braze; if
 * Braze does not handle it, it takes title and body from the data payload or the notification
 * part, drops a push whose title plus body matches the last one shown, and posts a system
 * notification. Tapping that notification opens the schema link or the registered jump activity,
 * with the payload attached. A counter in PreferenceStore supplies each notification's id and
 * PendingIntent request code. onNewToken stores the current token, resets a broadcast flag,
 * registers the endpoint again and passes the token to AppsFlyer.
 */
package com.dratatix.tv.lib.notification.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gallelio.pad.R;

import java.util.Map;

import unnamed.ActivityRegistry;
import unnamed.AnalyticsHolder;
import unnamed.BaseApplication;
import unnamed.DrawableUtils;
import unnamed.EndpointRegistry;
import unnamed.PreferenceStore;
import unnamed.PushParamsParser;
import unnamed.StringUtils2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int initialId = 0;

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            Log.d("MyFirebaseMsgService", "Short lived task is done.");
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        BaseApplication app = BaseApplication.instance;
        Map<String, String> data = remoteMessage.getData();
        Class<?> jumpActivityClz = ActivityRegistry.INSTANCE.jumpActivityClz;
        // Locks on this service instance, so the read-then-write of oldParams and
        // notificationNumber in PreferenceStore is not interleaved by another call on the same
        // instance.
        synchronized (this) {
            for (String key : data.keySet()) {
                Log.i("FCM:", "FCM---key:" + key + "---value:" + data.get(key));
            }
            String title = data.get("title");
            String body = data.get("body");
            // The data payload is used only when both title and body are present; if either is
            // empty, both are taken from the notification part, and both stay as they were when
            // there is no notification part.
            if (StringUtils2.isEmpty(title) || StringUtils2.isEmpty(body)) {
                RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
                if (remoteNotification != null) {
                    title = remoteNotification.getTitle();
                    body = remoteNotification.getBody();
                }
            }
            String params = data.get("params");
            // Copies every data entry into a Bundle, so the opened activity receives the whole
            // payload under the extras key.
            Bundle extras = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
            // When Braze reports it handled the message, no notification is built here.
            if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
                Log.i("FCM:", "params=====" + params);
                String schemaLink = data.get("schema_link");
                Log.i("FCM:", "Schema Link=====" + schemaLink);
                // When there is neither params nor a schema link, a fixed default params string is
                // used, so both the parser and the intent get a value.
                if (StringUtils2.isEmpty(params) && StringUtils2.isEmpty(schemaLink)) {
                    params = "CQ3+ZSIr+F/f+WWHTv3F3g==";
                }
                String oldParams = PreferenceStore.getString("oldParams", "");
                // Skip a push whose title and body match the last one shown
                if (!StringUtils2.isEmpty(title) && !StringUtils2.isEmpty(body) && !StringUtils2.isEqual(title + body, oldParams)) {
                    PreferenceStore.putString("oldParams", title + body);
                    // An unset counter reads as 1, so the first notification gets id 2. The
                    // counter grows by one for each shown push and serves as both the notification
                    // id and the PendingIntent request code, which keeps each notification's
                    // intent separate.
                    int notificationNumber = PreferenceStore.getInt("notificationNumber", 1) + 1;
                    PreferenceStore.putInt("notificationNumber", notificationNumber);
                    Intent intent;
                    // A schema link opens as an ACTION_VIEW URI; otherwise the jump activity
                    // registered in ActivityRegistry is started.
                    if (StringUtils2.isEmpty(schemaLink)) {
                        intent = new Intent(app, jumpActivityClz);
                    } else {
                        Uri uri = Uri.parse(schemaLink);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    // NEW_TASK is required because a service is not an activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("params", params);
                    intent.putExtra("title", body);
                    intent.putExtra("extras", extras);
                    // The parsed params are used only to check for jump type 102, which logs an
                    // Unbind analytics event; the parser's shared result is cleared afterward.
                    PushParamsParser.parse(params);
                    if (PushParamsParser.getJumpType() == 102) {
                        AnalyticsHolder.getFirebaseAnalytics().logEvent("Unbind", null);
                    }
                    PushParamsParser.parsedParams = null;
                    try {
                        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                        int sdkInt = Build.VERSION.SDK_INT;
                        PendingIntent pendingIntent;
                        // From API 31 a PendingIntent must declare mutability; older versions use
                        // FLAG_ONE_SHOT, so the intent can be sent only once.
                        if (sdkInt >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(app, notificationNumber, intent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(app, notificationNumber, intent, PendingIntent.FLAG_ONE_SHOT);
                        }
                        Resources resources = app.getResources();
                        Resources.Theme theme = app.getTheme();
                        // The launcher drawable is turned into a Bitmap because this builder call
                        // takes a Bitmap.
                        Bitmap largeIcon = DrawableUtils.toBitmap(resources.getDrawable(R.drawable.ic_launcher, theme));
                        Notification notification;
                        // From API 26 the notification must name a channel. The high-importance
                        // channel "Message" is created before every post, which the platform
                        // allows for an existing id, and the builder is bound to it.
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel("Message", "\u901a\u77e5", NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription("\u666e\u901a\u6d88\u606f\u901a\u77e5");
                            channel.enableLights(true);
                            channel.setLightColor(Color.RED);
                            channel.enableVibration(true);
                            // The pattern alternates wait and vibrate durations in milliseconds,
                            // starting with a 100 ms wait.
                            channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                            notificationManager.createNotificationChannel(channel);
                            notification = new Notification.Builder(app, "Message").setLargeIcon(largeIcon)
                                    .setSmallIcon(R.drawable.viu_logo_notification).setContentTitle(title)
                                    .setContentText(body).setContentIntent(pendingIntent)
                                    .setStyle(new Notification.BigTextStyle().bigText(body)).setAutoCancel(true).build();
                        } else {
                            notification = new Notification.Builder(app).setLargeIcon(largeIcon)
                                    .setSmallIcon(R.drawable.viu_logo_notification).setContentTitle(title)
                                    .setContentText(body).setContentIntent(pendingIntent)
                                    .setStyle(new Notification.BigTextStyle().bigText(body)).setAutoCancel(true).build();
                        }
                        // Setting flags overwrites every flag the builder set.
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(notificationNumber, notification);
                    } catch (Exception e) {
                        // Any failure building or posting is logged, and that push is dropped.
                        Log.e("MyFirebaseMsgService", "Failed to show notification", e);
                    }
                }
                return;
            }
        }
    }

    /**
     * Overrides token refresh so the current token is saved locally and sent to the endpoint
     * registry and AppsFlyer.
     */
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        super.onNewToken(token);
        // The token is read back from FirebaseMessaging, and that result is what gets stored and
        // registered. The passed token is used only when that read fails.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override // com.google.android.gms.tasks.OnCompleteListener
            public final void onComplete(Task<String> task) {
                String result;
                if (!task.isSuccessful()) {
                    Log.w("MyFirebaseMsgService", "Fetching FCM token failed", task.getException());
                    result = token;
                } else {
                    result = task.getResult();
                }
                // If the token is null, whether it came from the task or from the passed argument,
                // nothing is stored or registered.
                if (result == null) {
                    return;
                }
                Log.d("MyFirebaseMsgService", "Refreshed token received");
                // The flag is reset to false and the token stored under registrationId before
                // registerEndpoint runs.
                PreferenceStore.putBoolean("sp_is_broadcast_success", false);
                PreferenceStore.putString("registrationId", result);
                EndpointRegistry.registerEndpoint();
                // AppsFlyer receives the same token as its uninstall token, using the application
                // context.
                AppsFlyerLib.getInstance().updateServerUninstallToken(MyFirebaseMessagingService.this.getApplicationContext(), result);
            }
        });
    }
}
