/*
 * Focus listener for a messaging input box that swaps the background drawable of the box's h view.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.R;

import zendesk.classic.messaging.ui.InputBox;

public final class ComposerFocusListener implements View.OnFocusChangeListener {
    public final InputBox inputBox;

    public ComposerFocusListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus sets the selected composer background. Losing focus sets the inactive one,
        // so each change replaces the previous drawable.
        if (hasFocus) {
            inputBox.h.setBackgroundResource(R.drawable.zui_background_composer_selected);
        } else {
            inputBox.h.setBackgroundResource(R.drawable.zui_background_composer_inactive);
        }
    }
}
