package com.gallelio.pad.ui.activity;

import unnamed.BaseTask;
import unnamed.DialogState;

/**
 * Stops the "ad colony" step only while its status is still 1.
 */
public final class ColonyAdRunnable implements Runnable {
    @Override
    public final void run() {
        BaseTask task = DialogState.findStep("ad colony");
        if (task != null) {
            if (1 == task.status) {
                task.stop();
            }
        }
    }
}
