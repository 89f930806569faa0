package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

/**
 * The email confirm dialog's OK: closes the dialog and asks for the verification email; the
 * answer reaches the screen as message 200005 (sent) or 200006 (failed).
 */
public final class EmailConfirmClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final Dialog dialog;

    public EmailConfirmClickListener(UserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        EventBus2.getInstance().execute(new ConfirmEmailTask(new HandlerHolder2(activity.messageHandler)));
    }
}
