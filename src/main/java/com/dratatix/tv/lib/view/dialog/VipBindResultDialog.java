/*
 * Shows the result of binding a VIP code in a non-cancelable dialog and leaves page closing to the
 * subclass. show stores the success flag and builds a fresh Dialog on each call. Both the OK
 * button and the back key dismiss it, send user-state code 1 when the bind succeeded, and then
 * call closeCurrentPage, in that order.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.UserManagerState;
import unnamed.StringUtils2;
import unnamed.BaseApplication;

//vip码绑定结果提示弹框
public abstract class VipBindResultDialog {
    /**
     * Replaced on each show call that passes the message check.
     */
    private Dialog dialog;
    /**
     * Read when the dialog is closed, not when it is built, so it holds the value from the latest
     * show call.
     */
    private boolean isSuccess;

    /**
     * Called after every close by OK or back, whether the bind succeeded or failed.
     */
    public abstract void closeCurrentPage();

    private void initDialog(String message, String title, Activity activity) {
        dialog = new Dialog(activity, R.style.dialog);
        View view = View.inflate(BaseApplication.context, R.layout.dialog_vip_bind_result, null);
        dialog.setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // When the given title is empty, the title stays as the layout defines it.
        if (!StringUtils2.isEmpty(title) && tvTitle != null)
            tvTitle.setText(title);
        TextView tvNotice = view.findViewById(R.id.tv_notice);
        if (StringUtils2.isEmpty(message))
            message = " ";
        tvNotice.setText(message);

        View btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isSuccess) {
                    UserManagerState.Companion.sendUserStateBroadcast(1);
                }
                closeCurrentPage();
            }
        });

        // Not cancelable, so the key listener below is the only back-key path, and it runs the
        // same steps as the OK button.
        dialog.setCancelable(false);
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Only the first event of a held back key closes the dialog. Repeats and
                        // other keys return false and go to the dialog's default handling.
                        if (keyEvent.getRepeatCount() == 0) {
                            dialogInterface.dismiss();
                            if (isSuccess) {
                                UserManagerState.Companion.sendUserStateBroadcast(1);
                            }
                            closeCurrentPage();
                            return true;
                        }
                }
                return false;
            }
        };
        dialog.setOnKeyListener(keyListener);
    }

    public void show(boolean isSuccess, String message, String title, Activity activity) {
        // An empty message does nothing: no dialog, no broadcast, and isSuccess keeps its earlier
        // value.
        if (!StringUtils2.isEmpty(message)) {
            this.isSuccess = isSuccess;
            initDialog(message, title, activity);

            if (dialog != null)
                dialog.show();
        }
    }

}
