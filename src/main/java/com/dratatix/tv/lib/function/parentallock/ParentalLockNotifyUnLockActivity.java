/*
 * Shows a prompt that explains the next unlock step, then reports whether the user agreed.
 * onCreate picks the message from four inputs: the parental lock state, whether MemberManager
 * requires an upgrade, whether the device is logged in, and the download flag. OK ends with
 * NOTIFY_UNLOCK_SUCCESS and Later ends with NOTIFY_UNLOCK_CANCEL. When the lock is enabled and no
 * upgrade is required, it confirms at once without waiting for input. Both conform and cancel go
 * through the overridden finish, which adds the fade transition.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;
import com.dratatix.tv.lib.member.MemberManager;
import com.dratatix.tv.lib.manager.ParentalLockManager;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.ResourceUtils;

public class ParentalLockNotifyUnLockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        setContentView(R.layout.activity_parental_lock_notify_unlock);

        // Defaults to false, so a caller that omits the extra gets the plain unlock wording when
        // the lock is disabled and no upgrade is required.
        boolean isDownload = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, false);

        String msg;

        //check is protect by lock.
        if (ParentalLockManager.isParentalLockEnabled()) {
            // With the lock on and no upgrade needed, the result is success before any text or
            // click listener is set up.
            if (!MemberManager.INSTANCE.isUpgradeRequired()) {
                conform();
                return;
            }


            if (DeviceUtils.isLoggedIn()) {
                //upgrade and unlock
                msg = ResourceUtils.getString(R.string.parental_lock_alert_unlock_content_upgrade_and_unlock);
            } else {
                //unlock and login and upgrade
                msg = ResourceUtils.getString(R.string.parental_lock_alert_unlock_content_login_and_upgrade_and_unlock);
            }

        } else {
            // Lock disabled: upgrade and login state decide the message. For example, with the
            // lock off, no upgrade required and isDownload true, the download dialog text is
            // chosen.
            if (MemberManager.INSTANCE.isUpgradeRequired()) {
                if (DeviceUtils.isLoggedIn()) {
                    msg = ResourceUtils.getString(R.string.parental_lock_alert_enable_content_upgrade_and_unlock);
                } else {
                    msg = ResourceUtils.getString(R.string.parental_lock_alert_enable_content_login_and_upgrade_and_unlock);
                }

            } else {
                if (isDownload) {
                    msg = ResourceUtils.getString(R.string.parental_lock_alert_content_of_download_dialog);
                } else {
                    msg = getString(R.string.parental_lock_alert_enable_content_unlock);
                }
            }
        }

        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        tv_desc.setText(msg);
        btn_ok.setText(R.string.ok);
        btn_cancel.setText(R.string.later);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    private void cancel() {
        setResult(ParentalLockConstant.NOTIFY_UNLOCK_CANCEL);
        finish();
    }

    private void conform() {
        setResult(ParentalLockConstant.NOTIFY_UNLOCK_SUCCESS);
        finish();
    }

    /**
     * Overridden so that the fade animation applies whenever finish is called, including from
     * conform and cancel.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
