/*
 * Runnable that creates a new NetworkChangeDialog and shows it each time it runs.
 */
package com.gallelio.pad.ui.receiver;

import com.dratatix.tv.lib.view.dialog.NetworkChangeDialog;

public final class NetworkDialogTask implements Runnable {
    @Override
    public final void run() {
        new NetworkChangeDialog().showDialog();
    }
}
