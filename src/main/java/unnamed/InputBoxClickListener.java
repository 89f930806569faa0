/*
 * Click listener that forwards each click on the InputBox to the listener held in inputBox.n.
 */
package unnamed;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxClickListener implements View.OnClickListener {
    public final InputBox inputBox;

    public InputBoxClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = inputBox.n;
        // The field is read on every click, so a listener assigned later is honoured; while it is
        // null, clicks are dropped.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
