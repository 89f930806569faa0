/*
 * Six-box code entry, built from a layout holding six TextViews and one EditText whose cursor is
 * hidden. Typing goes into the EditText, and a VerifyCodeTextWatcher mirrors that text into the
 * boxes. The watcher also updates editContent and notifies the listener. setCode writes to the
 * same EditText, so it goes through the same watcher path. The listener must already be set when
 * text arrives, or neither completion nor the short-input reset happens.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

public class VerifyCodeView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    public final TextView[] digitViews;
    public final EditText editText;
    /**
     * Stays null until the first text change, so getEditContent returns null before any input.
     */
    public String editContent;
    public OnInputCompleteListener inputCompleteListener = null;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.view_verify_code, this);
        // Six entries, matching the six-character threshold and the box loop in the watcher.
        digitViews = new TextView[6];

        digitViews[0] = (TextView) findViewById(R.id.tv_0);
        digitViews[1] = (TextView) findViewById(R.id.tv_1);
        digitViews[2] = (TextView) findViewById(R.id.tv_2);
        digitViews[3] = (TextView) findViewById(R.id.tv_3);
        digitViews[4] = (TextView) findViewById(R.id.tv_4);
        digitViews[5] = (TextView) findViewById(R.id.tv_5);

        editText = (EditText) findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false);
        // The watcher holds this view and reads its public fields directly.
        editText.addTextChangedListener(new VerifyCodeTextWatcher(this));

    }

    public String getEditContent() {
        return editContent;
    }

    public void setCode(String code) {
        // Fires the watcher, so a six-character code also reaches the listener.
        editText.setText(code);
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * Called by the watcher whenever the input is shorter than six characters.
     */
    public final void resetDigitBackgrounds() {
        for (int i = 0; i < 6; i++) {
            digitViews[i].setBackgroundResource(R.drawable.code_verify_bg_normal);
        }
    }

    /**
     * Told the code once six characters are typed. Below six the watcher casts the listener to
     * TvLoginActivity.CodeInputCompleteListener, so a listener must be of that type.
     */
    public interface OnInputCompleteListener {
        void onInputComplete(String content);
    }
}
