/*
 * Hosts ParentalLockPswSetDialog in its own activity, passes it the set state from the intent, and
 * turns its outcome into the activity result PASSWORD_SET_SUCCESS or PASSWORD_SET_FAILED. On
 * success it also stores true under "SP_LOCK_STATE" in PreferenceStore. When the caller asked for
 * it through INTENT_KEY_NEED_TOAST, it also shows a toast saying the PIN is enabled.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.DeviceUtils;
import unnamed.FeatureGate;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;

public class ParentalLockPswSetActivity extends AppBaseActivity {

    /**
     * Read from the intent in onCreate and used only in setSuccess; it is false unless the caller
     * set the extra.
     */
    private boolean needToast;

    /**
     * setResult and the lock flag come before finish, because the platform delivers only a result
     * that is set before the activity finishes.
     */
    private void setSuccess(){
        setResult(ParentalLockConstant.PASSWORD_SET_SUCCESS);
        Boolean enabled = FeatureGate.lockExistState;
        PreferenceStore.putBoolean("SP_LOCK_STATE", true);
        if (needToast)
            ResourceUtils.showToast(getString(R.string.parental_lock_pin_enabled));
        finish();


    }

    private void setFailed(){
        setResult(ParentalLockConstant.PASSWORD_SET_FAILED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate and only below API level 26 (O):
        // landscape on tablets, portrait otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            if (DeviceUtils.isTablet())
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing state falls back to PIN_CODE_SET_NORMAL, the same default as the dialog's
        // one-argument showDialog.
        int state = intent.getIntExtra(ParentalLockSetHelper.PIN_CODE_SET_STATE, ParentalLockSetHelper.PIN_CODE_SET_NORMAL);
        needToast = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_NEED_TOAST, false);

        setContentView(R.layout.activity_parental_lock_psw_set);

        ParentalLockPswSetDialog parentalLockDialog = new ParentalLockPswSetDialog();
        parentalLockDialog.setOnParentalLockPswSetResultListener(new ParentalLockPswSetDialog.OnParentalLockPswSetResultListener() {
            @Override
            public void onParentalLockPswSetResult(int result) {
                // Any result other than PASSWORD_SET_SUCCESS, including a cancel, ends as a failed
                // set.
                if(result == ParentalLockConstant.PASSWORD_SET_SUCCESS)
                {
                    setSuccess();
                }
                else
                {
                    setFailed();
                }
            }
        });
        parentalLockDialog.showDialog(this, state);
    }

    private void cancel()
    {
        setFailed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * A back press that reaches the activity itself is treated as a failed set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }
}
