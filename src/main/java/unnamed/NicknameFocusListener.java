package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

/**
 * Tapping into the nickname field puts the profile into edit mode, as the edit button does.
 */
public final class NicknameFocusListener implements View.OnFocusChangeListener {
    public final UserInfoActivity activity;

    public NicknameFocusListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.enterEditMode();
        }
    }
}
