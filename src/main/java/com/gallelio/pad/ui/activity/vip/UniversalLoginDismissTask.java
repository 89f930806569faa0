package com.gallelio.pad.ui.activity.vip;

import unnamed.DialogState;
import unnamed.BaseTask;

public final class UniversalLoginDismissTask implements Runnable {
    @Override
    public final void run() {
        final BaseTask task = DialogState.getTask("universal login");
        if (task != null) {
            task.execute();
        }
    }
}
