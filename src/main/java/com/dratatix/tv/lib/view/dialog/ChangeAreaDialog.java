/*
 * Notice that the app region is about to change to the given country, with one OK button that
 * restarts the app. OK clears shared app state, finishes every activity and starts the launch
 * activity through the pad or phone action. If nothing handles that action, the process exits.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.CountryFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class ChangeAreaDialog extends BaseDialog {

    private String countryCode;

    public ChangeAreaDialog(String countryCode) {
        context = AppBaseActivity.getNoNullActivity();
        this.countryCode = countryCode;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.SynPstDialog);
        // Not cancelable, so OK is the only way out.
        dialog.setCancelable(false);

        View view = View.inflate(BaseApplication.instance, R.layout.dialog_change_area, null);
        dialog.setContentView(view);

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        // The country code is turned into a display name for the notice text.
        String desc = ResourceUtils.getFormattedString(R.string.change_area_pre_notice, CountryFormatter.getCountryName(countryCode));
        tvDesc.setText(desc);


        View btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The action is chosen by the platform label: pad when the label is pad, otherwise
                // phone.
                if (StringUtils2.isEqual(BaseApplication.platformFlagLabel, "pad")) {
                    intent.setAction("com.gallelio.ott.pad");
                } else {
                    intent.setAction("com.gallelio.ott.phone");
                }
                // Shared state is reset before the restart, so the new start does not see pending
                // items or the old active fragment.
                BaseApplication.pendingItems.clear();
                BaseApplication.activeFragment = null;

                // NEW_TASK lets the start work outside an existing activity task, and CLEAR_TOP
                // drops activities above an existing instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The window is dismissed before finishAll, so it is not left attached to a
                // finished activity.
                dialog.dismiss();
                AppBaseActivity.finishAll();
                try {
                    ResourceUtils.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppBaseActivity.finishAll();
                    System.exit(0);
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
