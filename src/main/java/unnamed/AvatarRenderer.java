/*
 * Fills an AvatarView from a StatusResult, choosing one of three displays in priority order. A
 * non-null code is shown as an image resource with no background. A message that is a single
 * letter is shown as text over the background built by a(value). Anything else shows the default
 * avatar drawable over that same background. Each path makes one of the ImageView h and the
 * TextView i visible (0) and the other gone (8), so the two never show together.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.gallelio.pad.R;

import zendesk.classic.messaging.ui.AvatarView;

public final class AvatarRenderer {

    public final void bind(StatusResult statusResult, AvatarView avatarView) {
        Object chat = statusResult.value;
        String str = statusResult.message;
        String defaultText = TextChecks.defaultText;
        Integer num = statusResult.code;
        if (num != null) {
            int iIntValue = num;
            // Only this path clears the background; the other two set it from the value.
            avatarView.setBackground(null);
            ImageView imageView = avatarView.h;
            imageView.setImageResource(iIntValue);
            avatarView.i.setVisibility(8);
            imageView.setVisibility(0);
            return;
        }
        // matches tests the whole string, so "k" takes this branch, while "ka", a digit or an
        // accented letter falls through to the default image.
        if (TextChecks.hasText(str) && str.matches("[a-zA-Z]")) {
            avatarView.setBackground(avatarView.a(chat));
            TextView textView = avatarView.i;
            textView.setText(str);
            textView.setVisibility(0);
            avatarView.h.setVisibility(8);
            return;
        }
        // Reached when code is null and the message is not exactly one ASCII letter.
        avatarView.setBackground(avatarView.a(chat));
        ImageView imageView2 = avatarView.h;
        imageView2.setImageResource(R.drawable.zui_ic_default_avatar_16);
        avatarView.i.setVisibility(8);
        imageView2.setVisibility(0);
    }
}
