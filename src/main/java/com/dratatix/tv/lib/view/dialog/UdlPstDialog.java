/*
 * Shows a non-cancelable dialog asking whether to continue playing, and reports the user's choice
 * to the caller's Handler as an empty message: 226 for OK, and 227 for Cancel or the Back key.
 * Every exit path dismisses the dialog, and each dismissal hides the system UI again through
 * ContextTracker.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;
import unnamed.ContextTracker;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

public class UdlPstDialog {

    public static void show(Activity activity, Handler handler) {
        final Dialog cancelDialog = new Dialog(activity, R.style.SynPstDialog);
        // Turning off cancel stops Back and outside touches from closing the dialog silently; Back
        // is handled by the key listener instead, so the handler still gets 227.
        cancelDialog.setCancelable(false);
        View viewDialog = View.inflate(activity, R.layout.dialog_confirm_exit, null);
        cancelDialog.setContentView(viewDialog);
        TextView tvDesc = (TextView) ViewUtils.findChildViewById(R.id.tv_desc, viewDialog);
        tvDesc.setText(ResourceUtils.getString(R.string.video_page_continue_playing));

        viewDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(226);
                cancelDialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(227);
                cancelDialog.dismiss();
            }
        });

        cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, whether it comes from OK, Cancel or Back, so each
                // path restores the hidden system UI.
                ContextTracker.hideSystemUiAfterDialog(activity);
            }
        });

        cancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking for a repeat count of 0 means that holding Back sends only one 227
                // message. Returning true consumes the key, and any other key returns false so the
                // dialog handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    handler.sendEmptyMessage(227);
                    cancelDialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        cancelDialog.show();
    }
}
