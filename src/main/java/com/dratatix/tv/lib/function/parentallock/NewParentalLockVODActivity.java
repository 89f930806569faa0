/*
 * Acts as a gate that a VOD page launches before continuing, and returns
 * PARENTAL_LOCK_UNLOCK_SUCCESS or PARENTAL_LOCK_UNLOCK_FAILED with the incoming reason in the
 * result intent. On a fresh start it passes at once if FeatureGate reports the lock window open.
 * Otherwise it goes to the password check page if a password exists, or opens the set-up prompt if
 * not. onActivityResult chains the child pages: a confirmed prompt or a set password leads back
 * through goToUnlock, and the check page's result decides the outcome.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ContentWindowState;
import unnamed.DeviceUtils;
import unnamed.FeatureGate;
import unnamed.ResourceUtils;

/**
 * 用于跟VOD信息页进行交互
 * 启动验证页结束后，通过setResult回调给VOD信息页
 */
public class NewParentalLockVODActivity extends AppBaseActivity {

    private boolean isParentalLockCompulsory = false;
    /**
     * Built on every onCreate, including recreation, so results that arrive later still carry the
     * reason.
     */
    private Intent mResultIntent;

    /**
     *新版的父母锁入口是统一的activity，所以外层通信也统一
     * passed = 90;
     * failed = 91;
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isLandscapeDevice()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        int reason = data.getIntExtra(ParentalLockConstant.INTENT_KEY_REASON, 0);
        isParentalLockCompulsory = data.getBooleanExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, ContentWindowState.INSTANCE.isParentalLockCompulsory());
        //结果页
        mResultIntent = new Intent();
        mResultIntent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, reason);

        // On recreation the child page that was open still delivers its result here.
        if (savedInstanceState != null) {
            return;
        }

        // An open lock window under the resolved compulsory flag passes without asking for
        // anything.
        if (FeatureGate.isLockWindowOpen(isParentalLockCompulsory)) {
            unlockSuccess();
            return;
        }

        if (ParentalLockUtil.hasSetPassword()) {
            goToUnlock();
        } else {
            boolean isDownload = data.getBooleanExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, false);
            // The prompt receives the download flag, the reason and the resolved compulsory flag,
            // so it can choose its wording and decide whether to show at all.
            Intent intent = new Intent(this, NewParentalLockNotifyUnLockActivity.class);
            intent.putExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, isDownload);
            intent.putExtra(ParentalLockConstant.INTENT_KEY_REASON, reason);
            intent.putExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, isParentalLockCompulsory);
            ResourceUtils.startForResult(this, intent, ParentalLockConstant.TO_NOTIFY_PARENTAL_LOCK_UNLOCK);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    private void unlockSuccess() {
        setResult(ParentalLockConstant.PARENTAL_LOCK_UNLOCK_SUCCESS, mResultIntent);
        // A pass records a new last-lock time only when FeatureGate reports both that a lock
        // exists and that it is in lock state.
        if (FeatureGate.isLockExist() && FeatureGate.isLockState())
            FeatureGate.updateLastLockTime();
        finish();
    }


    private void unlockFailed() {
        setResult(ParentalLockConstant.PARENTAL_LOCK_UNLOCK_FAILED, mResultIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ParentalLockConstant.TO_NOTIFY_PARENTAL_LOCK_UNLOCK) {
            if (resultCode == ParentalLockConstant.NOTIFY_UNLOCK_SUCCESS) {
                goToUnlock();
            } else {
                // Declining under a compulsory lock always fails. Otherwise the global prompt flag
                // decides. If "maybe later" switched it off, or it was already off so the prompt
                // closed unseen, the decline counts as success. If a back press left it on, the
                // decline fails.
                if (isParentalLockCompulsory) {
                    unlockFailed();
                    return;
                }
                Boolean state = FeatureGate.lockExistState;
                if (!BaseApplication.parentalLockPromptEnabled) {
                    unlockSuccess();
                } else {
                    unlockFailed();
                }
            }
        }
        // Each request code is tested by its own if, so one result reaches only the branch whose
        // code matches it.
        if (requestCode == ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_SET_PAGE) {
            if (resultCode == ParentalLockConstant.PASSWORD_SET_SUCCESS) {
                //设置密码成功，e执行密码解锁
                goToUnlock();
            } else {
                unlockFailed();
            }
        }
        if (requestCode == ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_CHECK_PAGE) {
            if (resultCode == ParentalLockConstant.PASSWORD_CHECK_SUCCESS) {
                //校验成功直接播放
                unlockSuccess();
            } else {
                //校验不成功，验证页取消
                unlockFailed();
            }
        }
        // Request code 16 answered with 777 leads to the password set page; any other result code
        // for it fails.
        if (requestCode == 16) {
            if (resultCode == 777) {
                toParentalLockPasswordSetPage();
            } else {
                unlockFailed();
            }
        }
    }

    private void goToUnlock() {
        // hasSetPassword is read again on each call, so after a successful setup this goes
        // straight to the check page.
        if (ParentalLockUtil.hasSetPassword()) {
            toParentalLockPasswordCheckPage();
        } else {
            toParentalLockPasswordSetPage();
        }
    }

    private void toParentalLockPasswordSetPage() {
        Intent i = new Intent(this, ParentalLockPswSetActivity.class);
        i.putExtra(ParentalLockConstant.INTENT_KEY_NEED_TOAST, true);
        ResourceUtils.startForResult(this, i, ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_SET_PAGE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void toParentalLockPasswordCheckPage() {
        Intent i = new Intent(this, ParentalLockPswCheckActivity.class);
        ResourceUtils.startForResult(this, i, ParentalLockConstant.TO_PARENTAL_LOCK_PASSWORD_CHECK_PAGE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
