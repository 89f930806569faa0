/*
 * Asks the user to set up a parental lock, or skips the prompt, and reports the outcome to the
 * caller as an activity result. NOTIFY_UNLOCK_SUCCESS means go on to unlock and
 * NOTIFY_UNLOCK_CANCEL means stop. onCreate reads the intent extras and finishes at once with
 * success if a password is already set. It may also finish at once with cancel when the global
 * prompt flag is off. Otherwise it fills the text for the download, compulsory or advisory case
 * and wires the buttons. Every exit goes through the overridden finish, which applies a fade.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ContentWindowState;
import unnamed.DeviceUtils;
import unnamed.FeatureGate;
import unnamed.ResourceUtils;

/**
 * 新版的Activity，二合一
 */
public class NewParentalLockNotifyUnLockActivity extends AppBaseActivity {

    private TextView tv_desc;
    private TextView btn_ok;
    private TextView btn_cancel;
    private boolean isDownload = false;
    private int playerScreenState = 0;
    private boolean isParentalLockCompulsory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, and only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isLandscapeDevice()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (BaseApplication.isPhone()) {
            //Phone
            setContentView(R.layout.activity_phone_parental_lock_notify_unlock);
        } else {
            //Tablet
            setContentView(R.layout.activity_tablet_parental_lock_notify_unlock);
            // Only the tablet branch wires iv_cancel_btn; it uses the same cancel path as the
            // "maybe later" button but leaves the prompt flag unchanged.
            View iv_cancel_btn = findViewById(R.id.iv_cancel_btn);
            iv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelActivity(NewParentalLockNotifyUnLockActivity.this);
                }
            });
        }
        // On API 35 and later, this makes the navigation bar transparent and turns off its
        // contrast scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarContrastEnforced(false);
        }
        isDownload = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_IS_DOWNLOAD, false);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        playerScreenState = intent.getIntExtra(ParentalLockConstant.INTENT_KEY_REASON, 0);
        // The caller's extra wins; without it, the value falls back to the current compulsory flag
        // in ContentWindowState.
        isParentalLockCompulsory = intent.getBooleanExtra(ParentalLockConstant.INTENT_KEY_PARENTAL_LOCK_COMPULSORY, ContentWindowState.INSTANCE.isParentalLockCompulsory());
        //已经设置到锁，就直接启动解锁页
        if (ParentalLockUtil.hasSetPassword()) {
            // This returns before any text or listener is set, so a set password skips the prompt.
            // NewParentalLockVODActivity then treats the success result as a request to unlock.
            conform();
            return;
        }

        // A VOD click or a download always shows the prompt. Otherwise, once the prompt flag is off,
        // the page returns 120 unseen.
        if (playerScreenState != ParentalLockVODHelper.REASON_VOD_CLICK && !isDownload) {
            Boolean state = FeatureGate.lockExistState;
            //未开启提示时，后续无操作，本页消失
            if (!BaseApplication.parentalLockPromptEnabled) {
                cancel();
                return;
            }

        }
        String msg;
        // Download wording takes priority over the choice between compulsory and advisory wording.
        if (isDownload) {
            msg = ResourceUtils.getString(R.string.parental_lock_alert_content_of_download_dialog);
        } else if (isParentalLockCompulsory) {
            msg = getString(R.string.parental_lock_compulsory_prompt_message);
        } else {
            msg = getString(R.string.parental_lock_advisory_prompt_message);
        }
        tv_desc.setText(msg);
        btn_ok.setText(R.string.parental_lock_setup_prompt_setup_now);
        btn_cancel.setText(R.string.parental_lock_setup_prompt_maybe_later);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmActivity(NewParentalLockNotifyUnLockActivity.this);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean state = FeatureGate.lockExistState;
                // Clearing this process-wide flag makes the next launch that is neither a VOD
                // click nor a download cancel before anything is shown.
                BaseApplication.parentalLockPromptEnabled = false;
                cancelActivity(NewParentalLockNotifyUnLockActivity.this);
            }
        });
    }

    public static void cancelActivity(NewParentalLockNotifyUnLockActivity activity) {
        activity.cancel();
    }

    public static void confirmActivity(NewParentalLockNotifyUnLockActivity activity) {
        activity.conform();
    }

    private void cancel() {
        setResult(ParentalLockConstant.NOTIFY_UNLOCK_CANCEL);
        finish();
    }

    private void conform() {
        setResult(ParentalLockConstant.NOTIFY_UNLOCK_SUCCESS);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish, so cancel and conform both get the fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // NOTIFY_UNLOCK_CANCEL is set as the result before the default back handling runs.
        cancel();
        super.onBackPressed();
    }
}
