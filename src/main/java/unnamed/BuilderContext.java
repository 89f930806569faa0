/*
 * Builds the platform Notification.Builder once, in the constructor: timing, icon, ticker,
 * vibration, lights, defaults, delete intent and flag bits come from the base notification, while
 * text, intents, progress, grouping, color and priority come from the NotificationBuilder's own
 * fields.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

/**
 * Copies a NotificationBuilder's fields onto a platform Notification.Builder, which build() then
 * turns into the notification.
 */
public final class BuilderContext {
    public final NotificationBuilder builder;
    public final Notification.Builder notificationBuilder;

    public BuilderContext(NotificationBuilder builder) {
        this.builder = builder;
        Notification n = builder.baseNotification;
        // Channels exist from API 26 (O); below it the channel id is not passed to the platform
        // builder.
        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(builder.context, builder.channelId)
                : new Notification.Builder(builder.context);
        // Each flag is tested bit by bit: with FLAG_AUTO_CANCEL set, flags & FLAG_AUTO_CANCEL is
        // non-zero, so setAutoCancel(true) is called.
        b.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(builder.contentView)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setSubText(builder.subText)
                .setContentIntent(builder.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setNumber(builder.number)
                .setProgress(builder.progressMax, builder.progress, builder.progressIndeterminate)
                .setShowWhen(builder.showWhen)
                .setLocalOnly(builder.localOnly)
                .setGroup(builder.groupKey)
                .setGroupSummary(builder.groupSummary)
                .setSortKey(builder.sortKey)
                .setColor(builder.color)
                .setVisibility(builder.visibility)
                .setPriority(builder.priority);
        // Large icon, actions and extras are added only when present; an empty action list adds
        // nothing.
        if (builder.largeIcon != null) {
            b.setLargeIcon(builder.largeIcon.toIcon(builder.context));
        }
        // Each action is rebuilt as a platform action, in list order.
        for (NotificationActionItem action : builder.actions) {
            b.addAction(new Notification.Action.Builder(action.icon, action.title, action.actionIntent).build());
        }
        if (builder.extras != null) {
            b.addExtras(builder.extras);
        }
        // These setters exist only from API 26; showBadge true maps to BADGE_ICON_SMALL and false
        // to BADGE_ICON_NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.setColorized(builder.colorized)
                    .setBadgeIconType(builder.showBadge ? Notification.BADGE_ICON_SMALL : Notification.BADGE_ICON_NONE)
                    .setGroupAlertBehavior(builder.groupAlertBehavior);
        }
        this.notificationBuilder = b;
    }
}
