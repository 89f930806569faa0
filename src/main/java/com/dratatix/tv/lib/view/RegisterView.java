/*
 * Collects a name, email, password and optional mobile number for sign-up, and validates each
 * field as the user types and when a field loses focus. Every text change runs
 * refreshRegisterButtonState, which clears errors on fields that have become valid and restyles
 * the register button as enabled or disabled. Losing focus runs the per-field check that sets
 * error messages. The button click and the Done action on the mobile field both go to
 * freeRegister, which writes the values into the shared UserInfo and then notifies the listener
 * once every field passes.
 */
package com.dratatix.tv.lib.view;

import unnamed.ResourceUtils;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratatix.tv.lib.domain.User.UserInfo;
import unnamed.BaseApplication;

import tracking.TrackingUtil;

import util.DeviceUtil;
import util.KeyboardUtil;
import util.LogUtil;
import util.StringUtil;
import util.Validator;

import crypto.EncryptUtil;

import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ResIds;
import res.StringIds;

public class RegisterView extends FrameLayout {

	private TextInputEditText mEtRegisterName;
	private TextInputEditText mEtRegisterEmail;
	private TextInputEditText mEtRegisterPassword;
	private TextInputEditText mEtRegisterMobileNumber;

	private TextInputLayout mLayoutRegisterName;
	private TextInputLayout mLayoutRegisterEmail;
	private TextInputLayout mLayoutRegisterPassword;
	private TextInputLayout mLayoutRegisterMobileNumber;

	/**
	 * This plain TextView serves as the register button. Its background and text color are swapped
	 * to look enabled or disabled, but its click handler stays active in both states.
	 */
	private TextView mBtnRegister;

	/**
	 * This listener is optional. When it is null, freeRegister still fills UserInfo but hides no
	 * keyboard and notifies no one.
	 */
	private OnReadyToRegisterListener mOnReadyToRegisterListener;

	public RegisterView(Context context) {
		super(context);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		int layoutId;
		// The layout is chosen once, at construction, by orientation. Both layouts must contain
		// every id looked up below, or findViewById returns null and the listener setup fails.
		if (DeviceUtil.isPortrait()) {
			layoutId = LayoutIds.register_view_portrait;
		} else {
			layoutId = LayoutIds.register_view;
		}
		View.inflate(getContext(), layoutId, this);

		mLayoutRegisterName = findViewById(ResIds.layout_register_name);
		mLayoutRegisterEmail = findViewById(ResIds.layout_register_email);
		mLayoutRegisterPassword = findViewById(ResIds.layout_register_password);
		mLayoutRegisterMobileNumber = findViewById(ResIds.layout_register_mobile_number);

		mEtRegisterName = findViewById(ResIds.et_register_name);
		mEtRegisterEmail = findViewById(ResIds.et_register_email);
		mEtRegisterPassword = findViewById(ResIds.et_register_password);
		mEtRegisterMobileNumber = findViewById(ResIds.et_register_mobile_number);

		mBtnRegister = findViewById(ResIds.btn_register);

		mEtRegisterMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_ACTION_DONE submits. Returning false leaves the action unconsumed, so
				// the editor's default handling still runs.
				if (v.getId() == ResIds.et_register_mobile_number) {
					switch (actionId) {
						case EditorInfo.IME_ACTION_DONE:
							freeRegister();
							break;
					}
				}
				return false;
			}
		});

		mBtnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				freeRegister();
			}
		});

		// One shared focus listener serves all four fields and tells them apart by comparing the
		// view reference.
		mEtRegisterName.setOnFocusChangeListener(mRegisterOnFocusChangeListener);
		mEtRegisterEmail.setOnFocusChangeListener(mRegisterOnFocusChangeListener);
		mEtRegisterPassword.setOnFocusChangeListener(mRegisterOnFocusChangeListener);
		mEtRegisterMobileNumber.setOnFocusChangeListener(mRegisterOnFocusChangeListener);

		mEtRegisterName.addTextChangedListener(mTextWatcher);
		mEtRegisterEmail.addTextChangedListener(mTextWatcher);
		mEtRegisterPassword.addTextChangedListener(mTextWatcher);
		mEtRegisterMobileNumber.addTextChangedListener(mTextWatcher);

		// has no input info
		refreshRegisterButtonState();
	}

	/**
	 * Field initializers run before the constructor body calls init, so this watcher and the focus
	 * listener are already non-null when init registers them.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			refreshRegisterButtonState();
		}
	};

	private OnFocusChangeListener mRegisterOnFocusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Errors are set only when a field loses focus, so an empty field shows no message
			// until the user leaves it.
			if (hasFocus) {
				// do nothing
				return;
			}
			if (v == mEtRegisterName) {
				// lost focus and do check
				checkRegisterName();
			} else if (v == mEtRegisterEmail) {
				// lost focus and do check
				checkRegisterEmail();
			} else if (v == mEtRegisterPassword) {
				// lost focus and do check
				checkRegisterPassword();
			} else if (v == mEtRegisterMobileNumber) {
				// lost focus and do check
				checkRegisterMobileNumber();
			}
		}
	};

	public void requestFocusAndShowKeyboadrd() {
		mEtRegisterName.requestFocus();
		KeyboardUtil.show(mEtRegisterName);
	}

	/**
	 * Focus moves to the mobile field first, so a field that loses focus here is checked against
	 * its old text. The error resets at the end then clear whatever that check set. Because an
	 * empty mobile number is valid, leaving that field later adds no error.
	 */
	public void clear() {
		mEtRegisterMobileNumber.requestFocus();
		mEtRegisterName.setText("");
		mEtRegisterEmail.setText("");
		mEtRegisterPassword.setText("");
		mEtRegisterMobileNumber.setText("");
		mLayoutRegisterName.setErrorEnabled(false);
		mLayoutRegisterEmail.setErrorEnabled(false);
		mLayoutRegisterPassword.setErrorEnabled(false);
		mLayoutRegisterMobileNumber.setErrorEnabled(false);
	}

	/**
	 * The message goes on the email field. It stays until a text change makes the email valid, a
	 * focus-loss check passes, or clear runs.
	 */
	public void registerFailed() {
		mLayoutRegisterEmail.setErrorEnabled(true);
		mLayoutRegisterEmail.setError(ResourceUtils.getString(StringIds.register_failed));
	}

	public interface OnReadyToRegisterListener {
		void onReadyToRegister();
	}

	public void setOnReadyToRegisterListener(OnReadyToRegisterListener onReadyToRegisterListener) {
		mOnReadyToRegisterListener = onReadyToRegisterListener;
	}

	/**
	 * Runs after every edit and only ever removes errors, never adds them. A field that is still
	 * invalid keeps whatever error its last focus-loss check set. The button style reflects all
	 * four fields together, so one invalid field keeps the disabled look.
	 */
	private void refreshRegisterButtonState() {
		String registerName = getTextFromEditText(mEtRegisterName);
		String registerEmail = getTextFromEditText(mEtRegisterEmail);
		String registerPassword = getTextFromEditText(mEtRegisterPassword);
		String mobileNumber = getTextFromEditText(mEtRegisterMobileNumber);

		if (isRegisterNameRight(registerName)) {
			mLayoutRegisterName.setErrorEnabled(false);
		}
		if (isRegisterEmailRight(registerEmail)) {
			mLayoutRegisterEmail.setErrorEnabled(false);
		}
		if (isRegisterPasswordRight(registerPassword)) {
			mLayoutRegisterPassword.setErrorEnabled(false);
		}
		if (isRegisterMobileNumberRight(mobileNumber)) {
			mLayoutRegisterMobileNumber.setErrorEnabled(false);
		}

		boolean dataIsAllRight = isRegisterDataRight(registerName, registerEmail, registerPassword, mobileNumber);
		mBtnRegister.setBackgroundResource(dataIsAllRight ? DrawableIds.btn_register_enabled_bg : DrawableIds.btn_register_disabled_bg);
		mBtnRegister.setTextColor(ResourceUtils.getColor(dataIsAllRight ? ColorIds.register_btn_text_enabled : ColorIds.register_btn_text_disabled));
	}

	private boolean isRegisterDataRight(String name, String email, String password, String mobileNumber) {
		return isRegisterNameRight(name) && isRegisterEmailRight(email) && isRegisterPasswordRight(password) &&
				isRegisterMobileNumberRight(mobileNumber);
	}

	/**
	 * Values are trimmed, so input made only of spaces counts as empty, and freeRegister stores
	 * trimmed values, including the password.
	 */
	private String getTextFromEditText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/**
	 * The emptiness test runs first, so Validator.isEmail is never given an empty string.
	 */
	private boolean isRegisterEmailRight(String registerEmail) {
		return !StringUtil.isEmpty(registerEmail) && Validator.isEmail(registerEmail);
	}

	private boolean isRegisterNameRight(String registerName) {
		return !StringUtil.isEmpty(registerName);
	}

	private boolean isRegisterPasswordRight(String registerPassword) {
		return !StringUtil.isEmpty(registerPassword) && Validator.isPassword(registerPassword);
	}

	/**
	 * The mobile number is optional. An empty value passes without reaching Validator, and a
	 * non-empty one must pass Validator.isPhoneNum.
	 */
	private boolean isRegisterMobileNumberRight(String mobileNumber) {
		return StringUtil.isEmpty(mobileNumber) || Validator.isPhoneNum(mobileNumber);
	}

	private void checkRegisterName() {
		String registerName = getTextFromEditText(mEtRegisterName);
		if (StringUtil.isEmpty(registerName)) {
			mLayoutRegisterName.setErrorEnabled(true);
			mLayoutRegisterName.setError(ResourceUtils.getString(StringIds.register_name_empty));
		} else {
			mLayoutRegisterName.setErrorEnabled(false);
		}
	}

	private void checkRegisterPassword() {
		String password = getTextFromEditText(mEtRegisterPassword);
		LogUtil.d("checkRegisterPassword");
		if (StringUtil.isEmpty(password)) {
			mLayoutRegisterPassword.setErrorEnabled(true);
			mLayoutRegisterPassword.setError(ResourceUtils.getString(StringIds.register_password_empty));
		} else if (!Validator.isPassword(password)) {
			mLayoutRegisterPassword.setErrorEnabled(true);
			mLayoutRegisterPassword.setError(ResourceUtils.getString(StringIds.register_password_invalid));
		} else {
			mLayoutRegisterPassword.setErrorEnabled(false);
		}
	}

	/**
	 * Uses the same rule as isRegisterMobileNumberRight, so the error shown here and the button
	 * state agree.
	 */
	private void checkRegisterMobileNumber() {
		String mobileNumber = getTextFromEditText(mEtRegisterMobileNumber);
		LogUtil.d("checkRegisterMobileNumber===mobileNumber=" + mobileNumber);
		LogUtil.d("checkRegisterMobileNumber===egularUtils.checkPhoneNum(mobileNumber)=" +
				Validator.isPhoneNum(mobileNumber));
		if (StringUtil.isEmpty(mobileNumber) || Validator.isPhoneNum(mobileNumber)) {
			mLayoutRegisterMobileNumber.setErrorEnabled(false);
		} else {
			mLayoutRegisterMobileNumber.setErrorEnabled(true);
			mLayoutRegisterMobileNumber.setError(ResourceUtils.getString(StringIds.register_mobile_invalid));
		}
	}

	/**
	 * Gives distinct messages for an empty email and a malformed one. A valid email also clears
	 * any error left by registerFailed.
	 */
	private void checkRegisterEmail() {
		String email = getTextFromEditText(mEtRegisterEmail);
		if (StringUtil.isEmpty(email)) {
			mLayoutRegisterEmail.setErrorEnabled(true);
			mLayoutRegisterEmail.setError(ResourceUtils.getString(StringIds.register_email_empty));
		} else if (Validator.isEmail(email)) {
			mLayoutRegisterEmail.setErrorEnabled(false);
		} else {
			mLayoutRegisterEmail.setErrorEnabled(true);
			mLayoutRegisterEmail.setError(ResourceUtils.getString(StringIds.register_email_invalid));
		}
	}

	/**
	 * Re-runs the name, email and password checks so their errors appear even on fields the user
	 * never left. The mobile number is not re-checked here for display, but an invalid one still
	 * blocks submission through isRegisterDataRight.
	 */
	private void freeRegister() {
		checkRegisterName();
		checkRegisterEmail();
		checkRegisterPassword();
		String name = getTextFromEditText(mEtRegisterName);
		String email = getTextFromEditText(mEtRegisterEmail);
		String password = getTextFromEditText(mEtRegisterPassword);
		String mobile = getTextFromEditText(mEtRegisterMobileNumber);
		if (isRegisterDataRight(name, email, password, mobile)) {
			// data ok
			UserInfo userInfo = BaseApplication.getUserInfo();
			userInfo.setUserName(email);
			userInfo.setPassword(EncryptUtil.encrypt(password));
			userInfo.setNickName(name);
			userInfo.setMobile(mobile);
			userInfo.setBirthday("");
			userInfo.setGender(3);
			if (mOnReadyToRegisterListener != null) {
				KeyboardUtil.hide(mEtRegisterMobileNumber);
				mOnReadyToRegisterListener.onReadyToRegister();
			}
		}
	}

	/**
	 * Sends the form contents for tracking with the password masked. The regex "." matches every
	 * character except line terminators, so "abc12" becomes "*****" and keeps its length. The
	 * name, email and mobile number are sent as trimmed text.
	 */
	public void trackingOfClickBack() {
		TrackingUtil.trackBackClick(getTextFromEditText(mEtRegisterName),getTextFromEditText(mEtRegisterEmail),
				getTextFromEditText(mEtRegisterPassword).replaceAll(".", "*"),getTextFromEditText(mEtRegisterMobileNumber));
	}
}
