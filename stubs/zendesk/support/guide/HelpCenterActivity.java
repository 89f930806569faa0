// Stand-in for Zendesk Guide's HelpCenterActivity: the help-center home screen, listing the labels it was opened with.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ZendeskConfig;

/**
 * Puts labels and two visibility flags into the intent, but onCreate only lists the label names as
 * text; unlike the Zendesk SDK, no articles load and no contact-us or conversations buttons
 * appear.
 */
public class HelpCenterActivity extends Activity {
    static final String LABELS = "zendesk.help_center_labels";
    static final String CONTACT_US_VISIBLE = "zendesk.help_center_contact_us";
    static final String CONVERSATIONS_MENU = "zendesk.help_center_conversations";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> labels = getIntent().getStringArrayListExtra(LABELS);
        GuideScreen.show(this, "Help Center", labels == null ? new String[0] : labels.toArray(new String[0]));
    }

    public static class Builder {
        private final ArrayList<String> labels = new ArrayList<>();
        private boolean contactUsButtonVisible = true;
        private boolean showConversationsMenuButton = true;

        public Builder withLabelNames(String... labelNames) {
            labels.addAll(Arrays.asList(labelNames));
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsButtonVisible = visible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            showConversationsMenuButton = show;
            return this;
        }

        public void show(Context context, ZendeskConfig... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            for (ZendeskConfig c : configs) {
                intent.putExtras(c.toBundle());
            }
            intent.putStringArrayListExtra(LABELS, labels);
            intent.putExtra(CONTACT_US_VISIBLE, contactUsButtonVisible);
            intent.putExtra(CONVERSATIONS_MENU, showConversationsMenuButton);
            GuideScreen.start(context, intent);
        }
    }
}
