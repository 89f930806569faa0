/*
 * Hosts ParentalLockPswCheckDialog in its own activity and turns the dialog's outcome into the
 * activity result, PASSWORD_CHECK_SUCCESS or PASSWORD_CHECK_FAILED, for the caller that started
 * it. The check state comes from the intent extra "pin_code_check_state" and selects the dialog's
 * texts. Finishing uses a fade transition.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.DeviceUtils;

public class ParentalLockPswCheckActivity extends AppBaseActivity {

    private void checkSuccess(){
        setResult(ParentalLockConstant.PASSWORD_CHECK_SUCCESS);
        finish();
    }

    private void checkFailed(){
        setResult(ParentalLockConstant.PASSWORD_CHECK_FAILED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate and only below API level 26 (O):
        // sensor landscape on tablets, sensor portrait otherwise.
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

        // A missing extra gives state 0, the same state the dialog's one-argument showDialog uses.
        int state = getIntent().getIntExtra("pin_code_check_state", 0);

        setContentView(R.layout.activity_parental_lock_psw_set);

        ParentalLockPswCheckDialog parentalLockDialog = new ParentalLockPswCheckDialog();
        parentalLockDialog.setOnParentalLockPswCheckResultListener(new ParentalLockPswCheckDialog.OnParentalLockPswCheckResultListener() {
            @Override
            public void onParentalLockPswCheckResult(int result) {
                // Any result other than PASSWORD_CHECK_SUCCESS, including a cancel, is reported as
                // a failed check.
                if(result == ParentalLockConstant.PASSWORD_CHECK_SUCCESS)
                {
                    checkSuccess();
                }
                else
                {
                    checkFailed();
                }
            }
        });
        parentalLockDialog.showDialog(this, state);
    }

    private void cancel()
    {
        checkFailed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so success, failure and back all close with the fade animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

}
