/*
 * Handles the install referrer broadcast in two steps. It first passes the same context and intent
 * to every other receiver in this app that is declared for that action, then sends the referrer
 * extra to QxStatLib.
 */
package com.sysato.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

public class InstallReferenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = "com.android.vending.INSTALL_REFERRER";
        if (action.equals(intent.getAction())) {
            PackageManager pm = context.getPackageManager();
            // Receivers are found through the package manager, so only receivers declared for this
            // action are reached.
            final List<ResolveInfo> activities = pm.queryBroadcastReceivers(new Intent(action), 0);
            // Forward the broadcast to the app's other receivers of the same action
            for (ResolveInfo rf : activities) {
                if (rf.activityInfo.packageName.equals(context.getPackageName())) {
                    // This class is skipped so it does not call itself. Each match is created by
                    // reflection, and a failure in one is ignored so the rest still run.
                    if (!InstallReferenceReceiver.this.getClass().getName().equals(rf.activityInfo.name)) {
                        try {
                            BroadcastReceiver br = (BroadcastReceiver) Class.forName(rf.activityInfo.name)
                                    .newInstance();
                            br.onReceive(context, intent);
                        } catch (Throwable e) {
                        }
                    }
                }
            }

            Bundle bundle = intent.getExtras();

            // With no extras the referrer is an empty string, while a bundle without the key gives
            // null.
            String referrer = bundle != null ? bundle.getString("referrer") : "";
            
            QxStatLib.sendTrackingInstallReferrer(context, referrer);
        }
    }
}
