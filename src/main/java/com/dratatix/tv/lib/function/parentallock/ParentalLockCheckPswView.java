/*
 * Shows a single PIN entry whose title, body text and confirm label are set by callers, and hands
 * the typed PIN to OnBtnClickListener when confirm is pressed. The view does not verify the PIN
 * itself: it rejects only entries shorter than four characters. Callers report a wrong PIN back
 * through showWarningText and clearPsw. Each edit hides the warning and disables the button until
 * the input reports completion.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class ParentalLockCheckPswView extends FrameLayout {
    private PasswordView pswView;
    private View mTvCancelBtn;
    private TextView tvWarning;
    private TextView tvForgotPassword;
    private TextView tvConformBtn;
    private TextView tvContent;
    private TextView tvTitle;
    private OnBtnClickListener mOnBtnClickListener;

    public ParentalLockCheckPswView(Context context) {
        super(context);
        init();
    }

    public ParentalLockCheckPswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParentalLockCheckPswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone or tablet layout is picked at runtime, so both must provide every id looked up
        // below.
        if (BaseApplication.isPhone()) {
            inflate(BaseApplication.appContext, R.layout.view_phone_parental_lock_psw, this);
        } else {
            inflate(BaseApplication.appContext, R.layout.view_tablet_parental_lock_psw, this);
        }
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        pswView = findViewById(R.id.psw_view);
        tvWarning = findViewById(R.id.tv_warning);
        tvConformBtn = findViewById(R.id.tv_conform_btn);
        mTvCancelBtn = findViewById(R.id.iv_cancel_btn);
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        // setFlags replaces the whole flag set, which turns off anti-aliasing among others, so
        // anti-aliasing must be enabled after this call, not before.
        tvForgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForgotPassword.getPaint().setAntiAlias(true);//抗锯齿
        tvConformBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                conformClick();
            }
        });
        mTvCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onCancelBtnClick();
                }
            }
        });
        pswView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isConformed) {
            }

            // Any edit hides the warning, removes the error mark and disables confirm until
            // passwordComplete enables it again.
            @Override
            public void passwordChange(String password) {
                tvWarning.setVisibility(View.GONE);
                pswView.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void passwordComplete() {
                tvConformBtn.setEnabled(true);
            }
        });
    }

    private void conformClick() {
        // Example: a three-character entry such as 123 shows the mismatch warning and marks the
        // input, while 1234 is forwarded. With no listener set, a valid entry is dropped without
        // any feedback.
        if (getPassword().length() < 4) {
            showWarningText(ResourceUtils.getString(R.string.parental_lock_alert_pin_unmatched));
        } else {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onConformBtnClick(getPassword());
            }
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setConformBtnText(String conformBtnText) {
        tvConformBtn.setText(conformBtnText);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * This also marks the input as an error; the next edit clears both the warning and the mark.
     */
    public void showWarningText(String warning) {
        tvWarning.setText(warning);
        tvWarning.setVisibility(VISIBLE);
        pswView.pswError(true);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Only the input is emptied; the warning's visibility is not changed here.
     */
    public void clearPsw() {
        pswView.clearPassword();
    }

    public interface OnBtnClickListener {
        void onConformBtnClick(String psw);

        void onCancelBtnClick();
    }

    public String getPassword() {
        return pswView.getPassword();
    }
}
