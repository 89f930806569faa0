/*
 * Non-cancelable dialog whose only button logs the user out through the URL helper. It is built on
 * the given activity or, when that is null or not supplied, on the foreground activity. Showing it
 * also clears the application's tracking flag.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;

public class NetworkChangeDialog extends BaseDialog {

    public NetworkChangeDialog(Activity activity) {
        if (activity != null) {
            context = activity;
        } else {
            context = AppBaseActivity.getForegroundActivity();
        }

        initDialog();
    }

    public NetworkChangeDialog() {
        context = AppBaseActivity.getForegroundActivity();

        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.SynPstDialog);
        // Not cancelable, so back and outside taps do not close it. Only the OK button acts, and
        // its handler calls logout without closing the dialog here.
        dialog.setCancelable(false);
        View contentView = View.inflate(BaseApplication.instance, R.layout.dialog_on_off_net, null);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUrlHelper.logout();
            }
        });
    }



    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();

        // Cleared after the base class shows the dialog; nothing here sets it back.
        BaseApplication.isTracking = false;
    }
}
