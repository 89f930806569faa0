package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

/**
 * The done button shown once the account deletion request was sent; the back and edit buttons
 * are hidden then, so it closes the screen.
 */
public final class DeleteRequestDoneClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public DeleteRequestDoneClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
