/*
 * Polls connectivity once a second on a background thread started in onCreate and publishes it
 * through WifiManager's static setters: a Wi-Fi flag plus a net state of 1 for Wi-Fi, 2 for mobile
 * and 0 for none. onDestroy clears the shared running flag, and the loop ends at its next check.
 */
package com.dratatix.tv.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dratatix.tv.lib.function.bigscreen.WifiManager;

import unnamed.NetworkUtils3;

public class TimerService extends Service {
    /**
     * Volatile, so the polling thread sees the false written by onDestroy on the main thread.
     */
    public volatile boolean running = false;

    public TimerService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        NetStateThread netStateThread = new NetStateThread();
        netStateThread.start();

        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        running = false;
        super.onDestroy();
    }

    public final class NetStateThread extends Thread {
        @Override
        public final void run() {
            running = true;
            while (running) {
                try {
                    Thread.sleep(1000);

                    WifiManager.setWifi(NetworkUtils3.isWifiConnected());
                    // Wi-Fi takes precedence over mobile when both report connected.
                    if (NetworkUtils3.isWifiConnected()) {
                        WifiManager.setNetState(1);
                    } else if (NetworkUtils3.isMobileConnected()) {
                        WifiManager.setNetState(2);
                    } else {
                        WifiManager.setNetState(0);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps polling while running stays
                    // true.
                    e.printStackTrace();
                }
            }
        }
    }
}
