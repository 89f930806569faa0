/*
 * Shows a network change dialog on the active fragment; DemandActivity posts it from onDestroy.
 */
package com.gallelio.pad.ui.activity;

import com.dratatix.tv.lib.view.dialog.NetworkChangeDialog;

import unnamed.BaseApplication;

public final class NetworkChangeRunnable implements Runnable {

    @Override
    public final void run() {
        new NetworkChangeDialog(BaseApplication.activeFragment).showDialog();
    }

}
