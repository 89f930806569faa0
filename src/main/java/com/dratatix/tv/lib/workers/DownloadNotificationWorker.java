/*
 * Turns download events into system notifications from a WorkManager worker. doWork reads a state
 * code and a product id from its input data and looks the product up through
 * DownloadProductManager. It then posts, updates or cancels the notification whose id is that
 * product id. Progress builders are cached per product in a static map, so later progress events
 * only change the bar and the text. The notification manager and the pause receiver are also
 * static: the constructor sets them up lazily, and cancelNotification tears both down together.
 */
package com.dratatix.tv.lib.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.core.app.NotificationCompat;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.receiver.DownloadNotificationReceiver;
import com.gallelio.pad.R;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseApplication;
import unnamed.StringAndThrowUtils;
import unnamed.CommonUtils;
import unnamed.DownloadProductManager;
import unnamed.DownloadStateTracker;
import unnamed.EpisodeFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class DownloadNotificationWorker extends Worker {

    /**
     * Shared by every worker instance and keyed by product id, so the pause action and title built
     * once are reused across progress events. Entries are removed only in
     * showCompleteNotification.
     */
    public static final ConcurrentHashMap<Integer, NotificationCompat.Builder> builders = new ConcurrentHashMap<>();
    /**
     * Static and lazily filled. cancelNotification sets it back to null, and postNotification or
     * the next constructor fetches it again.
     */
    public static NotificationManager notificationManager;
    /**
     * The single runtime receiver for the pause broadcast. It is null whenever it is not
     * registered, which lets the constructor tell whether registration is needed.
     */
    public static DownloadNotificationReceiver receiver;
    /**
     * Taken from the application singleton rather than the worker's context, so receiver
     * registration and PendingIntents are tied to the application, not to this worker.
     */
    public final BaseApplication appContext;

    public DownloadNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        appContext = BaseApplication.instance;

        // Runs once while the static manager is null, and again after cancelNotification clears
        // it. Recreating a channel with the same id is allowed, so repeating this is harmless.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android 8. The id must match the "VIU_DOWNLOAD" passed to
            // every NotificationCompat.Builder, and low importance keeps progress updates silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "VIU_DOWNLOAD";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Registration happens only while the static is null. After cancelNotification unregisters
        // the receiver, the next constructed worker registers it again.
        if (receiver == null) {
            receiver = new DownloadNotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.gallelio.download.pause");

            // From Android 14 a runtime receiver must declare whether it is exported. Not exported
            // limits it to broadcasts sent from this app, which is where the pause PendingIntent
            // comes from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Builds a progress builder with a pause action, the title and the current percentage. Callers
     * cache it in builders and only change its progress and text later.
     */
    public final NotificationCompat.Builder buildProgressNotification(Product_Info info) {
        Intent pauseIntent = new Intent("com.gallelio.download.pause");
        pauseIntent.putExtra("currentProductId", info.getProduct_id());

        // A per-product request code keeps each product's pause PendingIntent separate. Intents
        // that differ only in extras would otherwise resolve to one PendingIntent carrying the
        // first product's id. A null id falls back to 100.
        int requestCode = info.getProduct_id() != null ? info.getProduct_id() : 100;
        PendingIntent pauseIntentPending;

        // From Android 12, every PendingIntent must state its mutability. Older versions use
        // FLAG_UPDATE_CURRENT, so the cached intent can fire more than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pauseIntentPending = PendingIntent.getBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pauseIntentPending = PendingIntent.getBroadcast(appContext, requestCode, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String title = info.getProduct_name();
        // Products with a number above zero get " - " and the formatted number appended. Zero or
        // negative leaves just the name.
        if (info.getProduct_number() > 0) {
            title = new StringBuilder().append(title).append(" - ").append(EpisodeFormatter.formatNumber(info.getProduct_number())).toString();
        }

        int currentDownloadTS = info.getCurrent_download_ts();
        int totalTS = info.getTotal_ts();
        // Integer percentage, with the multiplication first so the division does not truncate to
        // zero. For example, 37 of 150 segments gives 3700 / 150 = 24. A zero total yields 0
        // instead of dividing by zero.
        int percent = totalTS == 0 ? 0 : 100 * currentDownloadTS / totalTS;

        NotificationCompat.Builder build = new NotificationCompat.Builder(appContext, "VIU_DOWNLOAD");
        build.setSmallIcon(R.drawable.viu_logo_notification);
        build.setPriority(NotificationCompat.PRIORITY_MAX);
        build.addAction(R.drawable.btn_transparent, ResourceUtils.getString(R.string.common_pause), pauseIntentPending);

        String description = percent + "%";

        // 计算已下载大小
        if (info.total_size != 0 && totalTS != 0) {
            // The downloaded size is estimated from the segment ratio. For example, total_size
            // 300000000 with 37 of 150 segments gives 74000000. The text is added only when both
            // the size and the segment total are known.
            long completedSize = info.total_size * currentDownloadTS / totalTS;
            description = CommonUtils.appendToBuilder(description, " (")
                    .append(StringUtils2.formatSize(completedSize))
                    .append("/")
                    .append(StringUtils2.formatSize(info.total_size))
                    .append(")")
                    .toString();
        }

        build.setContentTitle(title);
        build.setProgress(100, percent, false);
        build.setContentText(description);

        return build;
    }

    /**
     * Replaces the product's notification with a tappable "complete" one. It does nothing if the
     * product cannot be found.
     */
    public final void showCompleteNotification(int product_id) {
        Product_Info info = DownloadProductManager.INSTANCE.getProductInfo(product_id);

        if (info != null) {
            // Dropping the cached builder means a later start event for the same id builds a fresh
            // progress builder instead of reusing stale text.
            builders.remove(product_id);

            String downloadCompleteTitle = ResourceUtils.getString(R.string.download_notification_download_complete);
            String productName = info.getProduct_name();
            if (info.getProduct_number() > 0) {
                productName = new StringBuilder().append(productName).append(" - ").append(EpisodeFormatter.formatNumber(info.getProduct_number())).toString();
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "VIU_DOWNLOAD");
            builder.setContentTitle(downloadCompleteTitle);
            builder.setContentText(productName);
            builder.setSmallIcon(R.drawable.viu_logo_notification);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            Notification notification = builder.build();

            // Plain assignment replaces any flags the builder set. Auto-cancel removes the
            // notification once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // 点击通知后的Intent
            Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("viu://download_list"));
            // Request codes 101 to 104 differ per notification kind, so the complete, error,
            // progress and wifi intents do not replace one another.
            int requestCode = 102;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_ONE_SHOT);
            }

            // cancelNotification also clears the static manager and unregisters the pause
            // receiver. postNotification then fetches the manager again, while the receiver stays
            // unregistered until another worker is constructed.
            cancelNotification(product_id);
            postNotification(product_id, notification);

            // 重置 StateTracker 状态
            if (DownloadStateTracker.currentProductId == info.product_id) {
                DownloadStateTracker.stateByProductId.remove(info.product_id);
                DownloadStateTracker.currentProductId = -1;
            }
        }
    }

    @Override
    public final Result doWork() {
        // Without input data there is no state or product to act on, so the work is reported as
        // failed.
        if (getInputData() == null) {
            return Result.failure();
        }

        // 获取通知状态和产品ID
        int state = getInputData().getInt("notification_state", -1);
        // Missing keys default to -1. A state of -1 falls to the default branch and the work still
        // succeeds.
        int product_id = getInputData().getInt("product_id", -1);

        // 根据不同的状态进行处理
        switch (state) {
            // 下载等待wifi
            case 1002:
                // Waiting-for-wifi case: posts a notification whose tap and button both open the
                // system wifi settings. An unknown product posts nothing.
                Product_Info product_info = DownloadProductManager.INSTANCE.getProductInfo(product_id);
                if (product_info != null) {
                    // 跳转系统设置页面
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    PendingIntent pendingIntent;
                    int requestCode = 104;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(appContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(appContext, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    String title = product_info.getProduct_name();
                    if (product_info.getProduct_number() > 0) {
                        title = new StringBuilder().append(title).append(" - ").append(EpisodeFormatter.formatNumber(product_info.getProduct_number())).toString();
                    }

                    String description = ResourceUtils.getString(R.string.download_notification_no_wifi_desc);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "VIU_DOWNLOAD");
                    builder.setContentTitle(title);
                    builder.setContentText(description);
                    builder.setSmallIcon(R.drawable.viu_logo_notification);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setStyle(new NotificationCompat.BigTextStyle());
                    builder.addAction(R.drawable.btn_transparent, ResourceUtils.getString(R.string.download_notification_btn_go_to_wifi_setting), pendingIntent);

                    Notification notification = builder.build();
                    // The same PendingIntent serves as the tap target and as the action button, so
                    // both open the wifi settings.
                    notification.contentIntent = pendingIntent;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    postNotification(product_id, notification);
                }
                break;

            case 1005:// 下载错误
                // The existing notification is removed first. The error notification is posted
                // only when the product's download_state is 5, so any other state simply leaves
                // nothing shown.
                cancelNotification(product_id);
                Product_Info error_info = DownloadProductManager.INSTANCE.getProductInfo(product_id);
                if (error_info != null) {
                    if (error_info.getDownload_state() == 5) {
                        String downloadErrorTitle = ResourceUtils.getString(R.string.download_notification_download_error);
                        String productName = error_info.getProduct_name();
                        if (error_info.getProduct_number() > 0) {
                            productName = new StringBuilder().append(productName).append(" - ").append(EpisodeFormatter.formatNumber(error_info.getProduct_number())).toString();
                        }

                        NotificationCompat.Builder errorBuilder = new NotificationCompat.Builder(appContext, "VIU_DOWNLOAD");
                        errorBuilder.setContentTitle(downloadErrorTitle);
                        errorBuilder.setContentText(productName);
                        errorBuilder.setSmallIcon(R.drawable.viu_logo_notification);
                        errorBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        Notification notification = errorBuilder.build();

                        notification.flags = Notification.FLAG_AUTO_CANCEL;

                        // 点击通知后的Intent
                        Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("viu://download_list"));
                        int requestCode = 103;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_ONE_SHOT);
                        }
                        postNotification(product_id, notification);
                    }
                }
                break;

            case 1006: // 下载中
                Product_Info downloadProductInfo = DownloadProductManager.INSTANCE.getProductInfo(product_id);

                // Progress case: reuses the cached builder, or builds and caches one if the
                // product is known. An unknown product skips the update entirely.
                NotificationCompat.Builder downloadBuilder = builders.get(product_id);
                if (downloadBuilder == null && downloadProductInfo != null) {
                    downloadBuilder = buildProgressNotification(downloadProductInfo);
                    builders.put(product_id, downloadBuilder);
                }

                if (downloadProductInfo != null) {
                    int currentDownloadTS = downloadProductInfo.getCurrent_download_ts();
                    int totalTS = downloadProductInfo.getTotal_ts();

                    // Equal counts, including both being zero, are treated as finished. The break
                    // skips the progress update because the completion notification replaces it.
                    if (currentDownloadTS == totalTS) {
                        showCompleteNotification(product_id);
                        break;
                    }

                    // Same arithmetic as in buildProgressNotification, applied to the cached
                    // builder, which keeps its original title and pause action.
                    int percent = totalTS == 0 ? 0 : 100 * currentDownloadTS / totalTS;

                    String description = StringAndThrowUtils.concatIntString(percent, "%");

                    // 计算已下载大小
                    if (downloadProductInfo.total_size != 0 && totalTS != 0) {
                        long completedSize = downloadProductInfo.total_size * currentDownloadTS / totalTS;
                        description = CommonUtils.appendToBuilder(description, " (")
                                .append(StringUtils2.formatSize(completedSize))
                                .append("/")
                                .append(StringUtils2.formatSize(downloadProductInfo.total_size))
                                .append(")")
                                .toString();
                    }

                    downloadBuilder.setProgress(100, percent, false);
                    downloadBuilder.setContentText(description);
                    Notification notification = downloadBuilder.build();
                    // OR keeps the flags the builder set and adds no-clear, so the user cannot
                    // swipe away an active download.
                    notification.flags |= Notification.FLAG_NO_CLEAR;

                    // 点击通知后的Intent
                    Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("viu://download_list"));
                    int requestCode = 101;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    postNotification(product_id, notification);
                }
                break;

            case 1001: // 开始下载
                Product_Info startProductInfo = DownloadProductManager.INSTANCE.getProductInfo(product_id);
                if (startProductInfo != null) {
                    // Start case: posts the progress notification, building and caching it on
                    // first use so later progress events find it.
                    NotificationCompat.Builder startBuilder = builders.get(product_id);
                    if (startBuilder == null) {
                        startBuilder = buildProgressNotification(startProductInfo);
                        builders.put(product_id, startBuilder);
                    }

                    Notification notification = startBuilder.build();
                    // Plain assignment sets no-clear as the only flag, unlike the OR used in the
                    // progress case.
                    notification.flags = Notification.FLAG_NO_CLEAR;

                    // 点击通知后的Intent
                    Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("viu://download_list"));
                    int requestCode = 101;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        notification.contentIntent = PendingIntent.getActivity(appContext, requestCode, clickIntent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    postNotification(product_id, notification);
                }
                break;

            case 1004: // 下载完成
                // Completion goes through the same path as a progress event that reaches the last
                // segment.
                showCompleteNotification(product_id);
                break;

            case 1003: // 下载取消
                // Cancelling removes the notification and also tears down the shared manager and
                // receiver. The cached builder stays in builders.
                cancelNotification(product_id);
                break;

            default:
                break;
        }

        // Every handled or unknown state ends here as success. Only missing input data fails.
        return Result.success();
    }

    public final void cancelNotification(int id) {
        // Locks on the class because the manager and receiver are static and shared by every
        // worker that may run at the same time.
        synchronized (DownloadNotificationWorker.class) {
            if (notificationManager != null) {
                notificationManager.cancel(id);
                notificationManager = null;
            }

            if (receiver != null) {
                appContext.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    public final void postNotification(int notificationId, Notification notification) {
        // Needed because cancelNotification may have cleared the static manager before this call.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Any failure from notify is swallowed, so a posting error never turns the work into a
        // failure or a retry.
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            // 发送通知失败时忽略
        }
    }
}
