/*
 * Customizes the foreground notification of the Bitmovin offline download service, and clears a
 * per-track notification once a download finishes. getForegroundNotification and onCreate build
 * the same notification: a fixed title and text, maximum priority, and a tap action that opens
 * this app's system settings page. That action goes through a PendingIntent whose flags depend on
 * the API level. getChannelId supplies the channel, creating it on Android O and later.
 * onTaskStateChanged cancels a notification whose id is derived from the track identifier once the
 * state text names the Downloaded state.
 */
package com.dratatix.tv.lib.bitmovin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;
import com.bitmovin.player.offline.service.BitmovinDownloadService;
import com.bitmovin.player.offline.service.BitmovinDownloadState;
import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class MyBitmovinDownloadService extends BitmovinDownloadService {

    @Override
    public final Notification getForegroundNotification(BitmovinDownloadState[] downloadStates) {
        super.getForegroundNotification(downloadStates);
        String pkgName = this.getPackageName();
        // The tap action opens the system app-details screen for this package.
        // FLAG_ACTIVITY_NEW_TASK is needed because the PendingIntent starts the activity from
        // outside an activity context.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", pkgName, null));
        PendingIntent pendingIntent;
        // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set.
        // The flag exists from M, and before M only FLAG_ONE_SHOT is used. Request code 1 and the
        // same intent are used in both builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_IMMUTABLE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = getChannelId();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // Auto-cancel removes the notification when the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.viu_logo_notification);
        // PRIORITY_MAX takes effect only below Android O. From O onward the channel's
        // IMPORTANCE_DEFAULT governs instead.
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        // NotificationCompat cuts long titles and texts before display.
        notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.download_proguard_notification_title));
        notificationBuilder.setContentText(ResourceUtils.getString(R.string.download_proguard_notification_desc));
        notificationBuilder.setContentIntent(pendingIntent);
        return notificationBuilder.build();
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so each call may
     * repeat the creation.
     */
    public final String getChannelId() {
        String mChannelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "VIU_DOWNLOAD";
            String channelName = "VIU_DOWNLOAD";
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound makes the channel silent. Private lock-screen visibility hides the
            // content on a secure lock screen.
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            mChannelId = channelId;
        } else {
            // Below O, NotificationCompat ignores the channel id, so this value only fills the
            // builder argument.
            mChannelId = "viu.id";
        }
        return mChannelId;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        String pkgName = this.getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", pkgName, null));
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(BaseApplication.instance, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = getChannelId();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.viu_logo_notification);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.download_proguard_notification_title));
        notificationBuilder.setContentText(ResourceUtils.getString(R.string.download_proguard_notification_desc));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.build();
    }

    @Override
    public final void onTaskStateChanged(BitmovinDownloadState downloadState)
    {
        super.onTaskStateChanged(downloadState);
        // A finished download is detected by searching the state's toString output for the
        // Downloaded entry name.
        if (downloadState.toString().contains(OfflineOptionEntryState.Downloaded.name())) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the track identifier's hash plus 2. Example: a hash of 40 cancels id 42. A
            // hash near Integer.MAX_VALUE wraps to a negative id.
            notificationManager.cancel(downloadState.getTrackIdentifier().hashCode()+2);
        }
    }
}
