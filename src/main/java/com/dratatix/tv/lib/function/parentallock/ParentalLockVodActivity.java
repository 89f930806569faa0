package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;
import android.os.Bundle;

import com.gallelio.pad.R;
import com.dratatix.tv.lib.member.MemberManager;
import com.dratatix.tv.lib.manager.ParentalLockManager;
import com.dratatix.tv.lib.router.PageRouter;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.ResourceUtils;

/**
 * Drives the VOD parental unlock; it finishes with 90 on unlock or 91 on failure, and both results
 * carry intent_key_reason.
 */
public class ParentalLockVodActivity extends BaseActivity {

    private boolean mNeedFullScreen;
    private Intent mResultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        int theTypeOfRequstThePage = intent.getIntExtra("intent_key_reason", 0);
        mNeedFullScreen = intent.getBooleanExtra("intent_key_fullscreen", false);

        mResultIntent = new Intent();
        // Echo the request reason so the caller can match the result to what it asked for.
        mResultIntent.putExtra("intent_key_reason", theTypeOfRequstThePage);

        // Already unlocked: succeed at once without showing any page.
        if (ParentalLockManager.isUnlocked()) {
            unlockSuccess();
            return;
        }

        // Same condition under which the notify dialog would confirm by itself, so it is skipped.
        if (doNotNeedShowNotifyPage()) {
            onNotifyConfirm();
            return;
        }

        boolean isDownload = intent.getBooleanExtra("intent_key_is_download", false);

        Intent it = new Intent(this, ParentalLockNotifyUnLockActivity.class);

        it.putExtra("intent_key_fullscreen", mNeedFullScreen);
        it.putExtra("intent_key_is_download", isDownload);

        // Request 12: result 121 continues the flow, anything else fails.
        ResourceUtils.startActivityForResult(this, it, 12);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private boolean doNotNeedShowNotifyPage() {

        boolean isParentalLockEnable = ParentalLockManager.isParentalLockEnabled();
        // Holds whether an upgrade is required, despite its name.
        boolean isUserLogin = MemberManager.INSTANCE.isUpgradeRequired();

        return isParentalLockEnable && !isUserLogin;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 12 notify, 14 login (888 ok), 15 pay, 10 password set (100 ok), 11
        // password check (110 ok), 16 upgrade (777 ok).
        if (requestCode == 12) {
            boolean isHasGoAlert;
            isHasGoAlert = resultCode == 121;

            if (isHasGoAlert) {
                onNotifyConfirm();
            } else {
                unlockFailed();
            }
        }

        if (requestCode == 14) {
            boolean isLoginSuccess;
            isLoginSuccess = resultCode == 888;

            if (isLoginSuccess) {
                // without a pay page the unlock cannot go on
                if (DeviceUtils.isPayPageDisabled()) {
                    unlockFailed();
                    return;
                }

                goToPayPage();
            } else {
                unlockFailed();
            }
        }

        // Coming back from the pay page always fails, whatever the result code.
        if (requestCode == 15) {
            unlockFailed();
        }

        if (requestCode == 10) {
            boolean isSetSecssed = resultCode == 100;

            if (isSetSecssed) {
                unlockSuccess();
            } else {
                unlockFailed();
            }
        }

        if (requestCode == 11) {
            if (resultCode == 110) {
                unlockSuccess();
            } else {
                unlockFailed();
            }
        }

        if (requestCode == 16) {
            boolean isUpgradeSuccess;
            isUpgradeSuccess = resultCode == 777;

            if (isUpgradeSuccess) {
                // After a successful upgrade a new password is set rather than checked.
                toParentalLockPasswordSetPage();
            } else {
                unlockFailed();
            }
        }
    }

    private void onNotifyConfirm() {

        // Login comes before payment because an upgrade needs a logged-in user.
        if (MemberManager.INSTANCE.isUpgradeRequired()) {

            //Not logged in: log in first
            if (!DeviceUtils.isLoggedIn()) {
                goToLoginPage();
            } else {
                //Logged in: go to the pay page
                goToPayPage();
            }

        } else {
            //No upgrade needed: unlock with the password.
            goToUnlock();
        }
    }

    private void goToLoginPage() {
        Intent intent = new Intent(this, PageRouter.INSTANCE.loginActivity);
        intent.putExtra("destination_extra", "ul_nav_graph");

        ResourceUtils.startActivityForResult(this, intent, 14);
    }

    private void goToPayPage() {
        Intent intent = new Intent(this, PageRouter.INSTANCE.payActivity);

        ResourceUtils.startActivityForResult(this, intent, 15);
    }

    private void goToUnlock() {
        //Not set password.
        if (!ParentalLockUtil.hasSetPassword()) {
            toParentalLockPasswordSetPage();
        } else {
            //has set password.
            toParentalLockPasswordCheckPage();
        }
    }

    private void toParentalLockPasswordSetPage() {
        Intent intent = new Intent(this, ParentalLockPswSetActivity.class);
        intent.putExtra("intent_key_fullscreen", mNeedFullScreen);
        intent.putExtra("intent_key_need_toast", true);
        ResourceUtils.startActivityForResult(this, intent, 10);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void toParentalLockPasswordCheckPage() {
        Intent intent = new Intent(this, ParentalLockPswCheckActivity.class);
        intent.putExtra("intent_key_fullscreen", mNeedFullScreen);
        ResourceUtils.startActivityForResult(this, intent, 11);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void unlockFailed() {
        setResult(91, mResultIntent);
        finish();
    }

    private void unlockSuccess() {
        setResult(90, mResultIntent);

        // Marked before finish so isUnlocked can short-circuit later launches.
        ParentalLockManager.markUnlocked();

        finish();
    }
}
