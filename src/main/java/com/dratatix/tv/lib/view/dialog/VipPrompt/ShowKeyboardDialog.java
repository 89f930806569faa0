/*
 * A Dialog that asks for the soft keyboard to be shown when its window opens. The window is panned
 * rather than resized, so the focused field stays visible. The three constructors only pass their
 * arguments on to Dialog.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public class ShowKeyboardDialog extends Dialog {



    public ShowKeyboardDialog(Context context) {
        super(context);
    }

    public ShowKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShowKeyboardDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window mode is set in onCreate after super.onCreate, and is skipped when the dialog
        // has no window.
        if (this.getWindow() != null) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }


}
