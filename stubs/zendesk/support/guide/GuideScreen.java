// Part of the Zendesk Guide stand-in: the plain screen its activities show (a title and lines of text).
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws a title and plain text lines with no network content, standing in for the Zendesk SDK
 * screens, which load help-center articles.
 */
final class GuideScreen {
    private GuideScreen() {
    }

    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void show(Activity activity, String title, String... lines) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView head = new TextView(activity);
        head.setText(title);
        head.setTextSize(22);
        layout.addView(head);
        for (String line : lines) {
            TextView text = new TextView(activity);
            text.setText(line);
            layout.addView(text);
        }
        activity.setContentView(layout);
        activity.setTitle(title);
    }
}
