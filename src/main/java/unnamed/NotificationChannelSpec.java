/*
 * Snapshots an existing NotificationChannel into plain fields and can build a new
 * NotificationChannel from them. The constructor first sets defaults, then overwrites each setting
 * from the source channel through the accessor classes, reading conversation ids only on API 30
 * and later. toNotificationChannel replays the fields through the setters in a fixed order and
 * returns null below API 26. Fields left non-final can be changed between the two steps, and the
 * rebuilt channel uses whatever values they hold then.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Description of a notification channel. */
public final class NotificationChannelSpec {

    /**
     * Static wrappers over NotificationChannel methods available from API 26;
     * toNotificationChannel checks that level before using them, while the constructor relies on
     * its caller already holding a channel.
     */
    public static final class ChannelAccessors {

        /**
         * Takes name and importance first and id last, then reorders them into the platform
         * constructor's (id, name, importance) order.
         */
        public static NotificationChannel createChannel(
                CharSequence name, int importance, String channelId) {
            return new NotificationChannel(channelId, name, importance);
        }

        public static String getId(NotificationChannel channel) {
            return channel.getId();
        }

        public static boolean showsBadge(NotificationChannel channel) {
            return channel.canShowBadge();
        }

        public static String getDescription(NotificationChannel channel) {
            return channel.getDescription();
        }

        public static String getGroup(NotificationChannel channel) {
            return channel.getGroup();
        }

        public static boolean shouldShowLights(NotificationChannel channel) {
            return channel.shouldShowLights();
        }

        public static int getLightColor(NotificationChannel channel) {
            return channel.getLightColor();
        }

        public static boolean shouldVibrate(NotificationChannel channel) {
            return channel.shouldVibrate();
        }

        public static long[] getVibrationPattern(NotificationChannel channel) {
            return channel.getVibrationPattern();
        }

        public static int getImportance(NotificationChannel channel) {
            return channel.getImportance();
        }

        public static void bypassesDnd(NotificationChannel channel) {
            channel.canBypassDnd();
        }

        public static void getLockscreenVisibility(NotificationChannel channel) {
            channel.getLockscreenVisibility();
        }

        public static Uri getSound(NotificationChannel channel) {
            return channel.getSound();
        }

        public static AudioAttributes getAudioAttributes(NotificationChannel channel) {
            return channel.getAudioAttributes();
        }

        public static CharSequence getName(NotificationChannel channel) {
            return channel.getName();
        }

        public static void setDescription(NotificationChannel channel, String description) {
            channel.setDescription(description);
        }

        public static void setGroup(NotificationChannel channel, String groupId) {
            channel.setGroup(groupId);
        }

        public static void setShowBadge(NotificationChannel channel, boolean showBadge) {
            channel.setShowBadge(showBadge);
        }

        public static void setSound(NotificationChannel channel, Uri uri, AudioAttributes audio) {
            channel.setSound(uri, audio);
        }

        public static void setLightsEnabled(NotificationChannel channel, boolean lightsEnabled) {
            channel.enableLights(lightsEnabled);
        }

        public static void setLightColor(NotificationChannel channel, int lightColor) {
            channel.setLightColor(lightColor);
        }

        public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
            channel.setVibrationPattern(pattern);
        }

        public static void setVibrationEnabled(NotificationChannel channel, boolean vibrate) {
            channel.enableVibration(vibrate);
        }
    }

    /**
     * Wrappers for conversation methods added in API 30; every call site is guarded by an SDK_INT
     * >= R check.
     */
    public static final class ConversationAccessors {

        public static String getParentChannelId(NotificationChannel channel) {
            return channel.getParentChannelId();
        }

        public static String getConversationId(NotificationChannel channel) {
            return channel.getConversationId();
        }

        public static void setConversationId(
                NotificationChannel channel, String parentChannelId, String conversationId) {
            channel.setConversationId(parentChannelId, conversationId);
        }

        public static void touchImportantConversation(NotificationChannel channel) {
            channel.isImportantConversation();
        }
    }

    /**
     * Wrapper for canBubble, added in API 29; its one call site is guarded by SDK_INT >= Q.
     */
    public static final class BubbleAccessors {

        public static void checkCanBubble(NotificationChannel channel) {
            channel.canBubble();
        }
    }

    /**
     * Fixed at construction: id, name and importance are the three values the platform constructor
     * needs.
     */
    public final String channelId;
    public final CharSequence channelName;
    public final int importance;

    public final String description;
    public final String groupId;
    /**
     * This and the sound, audio attribute and light colour fields are non-final, so they can be
     * changed after construction; toNotificationChannel reads their current values.
     */
    public boolean showBadge;
    public Uri sound;
    public AudioAttributes audioAttributes;
    public final boolean showLights;
    public int lightColor;
    public final boolean shouldVibrate;
    /**
     * Stays null when built below API 30; toNotificationChannel sets a conversation only if both
     * this and conversationId are non-null.
     */
    public String parentChannelId;
    public String conversationId;
    public final long[] vibrationPattern;

    // Copies the settings of an existing channel.
    public NotificationChannelSpec(NotificationChannel channel) {
        channelId = ChannelAccessors.getId(channel);
        importance = ChannelAccessors.getImportance(channel);
        showBadge = true;
        sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        lightColor = Notification.COLOR_DEFAULT;
        // a channel id is required
        channelId.getClass();
        audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

        // From here each field is read from the source, so the copy reflects the channel's state
        // at construction time; later changes to that channel are not seen.
        channelName = ChannelAccessors.getName(channel);
        description = ChannelAccessors.getDescription(channel);
        groupId = ChannelAccessors.getGroup(channel);
        showBadge = ChannelAccessors.showsBadge(channel);
        sound = ChannelAccessors.getSound(channel);
        audioAttributes = ChannelAccessors.getAudioAttributes(channel);
        showLights = ChannelAccessors.shouldShowLights(channel);
        lightColor = ChannelAccessors.getLightColor(channel);
        shouldVibrate = ChannelAccessors.shouldVibrate(channel);
        vibrationPattern = ChannelAccessors.getVibrationPattern(channel);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            parentChannelId = ConversationAccessors.getParentChannelId(channel);
            conversationId = ConversationAccessors.getConversationId(channel);
        }

        ChannelAccessors.bypassesDnd(channel);
        ChannelAccessors.getLockscreenVisibility(channel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BubbleAccessors.checkCanBubble(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ConversationAccessors.touchImportantConversation(channel);
        }
    }

    public NotificationChannel toNotificationChannel() {
        // E.g. on API 25 this returns null without touching any field, so callers must handle a
        // null channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        NotificationChannel channel =
                ChannelAccessors.createChannel(channelName, importance, channelId);
        // Description and group are passed on exactly as read, so a null from the source stays
        // null here.
        ChannelAccessors.setDescription(channel, description);
        ChannelAccessors.setGroup(channel, groupId);
        ChannelAccessors.setShowBadge(channel, showBadge);
        // Sound and audio attributes go through one call, so both are always applied together.
        ChannelAccessors.setSound(channel, sound, audioAttributes);
        ChannelAccessors.setLightsEnabled(channel, showLights);
        ChannelAccessors.setLightColor(channel, lightColor);
        ChannelAccessors.setVibrationPattern(channel, vibrationPattern);
        // Runs after setVibrationPattern, so the copied shouldVibrate flag is the last vibration
        // setting applied.
        ChannelAccessors.setVibrationEnabled(channel, shouldVibrate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both ids are needed; e.g. a parent id with a null conversation id leaves the new
            // channel without a conversation link.
            if (parentChannelId != null && conversationId != null) {
                ConversationAccessors.setConversationId(channel, parentChannelId, conversationId);
            }
        }
        return channel;
    }
}
