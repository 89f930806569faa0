/*
 * Updates the profile screen's edit buttons on every keystroke in the nickname field, choosing one
 * of three layouts from the trimmed text: empty, same as the saved nickname, or changed. Only
 * onTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gallelio.pad.ui.activity.UserInfoActivity;

// Switches the edit controls while the nickname field is being edited.
public final class NicknameTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequenceChars, int start, int before, int count) {
        // Trimming means surrounding spaces don't count, e.g. " Ann " matches a saved nickname
        // "Ann".
        String text = sequenceChars.toString().trim();

        // Changes arriving while the field lacks focus leave the buttons as they are.
        if (!activity.nicknameInput.hasFocus()) {
            return;
        }

        if (StringUtils2.isEmpty(text)) {
            activity.backButton.setVisibility(View.GONE);
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.editButton.setVisibility(View.GONE);
            activity.commitButton.setVisibility(View.GONE);
        } else if (activity.userInfo.getNickName().equals(text)) {
            activity.backButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setVisibility(View.GONE);
            activity.editButton.setVisibility(View.VISIBLE);
            activity.commitButton.setVisibility(View.GONE);
            // Only this branch touches headIconContainer, hiding it; the other two leave its
            // visibility as it was.
            activity.headIconContainer.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.GONE);
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.editButton.setVisibility(View.GONE);
            activity.commitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public final UserInfoActivity activity;

    public NicknameTextWatcher(UserInfoActivity activity) {
        this.activity = activity;
    }
}
