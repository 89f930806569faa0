package unnamed;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final NotificationRePromptDialog dialog;
    public CancelClickListener(NotificationRePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationRePromptDialog dialog = this.dialog;
        dialog.onCancel();
    }
}
