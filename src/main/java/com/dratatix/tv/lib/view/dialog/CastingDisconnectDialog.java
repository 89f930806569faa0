/*
 * Notice that cannot be dismissed by back or outside taps; it shows a given message about casting
 * disconnecting and has one OK button. Confirming first calls the optional IConfirmListener and
 * then closes the dialog.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ConfirmClickListener;

public class CastingDisconnectDialog extends BaseDialog {

    public IConfirmListener listener;
    private String message;

    public CastingDisconnectDialog(String message) {
        this.message = message;
        context = AppBaseActivity.getNoNullActivity();
        initDialog();
    }

    /**
     * Static entry point that lets code outside this class run the private confirm handling for a
     * given dialog.
     */
    public static void onConfirmClick(CastingDisconnectDialog dialog, View view) {
        dialog.handleConfirm(view);
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(BaseApplication.instance, R.layout.dialog_disconnect_tips, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(message);
        View btnOk = view.findViewById(R.id.btn_ok);
        // The click is routed through a ConfirmClickListener that holds this dialog.
        btnOk.setOnClickListener(new ConfirmClickListener(this, 0));
    }

    private void handleConfirm(View view) {
        // A null listener is allowed; the dialog still closes.
        if (listener != null) {
            listener.confirmClick();
        }
        closeDialog();
    }

    /**
     * Returns false when no window was built.
     */
    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setListener(IConfirmListener listener) {
        this.listener = listener;
    }

    public interface IConfirmListener {
        void confirmClick();
    }
}
