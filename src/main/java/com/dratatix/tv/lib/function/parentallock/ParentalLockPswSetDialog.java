/*
 * Shows a full-screen dialog that the dialog's own cancel handling cannot close, in which the user
 * sets a parental-lock PIN, and reports the outcome through OnParentalLockPswSetResultListener.
 * showDialog connects the view's cancel button, its password-result callback and the back key,
 * then shows the dialog. A completed PIN arrives through OnPswResultListener and goes to
 * setPasswordSuccess, which saves it with ParentalLockUtil and reports PASSWORD_SET_SUCCESS.
 * Cancel and back report PASSWORD_SET_FAILED. mDialog, mActivity and mPswView are set by
 * showDialog and read by those handlers, so showDialog must run first.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dratatix.tv.lib.view.dialog.VipPrompt.ShowKeyboardDialog;
import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.KeyboardUtils;
import unnamed.ResourceUtils;

public class ParentalLockPswSetDialog {
    private Dialog mDialog;
    private Activity mActivity;
    private ParentalLockSetPswView mPswView;
    /**
     * Optional; when it is null the dialog still closes, but nothing is reported.
     */
    private OnParentalLockPswSetResultListener mOnParentalLockPswSetResultListener;

    public void setOnParentalLockPswSetResultListener(OnParentalLockPswSetResultListener mOnParentalLockPswSetResultListener) {
        this.mOnParentalLockPswSetResultListener = mOnParentalLockPswSetResultListener;
    }

    /**
     * Defaults to PIN_CODE_SET_NORMAL; ParentalLockPswSetActivity uses the same fallback.
     */
    public void showDialog(Activity activity) {
        showDialog(activity, ParentalLockSetHelper.PIN_CODE_SET_NORMAL);
    }

    public void showDialog(Activity activity, int state) {
        mActivity = activity;
        mDialog = new ShowKeyboardDialog(activity, R.style.DialogFullScreen);

        // Requesting the window for the dialog prevents the TitleBar from drawing
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set dialog can't cancel
        mDialog.setCancelable(false);

        View view = ResourceUtils.inflateView(R.layout.dialog_parental_lock_psw_set);
        mPswView = (ParentalLockSetPswView) view.findViewById(R.id.psw_View);

        // On phones the PIN view is stretched to the full screen width and height.
        if(BaseApplication.isPhone())
        {
            ViewGroup.LayoutParams lp = mPswView.getLayoutParams();
            lp.width = ResourceUtils.getScreenWidth();
            lp.height = ResourceUtils.getScreenHeight();
            mPswView.setLayoutParams(lp);
        }

        mPswView.setOnBtnClickListener(new ParentalLockSetPswView.OnBtnClickListener() {
            @Override
            public void onCancelBtnClick() {
                cancel();
            }

            @Override
            public void onConformBtnClick(String newPsw) {

            }
        });

        // The view delivers the completed PIN here. This is the only caller of setPasswordSuccess
        // in this class.
        mPswView.setOnPswResultListener(new ParentalLockSetPswView.OnPswResultListener() {
            @Override
            public void result(String psw) {
                setPasswordSuccess(psw);
            }
        });

        mDialog.setContentView(view);

        mPswView.requestFocus();

        Window window = mDialog.getWindow();
        if(window!=null) {
            window.setGravity(Gravity.CENTER);
        }

        // Back is consumed and routed to cancel, because the dialog is not cancelable. Auto-repeat
        // events of a held key and all other keys fall through.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK    && event.getRepeatCount() == 0) {
                    cancel();
                    return true;
                } else {
                    return false;
                }
            }
        };

        mDialog.setOnKeyListener(keyListener);

        showDialogSafe();
    }

    /**
     * The failure is reported even when the activity is finishing and the dismiss is skipped.
     */
    private void cancel()
    {
        KeyboardUtils.hideKeyboard(mPswView);
        dismissDialogSafe();

        if(mOnParentalLockPswSetResultListener !=null)
            mOnParentalLockPswSetResultListener.onParentalLockPswSetResult(ParentalLockConstant.PASSWORD_SET_FAILED);
    }

    /**
     * The PIN is saved before closing and notifying, so it is stored even if the dismiss is
     * skipped, and the listener hears of success only after the save.
     */
    private void setPasswordSuccess(String pin){
        ParentalLockUtil.setPassWord(pin);

        KeyboardUtils.hideKeyboard(mPswView);
        dismissDialogSafe();

        if(mOnParentalLockPswSetResultListener !=null)
            mOnParentalLockPswSetResultListener.onParentalLockPswSetResult(ParentalLockConstant.PASSWORD_SET_SUCCESS);
    }

    /**
     * Skips show() when the activity is null or finishing.
     */
    private void showDialogSafe(){
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    private void dismissDialogSafe(){
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Receives PASSWORD_SET_SUCCESS or PASSWORD_SET_FAILED from ParentalLockConstant.
     */
    public interface OnParentalLockPswSetResultListener {
        void onParentalLockPswSetResult(int result);
    }
}
