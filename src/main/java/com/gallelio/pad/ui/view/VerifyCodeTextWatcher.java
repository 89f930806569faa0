/*
 * Keeps a VerifyCodeView's six boxes and stored text in step with its EditText after every edit.
 * When the text reaches six characters, it hands the code to the listener. Otherwise it hides the
 * login error view and resets the box backgrounds through the listener's activity.
 */
package com.gallelio.pad.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gallelio.pad.ui.activity.TvLoginActivity;

public final class VerifyCodeTextWatcher implements TextWatcher {
    public final VerifyCodeView view;

    public VerifyCodeTextWatcher(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Copied on every change, so editContent always matches the EditText after an edit.
        view.editContent = view.editText.getText().toString();
        if (null != view.inputCompleteListener) {
            int length = view.editContent.length();
            // Six or more characters pass the whole text to the listener, even when it is longer
            // than six.
            if (length >= 6) {
                view.inputCompleteListener.onInputComplete(view.editContent);
            } else {
                ((TvLoginActivity.CodeInputCompleteListener) view.inputCompleteListener).loginActivity.errorView.setVisibility(View.GONE);
                ((TvLoginActivity.CodeInputCompleteListener) view.inputCompleteListener).loginActivity.codeView.resetDigitBackgrounds();
            }
        }
        // Show each typed character in its own box, clear the rest
        for (int i = 0; i < 6; i++) {
            // Characters past the sixth get no box, because the loop stops at six.
            if (i < view.editContent.length()) {
                view.digitViews[i].setText(String.valueOf(view.editContent.charAt(i)));
            } else {
                view.digitViews[i].setText("");
            }
        }
    }
}
