/*
 * Completes the "ad colony" startup step when that step exists and its state is 1; any other state
 * leaves it alone.
 */
package com.gallelio.pad.ui.activity;

import unnamed.BaseTask;
import unnamed.StartupManager;

public final class ColonyAdRunnable implements Runnable {
    @Override
    public final void run() {
        BaseTask task = StartupManager.findStep("ad colony");
        if (task != null) {
            if (1 == task.state) {
                task.complete();
            }
        }
    }
}
