/*
 * Asks whether to leave the redeem process, using a title with stay and leave buttons. The
 * subclass decides what leaving does through onLeaveBtnPress. Stay has no listener, so it only
 * closes the dialog.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import android.app.Activity;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

import unnamed.ResourceUtils;

public abstract class RedeemExitConfirmDialog{

    private Activity context;

    public abstract void onLeaveBtnPress();

    public RedeemExitConfirmDialog(Activity activity) {
        this.context = activity;
    }

    public void showDialog(){
        new ViuDialog.Builder(context)
                .setTitle(ResourceUtils.getString(R.string.redeem_leave_process_title))
                .setCancelButtonText(ResourceUtils.getString(R.string.redeem_leave_process_button_stay))
                .setConfirmButtonText(ResourceUtils.getString(R.string.redeem_leave_process_button_leave))
                .setConfirmListener(v -> {
                    // Runs before ViuDialog closes the dialog.
                    onLeaveBtnPress();
                })
                .build()
                .showDialog();
    }

}
