/*
 * Presents a password prompt with title, content, warning and forgot-password text around a
 * PasswordView, and reports cancel or a submitted password to one optional listener. Submission
 * starts only from the PasswordView's completion callback, which runs conformClick. A password
 * shorter than four characters shows a warning instead of reaching the listener, and the next
 * change to the password hides that warning again. Constructors run init, so the setters work
 * right after construction.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceUtils;
import util.DebugLog;
import util.DeviceUtil;
import util.ViewUtil;

import res.LayoutIds;
import res.ResIds;
import res.StringIds;

public class ParentalLockPswView extends FrameLayout {
	private OnBtnClickListener mOnBtnClickListener;

	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvWarning;
	private TextView tvForgotPassword;
	private TextView mTvCancelBtn;
	private TextView tvConformBtn;
	private PasswordView pswView;

	public ParentalLockPswView(Context context) {
		super(context);
		init();
	}

	public ParentalLockPswView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ParentalLockPswView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setContent(String content) {
		tvContent.setText(content);
	}

	public void setCancelBtnText(String cancel) {
		mTvCancelBtn.setText(cancel);
	}

	public void setConformBtnText(String conform) {
		tvConformBtn.setText(conform);
	}

	/**
	 * The warning stays visible until passwordChange sets it back to INVISIBLE.
	 */
	public void showWarningText(String content) {
		tvWarning.setText(content);
		tvWarning.setVisibility(VISIBLE);
	}

	public void clearPsw() {
		pswView.clearPassword();
	}

	public String getPassword() {
		return pswView.getPassword();
	}

	/**
	 * Rejects short input before notifying anyone. For example, "123" has length 3, so the
	 * too-short warning appears and the method returns, while "1234" passes and is handed to the
	 * listener. The password is read from the PasswordView again at that moment.
	 */
	private void conformClick() {
		if (getPassword().length() < 4) {
			showWarningText(ResourceUtils.getString(StringIds.parental_lock_psw_too_short));
			return;
		}
		if (mOnBtnClickListener != null) {
			mOnBtnClickListener.onConformBtnClick(getPassword());
		}
	}

	public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
		this.mOnBtnClickListener = mOnBtnClickListener;
	}

	private void init() {
		View.inflate(ResourceUtils.getContext(), LayoutIds.parental_lock_psw_view, this);
		tvContent = ViewUtil.findView(this, ResIds.tv_content);
		tvTitle = ViewUtil.findView(this, ResIds.tv_title);
		pswView = ViewUtil.findView(this, ResIds.psw_view);
		tvWarning = ViewUtil.findView(this, ResIds.tv_warning);
		tvConformBtn = ViewUtil.findView(this, ResIds.tv_conform_btn);
		mTvCancelBtn = ViewUtil.findView(this, ResIds.tv_cancel_btn);


		// RTL is applied to the password field only on tablets with an RTL locale. Otherwise
		// setRTL is never called and the PasswordView keeps its own default direction.
		if (DeviceUtil.isTablet()) {
			if (ResourceUtils.isRtl()) {
				pswView.setRTL(true);
			}
		}
		tvForgotPassword = ViewUtil.findView(this, ResIds.tv_forgot_password);
		// setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
		// to be switched back on afterwards.
		tvForgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvForgotPassword.getPaint().setAntiAlias(true);//抗锯齿

		mTvCancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnBtnClickListener != null) {
					mOnBtnClickListener.onCancelBtnClick();
				}
			}
		});

		pswView.setPasswordListener(new PasswordView.PasswordListener() {
			@Override
			public void passwordComplete() {
				DebugLog.info("passwordComplete");
				conformClick();
			}

			@Override
			public void keyEnterPress(String psw, boolean isPasswordComplete) {
				DebugLog.debug("keyEnterPress");
			}

			@Override
			public void passwordChange(String password) {
				// INVISIBLE rather than GONE keeps the warning's space in the layout, so the
				// surrounding views do not shift while typing.
				tvWarning.setVisibility(INVISIBLE);
			}
		});
	}

	public interface OnBtnClickListener {
		void onCancelBtnClick();

		void onConformBtnClick(String psw);
	}
}
