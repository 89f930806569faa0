/*
 * Full-screen, non-cancelable "no service" dialog built on whichever non-null activity the base
 * activity returns. Try again closes it and logs out. The download-list button starts the
 * platform's download list with an is_no_service extra. Back opens the shared exit confirmation
 * instead of closing the dialog, and showDialog and closeDialog only defer to the base dialog.
 */
package com.dratatix.tv.lib.view.dialog;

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
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class NoServiceDialog extends BaseDialog {

    public NoServiceDialog() {
        context = AppBaseActivity.getNoNullActivity();

        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.NoServiceDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = ResourceUtils.inflate(R.layout.dialog_no_service);
        // MATCH_PARENT in both directions is set on the view, passed to setContentView and set
        // again on the window below, so the layout fills the screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        dialog.setContentView(contentView, params);

        contentView.findViewById(R.id.ll_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                AppUrlHelper.logout();
            }
        });

        contentView.findViewById(R.id.ll_download_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadList();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOwnerActivity(context);

        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener sees both the press and the release of back, each with repeat count
                // 0, so show may be called twice. ExitConfirmDialog's showing flag turns the
                // second call into a no-op. Held-key repeats fall through, and because the dialog
                // is not cancelable they close nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    ExitConfirmDialog.show(context);

                    return true;
                }

                return false;
            }
        };
        dialog.setOnKeyListener(keylistener);

        dialog.setCancelable(false);
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    public void showDownloadList() {

        Intent intent = new Intent();
        // Compares against the literal "pad". Any other label picks the phone action.
        if (BaseApplication.platformFlagLabel.equals("pad")) {
            intent.setAction("com.gallelio.ott.pad.downloadlist");
        } else {
            intent.setAction("com.gallelio.ott.phone.downloadlist");
        }
        // SINGLE_TOP reuses the list screen if it is already on top of its task, and NEW_TASK lets
        // it start in a new task when needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_no_service", true);
        ResourceUtils.startActivity(intent);
    }
}
