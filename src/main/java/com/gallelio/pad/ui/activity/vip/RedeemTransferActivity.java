/*
 * Forwards a redeem code, status and redeemUser flag to RedeemWebActivity, then shows the outcome
 * in a result dialog whose close action finishes this activity. Result code 0 shows the success
 * form of the dialog, and any other code shows the failure form. With no result data, a different
 * request code, or an empty message, it finishes without a dialog.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dratatix.tv.lib.view.dialog.VipBindResultDialog;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class RedeemTransferActivity extends AppBaseActivity {
    public VipBindResultDialog resultDialog;

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        // The dialog's closeCurrentPage is overridden so that dismissing it also finishes this
        // activity.
        resultDialog = new VipBindResultDialog() {
            @Override
            public final void closeCurrentPage() {
                RedeemTransferActivity.this.finish();
            }
        };

        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        String status = intent.getStringExtra("status");
        // redeemUser defaults to 0 when the extra is absent.
        int redeemUser = intent.getIntExtra("redeemUser", 0);
        Intent intent1 = new Intent(BaseApplication.instance, RedeemWebActivity.class);
        intent1.putExtra("code", code);
        intent1.putExtra("status", status);
        intent1.putExtra("redeemUser", redeemUser);
        // Request code 999 is the one onActivityResult checks for.
        ResourceUtils.startActivityForResult(this, intent1, 999);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            String title = data.getStringExtra("title");
            String msg = data.getStringExtra("message");
            // An empty message means there is nothing to report, so the activity just closes.
            if (StringUtils2.isEmpty(msg)) {
                finish();
            } else {
                VipBindResultDialog dialog = resultDialog;
                if (resultCode == 0) {
                    dialog.show(true, msg, title, this);
                } else {
                    dialog.show(false, msg, title, this);
                }
            }
        } else {
            finish();
        }
    }
}
