/*
 * Advances the startup step named "ad colony" only when it exists and its state equals 1;
 * otherwise nothing happens.
 */
package com.gallelio.pad.v2.presentation.home;

import unnamed.StartupManager;
import unnamed.BaseTask;

public final class AdColonyCheckTask implements Runnable {
    @Override
    public final void run() {
        BaseTask adColonyStep = StartupManager.findStep("ad colony");
        if (adColonyStep != null) {
            if (1 == adColonyStep.state) {
                adColonyStep.proceed();
            }
        }
    }
}
