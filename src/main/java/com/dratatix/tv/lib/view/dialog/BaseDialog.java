package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the app's dialogs: a subclass builds {@link #dialog} over {@link #context}, and shows
 * and closes it through these methods.
 */
public abstract class BaseDialog {

    /** The activity the dialog is shown over. */
    public Activity context;
    public Dialog dialog;

    /** Shows the dialog unless it is missing, already showing, or its activity is finishing. */
    public void showDialog() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (context != null && (context.isFinishing() || context.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    /** Closes the dialog if it is showing. */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
