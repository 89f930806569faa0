/*
 * Simple notice dialog on the current activity with an optional title, a message and one OK
 * button. OK and back both close it and then call the optional listener, so callers are told of a
 * close by either path.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.StringUtils2;

public class NoticeDialog extends BaseDialog {

    /**
     * Called after the dialog has been closed by OK or by back.
     */
    public interface NoticeDialogListener {
        void onDialogClosed();
    }

    public NoticeDialog(String title, String strNotice, NoticeDialogListener listener) {
        context = AppBaseActivity.getCurrentActivity();
        initDialog(title, strNotice, listener);
    }

    private void initDialog(String title, String strNotice, final NoticeDialogListener listener) {
        // With no current activity, the method returns before creating anything and leaves dialog
        // as it was.
        if (context == null) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog);
        View contentView = View.inflate(BaseApplication.instance, R.layout.dialog_notice, null);
        dialog.setContentView(contentView);

        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // A null or empty title leaves the layout's own title text in place. The null check also
        // allows a layout without that view.
        if (!StringUtils2.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }

        TextView tvNotice = contentView.findViewById(R.id.tv_notice);
        tvNotice.setText(strNotice);

        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                if (listener != null) {
                    listener.onDialogClosed();
                }
            }
        });

        // Not cancelable, so back only acts through the key listener below, which closes and
        // notifies just as OK does.
        dialog.setCancelable(false);

        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    closeDialog();
                    if (listener != null) {
                        listener.onDialogClosed();
                    }
                    return true;
                }

                return false;
            }
        };
        dialog.setOnKeyListener(keylistener);
    }
}
