/*
 * Drives the parental lock unlock flow and returns PARENTAL_LOCK_UNLOCK_SUCCESS or
 * PARENTAL_LOCK_UNLOCK_FAILED, together with the caller's reason extra. onCreate ends at once if
 * the lock is already unlocked, and skips the prompt when the lock is enabled and no upgrade is
 * required. Otherwise it starts ParentalLockNotifyUnLockActivity. Each child page is started for a
 * result, and onActivityResult maps request code and result code either to the next page or to a
 * final outcome. Login leads to pay, an upgrade result leads to password set, and password set or
 * check ends the flow.
 */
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

public class ParentalLockVodActivity extends BaseActivity {

    /**
     * Copied from the caller's fullscreen extra and forwarded to the prompt and to both password
     * pages.
     */
    private boolean mNeedFullScreen;
    /**
     * Built in onCreate with the caller's reason extra (0 when absent) and attached to both the
     * success and the failure result.
     */
    private Intent mResultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        int theTypeOfRequstThePage = intent.getIntExtra(ParentalLockConstant.INTENT_KEY_REASON, 0);
        mNeedFullScreen = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, false);

        mResultIntent = new Intent();
        mResultIntent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, theTypeOfRequstThePage);

        // Already unlocked earlier: succeed immediately without showing any page. unlockSuccess
        // still calls markUnlocked again.
        if (ParentalLockManager.isUnlocked()) {
            unlockSuccess();
            return;
        }

        // Lock enabled and no upgrade required: go straight to the password step. The prompt would
        // also confirm on its own in this state.
        if (doNotNeedShowNotifyPage()) {
            onNotifyConfirm();
            return;
        }

        boolean isDownload = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, false);

        Intent it = new Intent(this, ParentalLockNotifyUnLockActivity.class);

        it.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, mNeedFullScreen);
        it.putExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, isDownload);

        // Started for a result so that onActivityResult continues the flow. The download flag only
        // changes the prompt's wording.
        ResourceUtils.startActivityForResult(this, it, ParentalLockConstant.TO_NOTIFY_PARENTAL_LOCK_UNLOCK);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * True exactly when the lock is enabled and MemberManager reports no upgrade required. For
     * example, lock on with no upgrade gives true, and onNotifyConfirm then reaches goToUnlock.
     */
    private boolean doNotNeedShowNotifyPage() {

        boolean isParentalLockEnable = ParentalLockManager.isParentalLockEnabled();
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

        // Request codes are tested one after another in separate ifs, and each branch handles the
        // page started under that code.
        if (requestCode == ParentalLockConstant.TO_NOTIFY_PARENTAL_LOCK_UNLOCK) {
            boolean isHasGoAlert;
            // Any result other than NOTIFY_UNLOCK_SUCCESS fails the unlock, including the cancel
            // result and the default result.
            isHasGoAlert = resultCode == ParentalLockConstant.NOTIFY_UNLOCK_SUCCESS;

            if (isHasGoAlert) {
                onNotifyConfirm();
            } else {
                unlockFailed();
            }
        }

        if (requestCode == ParentalLockConstant.TO_LOGIN_PAGE) {
            boolean isLoginSuccess;
            // Only resultCode 888 counts as a successful login; any other value fails the unlock.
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

        if (requestCode == ParentalLockConstant.TO_PAY_PAGE) {
            // The pay page's result code is never inspected, so returning from it always fails the
            // unlock.
            unlockFailed();
        }

        if (requestCode == ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_SET_PAGE) {
            boolean isSetSecssed = resultCode == ParentalLockConstant.PASSWORD_SET_SUCCESS;

            if (isSetSecssed) {
                unlockSuccess();
            } else {
                unlockFailed();
            }
        }

        if (requestCode == ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_CHECK_PAGE) {
            if (resultCode == ParentalLockConstant.PASSWORD_CHECK_SUCCESS) {
                unlockSuccess();
            } else {
                unlockFailed();
            }
        }

        // No method in this class starts request code 16. A resultCode of 777 from it leads on to
        // the password set page.
        if (requestCode == 16) {
            boolean isUpgradeSuccess;
            isUpgradeSuccess = resultCode == 777;

            if (isUpgradeSuccess) {
                toParentalLockPasswordSetPage();
            } else {
                unlockFailed();
            }
        }
    }

    /**
     * Reached from the prompt's OK result and from the skip path in onCreate. If an upgrade is
     * required, the user is sent to login or pay; otherwise to the password pages.
     */
    private void onNotifyConfirm() {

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

        ResourceUtils.startActivityForResult(this, intent, ParentalLockConstant.TO_LOGIN_PAGE);
    }

    private void goToPayPage() {
        Intent intent = new Intent(this, PageRouter.INSTANCE.payActivity);

        ResourceUtils.startActivityForResult(this, intent, ParentalLockConstant.TO_PAY_PAGE);
    }

    /**
     * ParentalLockUtil.hasSetPassword decides between creating a new password and checking the
     * existing one.
     */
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
        intent.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, mNeedFullScreen);
        // Only the set page receives the toast flag; the check page does not.
        intent.putExtra(ParentalLockConstant.INTENT_KEY_NEED_TOAST, true);
        ResourceUtils.startActivityForResult(this, intent, ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_SET_PAGE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void toParentalLockPasswordCheckPage() {
        Intent intent = new Intent(this, ParentalLockPswCheckActivity.class);
        intent.putExtra(ParentalLockConstant.INTENT_KEY_FULLSCREEN, mNeedFullScreen);
        ResourceUtils.startActivityForResult(this, intent, ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_CHECK_PAGE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void unlockFailed() {
        setResult(ParentalLockConstant.PARENTAL_LOCK_UNLOCK_FAILED, mResultIntent);
        finish();
    }

    /**
     * Sets the result, then calls markUnlocked, then finishes. markUnlocked is what lets the
     * isUnlocked check in a later onCreate skip the whole flow.
     */
    private void unlockSuccess() {
        setResult(ParentalLockConstant.PARENTAL_LOCK_UNLOCK_SUCCESS, mResultIntent);

        ParentalLockManager.markUnlocked();

        finish();
    }
}
