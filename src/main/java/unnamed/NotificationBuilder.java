/*
 * Collects notification settings in fields and in a base Notification, then turns them into an
 * android.app.Notification. Setters trim text, adjust flags and defaults, scale large icons on
 * older platforms and attach a NotificationStyle that links back to this builder. build wraps the
 * builder in a BuilderContext and lets the style apply itself. It then replaces the content, big
 * and heads-up views of the produced notification with any the style supplies, and adds the
 * style's compat extras.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.gallelio.pad.R;

import java.util.ArrayList;

public final class NotificationBuilder {
    public RemoteViews bigContentView;
    public String channelId;
    public CharSequence contentText;
    public CharSequence contentTitle;
    public final Context context;
    public PendingIntent contentIntent;
    public int importanceLevel;
    public final boolean isGroupable;
    public IconCompat largeIcon;
    public boolean localOnly;
    public boolean showWhen;
    public CharSequence subText;
    /**
     * Filled by addAction in call order.
     */
    public final ArrayList<NotificationActionItem> actions = new ArrayList<>();
    public final ArrayList<PersonItem> persons = new ArrayList<>();
    public final ArrayList<NotificationActionItem> invisibleActions = new ArrayList<>();
    @Deprecated
    public final ArrayList<String> people = new ArrayList<>();
    public boolean showBadge = true;
    public boolean colorized = false;
    public int color = 0;
    public int visibility = 0;
    public int groupAlertBehavior = 0;
    public int priority = 0;
    /**
     * setDefaults and setFlag write straight into this object instead of into builder fields.
     */
    public final Notification baseNotification = new Notification();
    public RemoteViews contentView;
    public int number;
    public int progressMax;
    public NotificationStyle style;
    public int progress;
    public boolean progressIndeterminate;
    public String sortKey;
    public Bundle extras;
    public Notification builtNotification;
    public String groupKey;
    public boolean groupSummary;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        Notification notification = baseNotification;
        // The timestamp defaults to construction time; -1 equals Notification.STREAM_DEFAULT.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.importanceLevel = 0;
        this.isGroupable = true;
    }

    /**
     * Caps text at 5120 characters, returning null and shorter text unchanged; for example, a
     * 6000-character string comes back as its first 5120 characters.
     */
    public static CharSequence limitLength(CharSequence charSequence) {
        return (charSequence == null || charSequence.length() <= 5120) ? charSequence : charSequence.subSequence(0, 5120);
    }

    /**
     * Actions keep insertion order, and duplicates are not filtered out.
     */
    public final void addAction(int icon, String title, PendingIntent pendingIntent) {
        actions.add(new NotificationActionItem(icon, title, pendingIntent));
    }

    public final Notification build() {
        RemoteViews styleContentView;
        Notification notification;
        BuilderContext builderContext = new BuilderContext(this);
        NotificationBuilder notificationBuilder = builderContext.builder;
        NotificationStyle notificationStyle = notificationBuilder.style;
        // The style applies itself before any view is created, so its view factories see the
        // context it set up.
        if (notificationStyle != null) {
            notificationStyle.apply(builderContext);
        }
        if (notificationStyle != null) {
            styleContentView = notificationStyle.makeContentView(builderContext);
        } else {
            styleContentView = null;
        }
        // Both API branches call the same build on the platform builder held by the context.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = builderContext.notificationBuilder.build();
        } else {
            notification = builderContext.notificationBuilder.build();
        }
        // A view from the style takes precedence; the builder's own contentView is used only when
        // the style gives none, and if both are null the platform default stays.
        if (styleContentView != null) {
            notification.contentView = styleContentView;
        } else {
            RemoteViews remoteViews = notificationBuilder.contentView;
            if (remoteViews != null) {
                notification.contentView = remoteViews;
            }
        }
        if (notificationStyle != null) {
            // The big and heads-up views replace the defaults only when the style returns a
            // non-null view.
            RemoteViews bigContentView = notificationStyle.makeBigContentView(builderContext);
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
        }
        if (notificationStyle != null) {
            RemoteViews headsUpContentView = notificationBuilder.style.makeHeadsUpContentView(builderContext);
            if (headsUpContentView != null) {
                notification.headsUpContentView = headsUpContentView;
            }
        }
        if (notificationStyle != null) {
            // Compat extras go into the notification's own extras Bundle and are skipped when it
            // is null.
            Bundle bundle = notification.extras;
            if (bundle != null) {
                notificationStyle.addCompatExtras(bundle);
            }
        }
        return notification;
    }

    public final void setContentText(CharSequence charSequence) {
        this.contentText = limitLength(charSequence);
    }

    public final void setContentTitle(CharSequence charSequence) {
        this.contentTitle = limitLength(charSequence);
    }

    /**
     * 4 is Notification.DEFAULT_LIGHTS and 1 is FLAG_SHOW_LIGHTS, so asking for default lights
     * also turns on the lights flag; for example, defaults 5 (sound and lights) sets flag bit 1.
     */
    public final void setDefaults(int defaults) {
        Notification notification = baseNotification;
        notification.defaults = defaults;
        if ((defaults & 4) != 0) {
            notification.flags |= 1;
        }
    }

    /**
     * Sets or clears only the mask bits and leaves the other bits alone; for example, mask 16 with
     * false turns flags 0x13 into 0x03.
     */
    public final void setFlag(int mask, boolean value) {
        Notification notification = baseNotification;
        if (value) {
            notification.flags = mask | notification.flags;
        } else {
            notification.flags = (~mask) & notification.flags;
        }
    }

    /**
     * A null bitmap clears the icon. Below API 27, a bitmap larger than the compat limits is
     * shrunk by one factor for both sides, so its aspect ratio holds, and Math.max(1, …) stops a
     * zero-sized side from dividing by zero. For example, 400x200 with 100x100 limits scales by
     * 0.25 to 100x50.
     */
    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        if (bitmap == null) {
            iconCompat = null;
        } else {
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = context.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                    double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()), (double) maxHeight / Math.max(1, bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale), (int) Math.ceil(bitmap.getHeight() * scale), true);
                }
            }
            iconCompat = IconCompat.createWithBitmap(bitmap);
        }
        this.largeIcon = iconCompat;
    }

    /**
     * Stores the three values as given; no range check is done here.
     */
    public final void setProgress(int progressMax, int progress, boolean progressIndeterminate) {
        this.progressMax = progressMax;
        this.progress = progress;
        this.progressIndeterminate = progressIndeterminate;
    }

    /**
     * Setting the same style again does nothing, so setBuilder runs once per change; passing null
     * only unlinks the style on this side.
     */
    public final void setStyle(NotificationStyle notificationStyle) {
        if (this.style != notificationStyle) {
            this.style = notificationStyle;
            if (notificationStyle != null) {
                notificationStyle.setBuilder(this);
            }
        }
    }

    /**
     * Thin static wrappers over AudioAttributes.Builder, each returning what the platform call
     * returns, so calls can be chained.
     */
    public static final class AudioAttributesHelper {
        public static AudioAttributes build(AudioAttributes.Builder builder) {
            return builder.build();
        }

        public static AudioAttributes.Builder create() {
            return new AudioAttributes.Builder();
        }

        public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) {
            return builder.setContentType(contentType);
        }

        public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
            return builder.setUsage(usage);
        }
    }
}
