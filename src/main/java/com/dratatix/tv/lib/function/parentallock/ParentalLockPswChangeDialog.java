/*
 * Shows a full-screen dialog that the dialog's own cancel handling cannot close, in which the user
 * enters a new parental-lock PIN, and reports the outcome through
 * ParentalLockPswChangeResultListener. showDialog builds the dialog, connects the view's cancel
 * button, its password-result callback and the back key, then shows it. Each of these ends in
 * cancel, which reports PASSWORD_SET_FAILED, or in setPasswordSuccess, which passes the PIN to
 * ParentalLockUtil and reports PASSWORD_SET_SUCCESS. mDialog, mActivity and mPswView are set by
 * showDialog and read by those handlers, so showDialog must run before any of them. The listener
 * is read only when a result is delivered, so it can be set before or after showDialog.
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

public class ParentalLockPswChangeDialog {
    private Dialog mDialog;
    private Activity mActivity;
    private ParentalLockChangePswView mPswView;
    /**
     * Optional; when it is null the dialog still closes, but no result is reported.
     */
    private ParentalLockPswChangeResultListener mParentalLockPswChangeResultListener;

    public void setmParentalLockPswChangeResultListener(ParentalLockPswChangeResultListener mParentalLockResultListener) {
        this.mParentalLockPswChangeResultListener = mParentalLockResultListener;
    }

    public void showDialog(Activity activity) {
        mActivity = activity;
        mDialog = new ShowKeyboardDialog(activity, R.style.DialogFullScreen);

        // Requesting the window for the dialog prevents the TitleBar from drawing
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set dialog can't cancel
        mDialog.setCancelable(false);

        View view = ResourceUtils.inflateView(R.layout.dialog_parental_lock_psw_change);
        mPswView = (ParentalLockChangePswView) view.findViewById(R.id.psw_View);

        // On phones the PIN view is stretched to the full screen width and height; on other
        // devices the layout keeps its own size.
        if(BaseApplication.isPhone())
        {
            ViewGroup.LayoutParams lp = mPswView.getLayoutParams();
            lp.width = ResourceUtils.getScreenWidth();
            lp.height = ResourceUtils.getScreenHeight();
            mPswView.setLayoutParams(lp);
        }

        mPswView.setOnBtnClickListener(new ParentalLockChangePswView.OnBtnClickListener() {
            @Override
            public void onCancelBtnClick() {
                cancel();
            }

            @Override
            public void onConformBtnClick(String newPsw) {

            }
        });

        // The view hands the entered PIN over here. This is the only path in this class that saves
        // a new PIN.
        mPswView.setOnPswResultListener(new ParentalLockChangePswView.OnPswResultListener() {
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

        // The dialog is not cancelable, so the back key is handled here. Back is consumed and
        // routed to cancel. Auto-repeat events from a held key (repeat count above 0) and all
        // other keys fall through to default handling.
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
     * The dismiss is skipped when the activity is already finishing, but the failure is still
     * reported to the listener.
     */
    private void cancel()
    {
        KeyboardUtils.hideKeyboard(mPswView);
        dismissDialogSafe();

        if(mParentalLockPswChangeResultListener !=null)
            mParentalLockPswChangeResultListener.parentalLockPswChangeResult(ParentalLockConstant.PASSWORD_SET_FAILED);
    }

    /**
     * The PIN is stored first, so it is saved before the listener runs, even if the dismiss is
     * skipped.
     */
    private void setPasswordSuccess(String pin){
        ParentalLockUtil.setPassWord(pin);

        KeyboardUtils.hideKeyboard(mPswView);
        dismissDialogSafe();

        if(mParentalLockPswChangeResultListener !=null)
            mParentalLockPswChangeResultListener.parentalLockPswChangeResult(ParentalLockConstant.PASSWORD_SET_SUCCESS);
    }

    /**
     * Skips show() when the activity is null or finishing, so no window is added to an activity
     * that is going away.
     */
    private void showDialogSafe(){
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Uses the same guard as showDialogSafe; while the activity is finishing, no dismiss call is
     * made.
     */
    private void dismissDialogSafe(){
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Receives ParentalLockConstant.PASSWORD_SET_SUCCESS or PASSWORD_SET_FAILED, the only two
     * values this class passes.
     */
    public interface ParentalLockPswChangeResultListener {
        void parentalLockPswChangeResult(int result);
    }
}
