/*
 * Builds a full-screen, non-cancelable maintenance dialog whose exit button closes it, finishes
 * all activities and ends the process, and whose second button opens a download list activity
 * chosen by platform flag. The constructor reads the screen size and the current activity before
 * initDialog builds the window; showDialog also sends a tracking event.
 */
package com.dratatix.tv.lib.view.dialog;

import unnamed.ResourceUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.DeviceUtils;
import unnamed.TrackingDimensions2;

public class MaintenanceDialog extends BaseDialog {

    /**
     * Static, so every new instance overwrites the size used by all of them.
     */
    private static int screenWidth;
    private static int screenHeight;

    public MaintenanceDialog() {
        // Must be set before initDialog, which builds the dialog and key listener on this context.
        context = AppBaseActivity.getNoNullActivity();
        int[] sizes = DeviceUtils.getScreenSize();
        screenWidth = sizes[0];
        screenHeight = sizes[1];
        initDialog();
    }

    private void initDialog() {
        dialog = new android.app.Dialog(context, R.style.dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = ResourceUtils.inflate(R.layout.maintenance_dialog);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        dialogView.setLayoutParams(layoutParams);
        dialog.setContentView(dialogView, layoutParams);
        // Closes the dialog first, then finishes every activity and terminates the process with
        // exit code 0.
        dialogView.findViewById(R.id.maintenance_dialog_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                AppBaseActivity.finishAll();
                System.exit(0);
            }
        });
        dialogView.findViewById(R.id.maintenance_dialog_download_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDownloadList();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOwnerActivity(context);
        // Back key asks for exit confirmation instead of dismissing the dialog
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // The zero repeat check opens the confirmation only once while back is held;
                // repeats return false and, with the dialog not cancelable, change nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ExitConfirmDialog.show(context);
                    return true;
                }
                return false;
            }
        };
        dialog.setOnKeyListener(keyListener);
        // Back presses and outside touches cannot dismiss it, so back is handled only by the key
        // listener above.
        dialog.setCancelable(false);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Sent after the dialog is shown, with a fixed code and the localized maintenance message.
        TrackingDimensions2.createEventFacade().screen_maintenance("900000",ResourceUtils.getString(R.string.maintenance_message));
    }

    public void showDownloadList() {
        Intent intent = new Intent();
        // Any platform flag other than "pad" gets the phone action. The flag must be non-null here.
        if (BaseApplication.platformFlagLabel.equals("pad")) {
            intent.setAction("com.gallelio.ott.pad.downloadlist");
        } else {
            intent.setAction("com.gallelio.ott.phone.downloadlist");
        }
        // NEW_TASK lets the start work from a non-activity context; SINGLE_TOP reuses the target
        // if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_no_service", true);
        ResourceUtils.startActivity(intent);
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }
}
