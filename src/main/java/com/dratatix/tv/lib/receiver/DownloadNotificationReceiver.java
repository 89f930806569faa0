/*
 * Handles the pause broadcast from the download progress notification. It reads the product id
 * that DownloadNotificationService put on the intent and, when a product with that id is known,
 * asks DownloadSettings to pause it.
 */
package com.dratatix.tv.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratatix.tv.lib.domain.download.Product_Info;

import unnamed.DownloadProductManager;
import unnamed.DownloadSettings;

public class DownloadNotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // -1 stands for a missing extra; other actions are ignored.
        int currentProductId = intent.getIntExtra("currentProductId", -1);
        if ("com.gallelio.download.pause".equals(intent.getAction())) {
            Product_Info productInfo = DownloadProductManager.INSTANCE.getProductInfo(currentProductId);
            if (productInfo != null) {
                DownloadSettings.getInstance().getClass();
                DownloadSettings.pause(productInfo);
            }
        }
    }
}
