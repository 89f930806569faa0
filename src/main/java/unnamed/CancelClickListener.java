/*
 * Passes a view click to the held re-prompt dialog's cancel handler.
 */
package unnamed;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final NotificationRePromptDialog dialog;
    public CancelClickListener(NotificationRePromptDialog dialog) {
        this.dialog = dialog;
    }

    public CancelClickListener() {
        this.dialog = null;
    }

    @Override
    public final void onClick(View view) {
        NotificationRePromptDialog dialog = this.dialog;
        // The dialog is null only when built with the no-argument constructor, and then the click
        // is ignored.
        if (dialog != null) {
            dialog.onCancel();
        }
    }
}
