/*
 * Shows a single app-exit confirmation dialog. OK finishes every activity through the base
 * activity and then ends the process; Cancel only dismisses the dialog. A static flag is set when
 * show opens a dialog and cleared by the dismiss listener, so no second copy opens while one is
 * up.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;

public class ExitConfirmDialog {

    /**
     * Static, so the guard applies to every screen that calls show, not just one context.
     */
    public static boolean isExitDialogShowing = false;

    private static Dialog initDialog(Context context) {

        final Dialog confirmDialog = new Dialog(context, R.style.dialog);
        View contentView = View.inflate(context, R.layout.dialog_confirm_exit, null);
        confirmDialog.setContentView(contentView);

        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBaseActivity.finishAll();
                // Runs after finishAll, so activities are asked to finish before the process exits
                // with status 0.
                System.exit(0);
            }
        });

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });


        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isExitDialogShowing = false;

            }
        });
        return confirmDialog;
    }

    public static void show(Context context) {
        if (isExitDialogShowing) return;
        initDialog(context).show();
        isExitDialogShowing = true;
    }
}
