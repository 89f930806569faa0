/*
 * Result dialog shown after a subscription cancellation attempt, with a given title, a given
 * message and a single Done button. Closing it on a phone also posts a ShareHelper event on the
 * default greenrobot EventBus for its subscribers.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ShareHelper;

public class CancelSubResultDialog extends BaseDialog {

    private String title;
    private String tips;

    public CancelSubResultDialog(String title, String tips) {
        // Built on the activity from getNoNullActivity. Both texts are stored before initDialog
        // reads them.
        context = AppBaseActivity.getNoNullActivity();
        this.title = title;
        this.tips = tips;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.SynPstDialog);
        // Not cancelable, so on a phone the event is posted when the user taps Done.
        dialog.setCancelable(false);

        View view = View.inflate(BaseApplication.instance, R.layout.dialog_cancel_sub_result, null);
        dialog.setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTitle.setText(title);
        tvTips.setText(tips);

        View btnDone = view.findViewById(R.id.btn_done);
        btnDone.setOnClickListener((v) -> {
            closeDialog();
        });

    }

    @Override
    public void closeDialog() {
        super.closeDialog();

        if (BaseApplication.isPhone()) {
            // The event is posted only after the dialog has been closed.
            EventBus.getDefault().post(new ShareHelper());

        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }
}
