/*
 * Sets itself up as a numeric password field of at most four characters and wires two callbacks. A
 * TextWatcher sends each edit to passwordChange, and passwordComplete once four digits are in. An
 * editor-action listener sends the current text and its completeness to keyEnterPress.
 * clearPassword raises a flag around setText so that its own edit goes unreported. With no
 * listener set, both callbacks do nothing.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Four-digit PIN entry of the parental lock views. It reports each change, a complete PIN and the
 * enter key to its PasswordListener.
 */
public class PasswordView extends EditText {
    /**
     * Sets the input cap, the completeness checks and the minimum width in ems, so changing it
     * changes all three.
     */
    private static final int PASSWORD_LENGTH = 4;

    private PasswordListener mPasswordListener;
    private boolean mClearing;

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter drops characters past the fourth, so pasting 123456 keeps 1234.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setMinEms(PASSWORD_LENGTH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mClearing is true only while clearPassword's setText runs, and that setText
                // calls this watcher synchronously.
                if (mPasswordListener == null || mClearing) {
                    return;
                }
                mPasswordListener.passwordChange(s.toString());
                // This fires on every edit that leaves exactly four digits, so deleting the fourth
                // digit and typing it again reports completion twice.
                if (s.length() == PASSWORD_LENGTH) {
                    mPasswordListener.passwordComplete();
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (mPasswordListener != null) {
                String password = getPassword();
                mPasswordListener.keyEnterPress(password, password.length() == PASSWORD_LENGTH);
            }
            // Returning false leaves the action unconsumed, so the default handling of DONE still
            // runs after the listener.
            return false;
        });
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        mPasswordListener = passwordListener;
    }

    public String getPassword() {
        // An empty field gives "", so keyEnterPress then receives isComplete false.
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Empties the entry without reporting it as a change: only keystrokes reach the listener.
     */
    public void clearPassword() {
        mClearing = true;
        setText("");
        mClearing = false;
    }

    /**
     * Marks the entry as wrong (red text) or clears the mark.
     */
    public void pswError(boolean error) {
        // Clearing the mark sets plain black, not whatever colour the view had before.
        setTextColor(error ? Color.RED : Color.BLACK);
    }

    public void setRTL(boolean rtl) {
        setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    public interface PasswordListener {
        void keyEnterPress(String password, boolean isComplete);

        void passwordChange(String password);

        void passwordComplete();
    }
}
