/*
 * Completes the startup step named "universal login" if StartupManager returns it;
 * VipTransferActivity posts this 500 ms after finishing.
 */
package com.gallelio.pad.ui.activity.vip;

import unnamed.StartupManager;
import unnamed.BaseTask;

public final class UniversalLoginDismissTask implements Runnable {
    @Override
    public final void run() {
        final BaseTask task = StartupManager.findStep("universal login");
        if (task != null) {
            task.complete();
        }
    }
}
