/*
 * Builds a system notification from the start intent's "title", "body" and "notificationNum"
 * extras and a parcelable "IntentAction" click target, then posts it from a one-shot Timer. The
 * notification number is used both as the PendingIntent request code and as the notification id,
 * so a second start with the same number replaces the first. When AppBaseActivity reports no
 * activity, posting is put off by 5 to 10 minutes; otherwise the delay is zero. The timer task
 * posts the notification, stops this start request and cancels its own timer. Any exception during
 * setup, including a null intent, stops the request at once.
 */
package com.dratatix.tv.lib.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;

import com.gallelio.pad.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppBaseActivity;
import unnamed.NotificationBuilder;

public class NotificationService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only driven through start
        // requests.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            final Context ctx = getApplicationContext();

            // 如果是Push Message的话就会带的内容
            String title = intent.getStringExtra("title");
            String contentText = intent.getStringExtra("body");
            // Defaults to 0 when the extra is missing, so such notifications share id 0 and
            // replace one another.
            final int notificationNum = intent.getIntExtra("notificationNum", 0);

            // 点击后跳转的界面
            final Intent IntentAction = intent.getParcelableExtra("IntentAction");

            NotificationManager notificationManager =
                    (NotificationManager) ctx.
                            getSystemService(ctx.NOTIFICATION_SERVICE);

            final PendingIntent contentIntent;
            // From Android 12 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
            // puts the new extras into an existing PendingIntent that has the same request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(ctx, notificationNum, IntentAction,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(ctx, notificationNum, IntentAction,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Resources res = ctx.getResources();
            // The cast assumes the launcher drawable is a BitmapDrawable. Any other type throws
            // ClassCastException, which the catch below turns into stopSelf.
            Bitmap notifyIcon = ((BitmapDrawable) res.getDrawable(R.drawable.ic_launcher)).getBitmap();

            NotificationBuilder builder = new NotificationBuilder(ctx, null);
            builder.setLargeIcon(notifyIcon);

            builder.baseNotification.icon = R.drawable.viu_logo_notification;

            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(contentText);

            builder.contentIntent = contentIntent;

            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

            final Notification notification = builder.build();

            //设置声音
            notification.defaults |= Notification.DEFAULT_SOUND;
            // This is an assignment, not an OR, so any flags set by build() are replaced and only
            // FLAG_AUTO_CANCEL is left.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            //发送通知
            long delayMS = 0;
            if (!AppBaseActivity.hasActivity()) {
                // nextInt(6) returns 0 to 5, so the delay is 5 to 10 minutes. For example, 3 gives
                // (5 + 3) * 60 * 1000 = 480000 ms.
                delayMS = (5 + new Random().nextInt(6)) * 60 * 1000; // 5mins ~ 10mins from now
            }

            // Timer runs the task on its own background thread. Cancelling it inside the task ends
            // that thread after the single run.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public final void run() {
                    notificationManager.notify(notificationNum, notification);
                    // stopSelf(startId) stops the service only if no newer start request has
                    // arrived, so a later pending notification keeps it alive.
                    stopSelf(startId);
                    timer.cancel();
                }
            };
            timer.schedule(timerTask, delayMS);

        } catch (Exception e) {
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
