/*
 * Handles a start request by passing the fixed message "Notification was clicked" to
 * com.zenvoto.core.util.a.b.a. When the intent is non-null, it is then handed to four calls in
 * order. The service then stops itself, and binding returns null.
 */
package com.zenvoto.mobileengage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvoto.mobileengage.b_2;
import com.zenvoto.mobileengage.i.a_2;

public class TrackMessageOpenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        com.zenvoto.core.util.a.b.a(com.zenvoto.mobileengage.l.a.a.PUSH, "Notification was clicked");

        if (intent != null) {
            d.a(intent, com.zenvoto.mobileengage.d.c.a());
            b.a(this, intent);
            c.a(intent, new a_2(this, com.zenvoto.mobileengage.d.c.a().a()));
            b_2.a(intent);
        }

        // stopSelf(startId) stops only if no newer start request has arrived. START_NOT_STICKY
        // tells the system not to recreate the service after it is killed when no start requests
        // are pending.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
