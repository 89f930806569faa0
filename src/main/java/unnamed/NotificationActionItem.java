package unnamed;

import android.app.PendingIntent;

/** One action button of a notification: its icon, its label and what a tap sends. */
public final class NotificationActionItem {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public NotificationActionItem(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = NotificationBuilder.limitLength(title);
        this.actionIntent = actionIntent;
    }
}
