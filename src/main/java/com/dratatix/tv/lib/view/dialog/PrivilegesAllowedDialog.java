/*
 * Non-cancelable error dialog built on a non-null activity. The title formats the error code into
 * an error-title string, and the description is picked by type and code. Type 1, the default,
 * covers codes E001 to E003 and finishes the activity on OK. Type 2 covers E005 and only closes
 * the dialog.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;

public class PrivilegesAllowedDialog extends BaseDialog {

    public PrivilegesAllowedDialog(String errorCode) {
        context = AppBaseActivity.getNoNullActivity();
        int type = 1;
        initDialog(errorCode, type);
    }

    public PrivilegesAllowedDialog(String errorCode, int type) {
        context = AppBaseActivity.getNoNullActivity();
        initDialog(errorCode, type);
    }

    private void initDialog(String errorCode, int type) {
        dialog = new Dialog(context, R.style.SynPstDialog);
        View contentView = View.inflate(BaseApplication.instance, R.layout.dialog_privileges_tips, null);
        dialog.setContentView(contentView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvDescription = contentView.findViewById(R.id.tv_desc);

        String strTitle = String.format(context.getString(R.string.error_message_title_error), errorCode);

        // Stays empty for any code the chosen type does not list, and for types other than 1 and
        // 2, so only the title carries a message. Example: type 2 with E001 gives an empty
        // description.
        String strDescription = "";
        if (type == 1) {
            // errorCode must be non-null for types 1 and 2, because a String switch throws
            // NullPointerException on null.
            switch (errorCode) {
                case "E001":
                    strDescription = context.getString(R.string.error_message_E001_PLAN_CONCURRENCY_LIMIT_EXHAUSTED);
                    break;
                case "E002":
                    strDescription = context.getString(R.string.error_message_E002_TITLE_SIMULTANEOUS_LIMIT_EXHAUSTED);
                    break;
                case "E003":
                    strDescription = context.getString(R.string.error_message_E003_CONTENT_PROVIDER_LIMIT_EXHAUSTED);
                    break;
                default:
                    break;
            }
        } else if (type == 2) {
            switch (errorCode) {
                case "E005":
                    strDescription = context.getString(R.string.error_message_E005_DOWNLOAD_TITLE_SIMULTANEOUS_LIMIT_EXHAUSTED);
                    break;
            }
        }
        tvTitle.setText(strTitle);
        tvDescription.setText(strDescription);


        View btnFinish = contentView.findViewById(R.id.btn_ok);
        // The lambda captures type. For type 1 the dialog closes first and then the hosting
        // activity finishes.
        btnFinish.setOnClickListener((v) -> {
            closeDialog();
            if (type == 1) {
                context.finish();
            }
        });
    }
}
