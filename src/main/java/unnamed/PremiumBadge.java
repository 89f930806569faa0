package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.gallelio.pad.R;

/**
 * The premium-only rule for a title, and its badge. A title is premium-only while its level is
 * premium (2) or above and its free time (server seconds) is still ahead.
 */
public final class PremiumBadge {

    private PremiumBadge() {
    }

    public static boolean isPremium(Object userLevel, Object freeTime) {
        return ValueUtils.toInt(userLevel) >= 2 && ValueUtils.toLong(freeTime) > BaseApplication.getServerTimeSeconds();
    }

    public static boolean isVipOnly(Object userLevel, Object freeTime) {
        return isPremium(userLevel, freeTime);
    }

    public static boolean shouldShowBadge(Object userLevel, Object freeTime) {
        return isPremium(userLevel, freeTime);
    }

    /** Premium-only and above the signed-in user's level. */
    public static boolean requiresUpgrade(Object userLevel, Object freeTime) {
        return isPremium(userLevel, freeTime) && SubscriptionTier.getLevel() < ValueUtils.toInt(userLevel);
    }

    /** 1 for a premium-only title, else 0 (the tracking dimension's value). */
    public static int isPremiumOnly(Object userLevel, Object freeTime) {
        return isPremium(userLevel, freeTime) ? 1 : 0;
    }

    public static int getPremiumOnly(Object userLevel, Object freeTime) {
        return isPremiumOnly(userLevel, freeTime);
    }

    public static int premiumOnly(Object userLevel, Object freeTime) {
        return isPremiumOnly(userLevel, freeTime);
    }

    public static int premiumOnlyFlag(Object userLevel, Object freeTime) {
        return isPremiumOnly(userLevel, freeTime);
    }

    public static int premiumFlag(Object userLevel, Object freeTime) {
        return isPremiumOnly(userLevel, freeTime);
    }

    public static int getPremiumFlag(Object userLevel, Object freeTime) {
        return isPremiumOnly(userLevel, freeTime);
    }

    /**
     * Shows the badge for a premium-only title and hides it otherwise; level 3 shows the plus
     * badge when premium plus is offered.
     */
    public static void bind(Object userLevel, Object freeTime, ImageView badge) {
        if (badge == null) {
            return;
        }
        if (!isPremium(userLevel, freeTime)) {
            badge.setVisibility(View.GONE);
            return;
        }
        boolean plus = ValueUtils.toInt(userLevel) == 3 && PremiumStatus.INSTANCE.hasPremiumPlus;
        badge.setImageResource(plus ? R.drawable.viu_vip_plus_white : R.drawable.viu_vip);
        badge.setVisibility(View.VISIBLE);
    }

    public static void show(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }

    public static void showBadge(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }

    public static void bindBadge(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }

    public static void bindVipIcon(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }

    public static void setVipBadge(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }

    public static void showVipOnlyBadge(Object userLevel, Object freeTime, ImageView badge) {
        bind(userLevel, freeTime, badge);
    }
}
