/*
 * Runs as a foreground service that shows download notifications, driven by commands in
 * onStartCommand that are keyed by the notification_state extra. 1001 starts a progress
 * notification with a pause action and 1006 updates it; 1002 shows a Wi-Fi settings notice, 1003
 * cancels, 1004 shows completion and 1005 shows an error. The progress, Wi-Fi and cancel cases
 * share notification id 100001, while completion and error notices use the product id. Static
 * fields carry the current product id, the notification manager and the progress builder between
 * commands. onCreate sets up the channel and the pause receiver, and onDestroy unregisters the
 * receiver.
 */
package com.dratatix.tv.lib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.receiver.DownloadNotificationReceiver;
import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.DownloadProductManager;
import unnamed.DownloadStateTracker;
import unnamed.EpisodeFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class DownloadNotificationService extends Service {
    /**
     * Product shown in the progress notification. It is set by 1001 and read by 1002 and 1004, and
     * a 1005 for the same product resets it to -1. It is static, so every instance and command
     * sees the same value.
     */
    public static int currentProductId = -1;
    /**
     * Built by createForegroundNotification and passed to startForeground; it is replaced on every
     * command from API 26.
     */
    public static Notification foregroundNotification;
    /**
     * Set in onCreate, or on first use by showNotification; the cancel calls in onStartCommand
     * check it for null.
     */
    public static NotificationManager notificationManager;
    /**
     * Builder from the latest 1001 command. 1006 reuses it, so the title, icon and pause action
     * remain and only the progress and text change. It is null until the first 1001, and until
     * then 1006 does nothing.
     */
    public static NotificationCompat.Builder notificationBuilder;
    /**
     * Captured when the service is constructed, from the application singleton.
     */
    public final BaseApplication appContext = BaseApplication.instance;
    public DownloadNotificationReceiver receiver;

    /**
     * Posts through the cached manager, fetching it from the application when it is null. Any
     * exception from notify is swallowed, so a failed post leaves no trace.
     */
    public static void showNotification(int id, Notification notification) {
        NotificationManager nm = notificationManager;
        if (nm == null) {
            nm = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager = nm;
        }
        try {
            nm.notify(id, notification);
        } catch (Exception ignored) {
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through started commands.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Keeps an existing receiver, so repeated calls register the same object.
        if (this.receiver == null) {
            this.receiver = new DownloadNotificationReceiver();
        }
        notificationManager = (NotificationManager) this.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 the download channel is created with low importance, no lights and no badge.
        // There, the channel's importance rather than a builder priority such as PRIORITY_MAX
        // decides how notifications are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("VIU_DOWNLOAD", "VIU_DOWNLOAD", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        IntentFilter filter = new IntentFilter();
        // Only the pause action is received, by DownloadNotificationReceiver.
        filter.addAction("com.gallelio.download.pause");
        // From API 34 a runtime receiver must state whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.receiver, filter);
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver does not stay registered after
        // the service is destroyed.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        super.onDestroy();
        // STOP_FOREGROUND_REMOVE also removes the foreground notification from the shade.
        stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /**
     * Builds the notification used for startForeground but does not post it; tapping it opens this
     * app's page in system settings.
     */
    public final void createForegroundNotification() {
        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Needed to start an activity from outside an activity.
        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI with this app's package name selects which app's details page opens.
        permissionIntent.setData(Uri.fromParts("package", getPackageName(), null));
        // From API 31 a mutability flag is mandatory. This uses FLAG_IMMUTABLE, and older versions
        // use FLAG_ONE_SHOT.
        PendingIntent permissionPendingIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getActivity(BaseApplication.instance, 1, permissionIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(BaseApplication.instance, 1, permissionIntent, PendingIntent.FLAG_ONE_SHOT);
        // This local builder shadows the static notificationBuilder, which this method leaves
        // unchanged.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "VIU_DOWNLOAD");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.viu_logo_notification);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentTitle(ResourceUtils.getString(R.string.download_proguard_notification_title));
        notificationBuilder.setContentText(ResourceUtils.getString(R.string.download_proguard_notification_desc));
        notificationBuilder.setContentIntent(permissionPendingIntent);
        foregroundNotification = notificationBuilder.build();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work, including startForeground, and returns the default result.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            // Every command posts the same foreground id 1, which updates rather than stacks. From
            // API 29 the data-sync type is passed. Failures are logged and the command is still
            // handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createForegroundNotification();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(1, foregroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(1, foregroundNotification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing extra gives -1, which matches no case, so only the foreground step above runs.
        int state = intent.getIntExtra("notification_state", -1);
        BaseApplication context = this.appContext;
        switch (state) {
            case 1001:
                // The id is stored even when no product info is found, and later 1002 and 1004
                // commands rely on it.
                currentProductId = intent.getIntExtra("product_id", -1);
                Product_Info productInfo = DownloadProductManager.INSTANCE.getProductInfo(currentProductId);
                if (productInfo != null) {
                    Intent uintent = new Intent("com.gallelio.download.pause");
                    uintent.putExtra("currentProductId", currentProductId);
                    // The pause action's broadcast carries the product id that
                    // DownloadNotificationReceiver reads; request code 100 is fixed.
                    PendingIntent piIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getBroadcast(context, 100, uintent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, 100, uintent, PendingIntent.FLAG_ONE_SHOT);
                    String contentTitle = productInfo.getProduct_name();
                    // The episode number is appended only when it is positive, giving the product
                    // name, " - " and the formatted number.
                    if (productInfo.getProduct_number() > 0) {
                        contentTitle = new StringBuilder().append(contentTitle).append(" - ").append(EpisodeFormatter.formatNumber(productInfo.getProduct_number())).toString();
                    }
                    int progress = 0;
                    int current_download_ts = productInfo.getCurrent_download_ts();
                    int total_ts = productInfo.getTotal_ts();
                    // The percentage uses integer division: 37 of 120 segments gives 3700 / 120 =
                    // 30. A zero total leaves 0%.
                    if (total_ts != 0) {
                        progress = (current_download_ts * 100) / total_ts;
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "VIU_DOWNLOAD");
                    DownloadNotificationService.notificationBuilder = notificationBuilder;
                    notificationBuilder.setSmallIcon(R.drawable.viu_logo_notification);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    notificationBuilder.addAction(R.drawable.btn_transparent, ResourceUtils.getString(R.string.common_pause), piIntent);
                    String contentText = progress + "%";
                    // The downloaded size is estimated by scaling the total size by the segment
                    // ratio in long arithmetic: 37 of 120 segments of 600000000 bytes gives
                    // 22200000000 / 120 = 185000000.
                    if (productInfo.total_size != 0 && total_ts != 0) {
                        contentText = new StringBuilder().append(contentText).append(" (").append(StringUtils2.formatSize((((long) current_download_ts) * productInfo.total_size) / ((long) total_ts))).append("/").append(StringUtils2.formatSize(productInfo.total_size)).append(")").toString();
                    }
                    notificationBuilder.setContentTitle(contentTitle);
                    notificationBuilder.setProgress(100, progress, false);
                    notificationBuilder.setContentText(contentText);
                    Notification notification = DownloadNotificationService.notificationBuilder.build();
                    // Assigning flags replaces those the builder set and leaves FLAG_NO_CLEAR, so
                    // the notification survives clear-all.
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    // Tapping the notification opens the download activity registered in
                    // ActivityRegistry.
                    Intent activityIntent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.downloadActivityClz);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        notification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 101, activityIntent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        notification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 101, activityIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    // Id 100001 is the one slot used by the progress, Wi-Fi and cancel cases, so
                    // each replaces what the others posted there.
                    showNotification(100001, notification);
                    break;
                }
                break;
            case 1002:
                // 1002, 1003, 1004 and 1005 each leave foreground state and remove the foreground
                // notification first.
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
                // Uses the product stored by the last 1001 command, not an extra from this intent.
                Product_Info noWifiProductInfo = DownloadProductManager.INSTANCE.getProductInfo(currentProductId);
                if (noWifiProductInfo != null) {
                    Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    PendingIntent wifiSettingsPendingIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getActivity(context, 104, settingIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(context, 104, settingIntent, PendingIntent.FLAG_ONE_SHOT);
                    String title = noWifiProductInfo.getProduct_name();
                    if (noWifiProductInfo.getProduct_number() > 0) {
                        title = new StringBuilder().append(title).append(" - ").append(EpisodeFormatter.formatNumber(noWifiProductInfo.getProduct_number())).toString();
                    }
                    String description = ResourceUtils.getString(R.string.download_notification_no_wifi_desc);
                    NotificationCompat.Builder noWifiBuilder = new NotificationCompat.Builder(context, "VIU_DOWNLOAD");
                    noWifiBuilder.setContentTitle(title);
                    noWifiBuilder.setContentText(description);
                    noWifiBuilder.setSmallIcon(R.drawable.viu_logo_notification);
                    noWifiBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    noWifiBuilder.setStyle(new NotificationCompat.BigTextStyle());
                    noWifiBuilder.addAction(R.drawable.btn_transparent, ResourceUtils.getString(R.string.download_notification_btn_go_to_wifi_setting), wifiSettingsPendingIntent);
                    Notification noWifiNotification = noWifiBuilder.build();
                    // The tap and the action button both open Wi-Fi settings; FLAG_AUTO_CANCEL
                    // dismisses the notification on tap.
                    noWifiNotification.contentIntent = wifiSettingsPendingIntent;
                    noWifiNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    showNotification(100001, noWifiNotification);
                    break;
                }
                break;
            case 1003:
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
                // The manager can still be null here when showNotification has never run in this
                // process.
                if (notificationManager != null) {
                    notificationManager.cancel(100001);
                    break;
                }
                break;
            case 1004:
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
                // As in 1002, the product comes from the stored id.
                Product_Info completedProductInfo = DownloadProductManager.INSTANCE.getProductInfo(currentProductId);
                if (completedProductInfo != null) {
                    String completeTitle = ResourceUtils.getString(R.string.download_notification_download_complete);
                    String completeText = completedProductInfo.getProduct_name();
                    if (completedProductInfo.getProduct_number() > 0) {
                        completeText = new StringBuilder().append(completeText).append(" - ").append(EpisodeFormatter.formatNumber(completedProductInfo.getProduct_number())).toString();
                    }
                    NotificationCompat.Builder completeBuilder = new NotificationCompat.Builder(context, "VIU_DOWNLOAD");
                    completeBuilder.setContentTitle(completeTitle);
                    completeBuilder.setContentText(completeText);
                    completeBuilder.setSmallIcon(R.drawable.viu_logo_notification);
                    completeBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    Notification completeNotification = completeBuilder.build();
                    completeNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    Intent completeActivityIntent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.downloadActivityClz);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        completeNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 102, completeActivityIntent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        completeNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 102, completeActivityIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    // The progress slot is cleared and the completion notice is posted under the
                    // product id, so notices for different products can be shown together.
                    if (notificationManager != null) {
                        notificationManager.cancel(100001);
                    }
                    showNotification(currentProductId, completeNotification);
                    Integer finishedProductId = completedProductInfo.product_id;
                    // Tracker state is cleared only when its current product is the one that
                    // finished; the Integer id is unboxed for the comparison.
                    if (DownloadStateTracker.currentProductId == finishedProductId.intValue()) {
                        DownloadStateTracker.stateByProductId.remove(finishedProductId);
                        DownloadStateTracker.currentProductId = -1;
                        break;
                    }
                }
                break;
            case 1005:
                // Unlike 1002 and 1004, the error case reads the product id from the intent. It
                // clears the shared id and the progress slot only when that id matches the current
                // download.
                int errorProductId = intent.getIntExtra("product_id", -1);
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
                if (errorProductId == currentProductId) {
                    currentProductId = -1;
                    if (notificationManager != null) {
                        notificationManager.cancel(100001);
                    }
                }
                Product_Info errorProductInfo = DownloadProductManager.INSTANCE.getProductInfo(errorProductId);
                // The error notice is posted only when the product's download state is 5;
                // otherwise only the clearing above takes effect.
                if (errorProductInfo != null && errorProductInfo.getDownload_state() == 5) {
                    BaseApplication errorContext = BaseApplication.instance;
                    String errorTitle = ResourceUtils.getString(R.string.download_notification_download_error);
                    String errorText = errorProductInfo.getProduct_name();
                    if (errorProductInfo.getProduct_number() > 0) {
                        errorText = new StringBuilder().append(errorText).append(" - ").append(EpisodeFormatter.formatNumber(errorProductInfo.getProduct_number())).toString();
                    }
                    NotificationCompat.Builder errorBuilder = new NotificationCompat.Builder(errorContext, "VIU_DOWNLOAD");
                    errorBuilder.setContentTitle(errorTitle);
                    errorBuilder.setContentText(errorText);
                    errorBuilder.setSmallIcon(R.drawable.viu_logo_notification);
                    errorBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    Notification errorNotification = errorBuilder.build();
                    errorNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    Intent errorActivityIntent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.downloadActivityClz);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        errorNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 103, errorActivityIntent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        errorNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 103, errorActivityIntent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    showNotification(errorProductId, errorNotification);
                    break;
                }
                break;
            case 1006:
                int progressProductId = intent.getIntExtra("product_id", -1);
                // Without a builder from an earlier 1001 there is nothing to update, so the
                // command returns at once.
                if (notificationBuilder != null) {
                    Product_Info progressProductInfo = DownloadProductManager.INSTANCE.getProductInfo(progressProductId);
                    if (progressProductInfo != null) {
                        int cts = progressProductInfo.getCurrent_download_ts();
                        int ts = progressProductInfo.getTotal_ts();
                        if (cts == ts && notificationManager != null) {
                            notificationManager.cancel(100001);
                        }
                        // Same integer percentage as in 1001; a zero total shows 0%.
                        int progressPercent = ts == 0 ? 0 : (cts * 100) / ts;
                        String progressDescription = progressPercent + "%";
                        // The size estimate uses the same long arithmetic as 1001 and needs a
                        // nonzero total size and segment count.
                        if (progressProductInfo.total_size != 0 && ts != 0) {
                            progressDescription = new StringBuilder().append(progressDescription).append(" (").append(StringUtils2.formatSize((((long) cts) * progressProductInfo.total_size) / ((long) ts))).append("/").append(StringUtils2.formatSize(progressProductInfo.total_size)).append(")").toString();
                        }
                        // Only the progress, text, flags and tap target change; the title and
                        // pause action come from the builder set in 1001.
                        notificationBuilder.setProgress(100, progressPercent, false);
                        notificationBuilder.setContentText(progressDescription);
                        Notification progressNotification = notificationBuilder.build();
                        progressNotification.flags = Notification.FLAG_NO_CLEAR;
                        Intent progressActivityIntent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.downloadActivityClz);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Request code 101 matches the one used in 1001, so both share one
                            // PendingIntent.
                            progressNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 101, progressActivityIntent, PendingIntent.FLAG_MUTABLE);
                        } else {
                            progressNotification.contentIntent = PendingIntent.getActivity(BaseApplication.instance, 101, progressActivityIntent, PendingIntent.FLAG_ONE_SHOT);
                        }
                        showNotification(100001, progressNotification);
                        break;
                    } else {
                        break;
                    }
                } else {
                    return super.onStartCommand(intent, flags, startId);
                }
        }
        // Every handled command ends here and returns the default result of
        // Service.onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }
}
