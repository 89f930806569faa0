/*
 * Confirms that the region change succeeded, naming the country from the current AppSettings
 * country code. Dismissing it completes the startup step named change area notice, so that step
 * stays open until this dialog goes away.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.BaseTask;
import unnamed.CountryFormatter;
import unnamed.StartupManager;
import unnamed.ResourceUtils;

public class ChangeAreaSuccessDialog extends BaseDialog {

    public ChangeAreaSuccessDialog() {
        context = AppBaseActivity.getNoNullActivity();
        initDialog();
    }

    private void initDialog() {

        // Cancelable is left at the Dialog default, so back also dismisses the dialog and still
        // completes the step.
        dialog = new Dialog(context, R.style.SynPstDialog);

        View view = View.inflate(BaseApplication.instance, R.layout.dialog_change_area_success, null);
        dialog.setContentView(view);

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        // The country code is read when the dialog is built, not when it is shown.
        String desc = ResourceUtils.getFormattedString(R.string.change_area_success_notice, CountryFormatter.getCountryName(AppSettings.INSTANCE.countryCode));
        tvDesc.setText(desc);

        View btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Dismissal, not the OK click, completes the step, so any way of closing counts. If no
        // step with that name is found, nothing happens.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseTask task = StartupManager.findStep("change area notice");
                if (task != null) {
                    task.complete();
                }
            }
        });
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
