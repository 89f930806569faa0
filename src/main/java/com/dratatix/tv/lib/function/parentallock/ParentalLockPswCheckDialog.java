/*
 * Shows a full-screen dialog that the dialog's own cancel handling cannot close. It asks for the
 * existing parental-lock PIN and reports through OnParentalLockPswCheckResultListener whether it
 * matched. showDialog fills the view's title, content and confirm-button text from
 * ParentalLockCheckHelper for the given state, connects the cancel and confirm buttons and the
 * back key, then shows the dialog. Confirm leads to conform, which checks the PIN with
 * ParentalLockUtil. A match closes the dialog and reports PASSWORD_CHECK_SUCCESS; a mismatch
 * clears the input and shows a warning while the dialog stays open. Only cancel and back report
 * PASSWORD_CHECK_FAILED, so a wrong PIN by itself never ends the dialog.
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

public class ParentalLockPswCheckDialog {
    private Dialog mDialog;
    private Activity mActivity;
    private ParentalLockCheckPswView mPswView;
    /**
     * Optional; when it is null, outcomes are not reported.
     */
    private OnParentalLockPswCheckResultListener mOnParentalLockPswCheckResultListener;

    public void setOnParentalLockPswCheckResultListener(OnParentalLockPswCheckResultListener mOnParentalLockPswCheckResultListener) {
        this.mOnParentalLockPswCheckResultListener = mOnParentalLockPswCheckResultListener;
    }

    /**
     * Passes state 0 to ParentalLockCheckHelper. ParentalLockPswCheckActivity uses the same value
     * when its intent carries no state.
     */
    public void showDialog(Activity activity) {
        showDialog(activity, 0);
    }

    public void showDialog(Activity activity, int state) {
        mActivity = activity;
        mDialog = new ShowKeyboardDialog(activity, R.style.DialogFullScreen);

        // Requesting the window for the dialog prevents the TitleBar from drawing
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set dialog can't cancel
        mDialog.setCancelable(false);

        View view = ResourceUtils.inflateView(R.layout.dialog_parental_lock_psw_check);
        mPswView = (ParentalLockCheckPswView) view.findViewById(R.id.psw_View);

        // On phones the PIN view is stretched to the full screen width and height.
        if(BaseApplication.isPhone())
        {
            ViewGroup.LayoutParams lp = mPswView.getLayoutParams();
            lp.width = ResourceUtils.getScreenWidth();
            lp.height = ResourceUtils.getScreenHeight();
            mPswView.setLayoutParams(lp);
        }

        // Here the state affects only the three texts; the button and key wiring below is the same
        // for every state.
        ParentalLockCheckDescText descText = ParentalLockCheckHelper.getCheckDescText(state);
        mPswView.setTitle(descText.title);
        mPswView.setContent(descText.content);
        mPswView.setConformBtnText(descText.confirmBtnText);

        mPswView.setOnBtnClickListener(new ParentalLockCheckPswView.OnBtnClickListener() {
            @Override
            public void onCancelBtnClick() {
                cancel();
            }

            @Override
            public void onConformBtnClick(String psw) {
                conform(psw);
            }
        });

        mDialog.setContentView(view);

        mPswView.requestFocus();

        Window window = mDialog.getWindow();
        if(window!=null) {
            window.setGravity(Gravity.CENTER);
        }

        // Back is consumed and routed to cancel, because the dialog is not cancelable. Auto-repeat
        // events from a held key and all other keys are passed on.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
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

    private void cancel()
    {
        KeyboardUtils.hideKeyboard(mPswView);
        dismissDialogSafe();

        if(mOnParentalLockPswCheckResultListener !=null)
            mOnParentalLockPswCheckResultListener.onParentalLockPswCheckResult(ParentalLockConstant.PASSWORD_CHECK_FAILED);
    }

    /**
     * A wrong PIN neither closes the dialog nor calls the listener, and this code sets no limit on
     * retries. The typed entry is cleared before the warning is shown, so the next attempt starts
     * empty.
     */
    private void conform(String pin){
        boolean result = ParentalLockUtil.checkPassword(pin);

        if(result)
        {
            KeyboardUtils.hideKeyboard(mPswView);
            dismissDialogSafe();

            if(mOnParentalLockPswCheckResultListener !=null)
                mOnParentalLockPswCheckResultListener.onParentalLockPswCheckResult(ParentalLockConstant.PASSWORD_CHECK_SUCCESS);
        }
        else
        {
            mPswView.clearPsw();
            mPswView.showWarningText(ResourceUtils.getString(R.string.parental_lock_alert_pin_passcode_error));
        }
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
     * Receives PASSWORD_CHECK_SUCCESS or PASSWORD_CHECK_FAILED from ParentalLockConstant.
     */
    public interface OnParentalLockPswCheckResultListener {
        void onParentalLockPswCheckResult(int result);
    }
}
