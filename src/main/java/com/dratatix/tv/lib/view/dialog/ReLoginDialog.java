/*
 * Non-cancelable re-login prompt built on a non-null activity. OK and back act the same: each
 * starts the common navigation graph activity with destination extra ul_nav_graph and then closes
 * the dialog. The user can therefore leave it only by going to that graph.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class ReLoginDialog extends BaseDialog {

    public ReLoginDialog() {
        context = AppBaseActivity.getNoNullActivity();
        initDialog();
    }

    private void initDialog() {
        // A null activity means nothing is built, and dialog stays unassigned.
        if (context == null) {
            return;
        }

        dialog = new Dialog(context, R.style.SynPstDialog);
        View contentView = View.inflate(BaseApplication.instance, R.layout.dialog_re_login, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);

        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intentHome.putExtra("destination_extra", "ul_nav_graph");
                ResourceUtils.startActivity(intentHome);
                closeDialog();
            }
        });

        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only events with repeat count 0 are handled. Held-key repeats return false and,
                // since the dialog is non-cancelable, change nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    // Mirrors the OK handler, so back leads to the same screen rather than just
                    // closing the dialog.
                    Intent intentHome = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                    intentHome.putExtra("destination_extra", "ul_nav_graph");
                    ResourceUtils.startActivity(intentHome);
                    closeDialog();
                    return true;
                }

                return false;
            }
        };
        dialog.setOnKeyListener(keylistener);
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }
}
