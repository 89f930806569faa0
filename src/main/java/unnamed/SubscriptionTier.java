package unnamed;

import com.dratatix.tv.lib.domain.User.UserInfo;

/**
 * The signed-in user's tier for ads, casting and downloads: the user level, 0 signed out or
 * anonymous, 1 free, 2 premium, 3 premium plus.
 */
public final class SubscriptionTier {

    private SubscriptionTier() {
    }

    private static UserInfo user() {
        return BaseApplication.userLoggedIn ? BaseApplication.userInfo : null;
    }

    public static int getLevel() {
        UserInfo user = user();
        return user == null ? 0 : user.getUserLevel();
    }

    /** The tier as ad targeting sends it (ott_user_type): the user level. */
    public static int getUserType() {
        return getLevel();
    }

    public static int current() {
        return getLevel();
    }

    public static int getTier() {
        return getLevel();
    }

    public static int getTierCode() {
        return getLevel();
    }

    public static boolean isLoggedIn() {
        return BaseApplication.userLoggedIn;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isActive() {
        return isLoggedIn();
    }

    public static boolean isAvailable() {
        return isLoggedIn();
    }

    public static boolean isSubscribed() {
        return isLoggedIn();
    }

    /** The signed-in user's id as text, "0" when signed out. */
    public static String getUserId() {
        UserInfo user = user();
        return String.valueOf(user == null ? 0 : user.getUserId());
    }

    public static String getId() {
        return getUserId();
    }

    public static boolean isPremium() {
        return getLevel() >= 2;
    }

    public static boolean isPremiumPlus() {
        return getLevel() >= 3;
    }

    /** h: a premium user (level 2 or above). */
    public static boolean h() {
        return isPremium();
    }

    /** g: a signed-in free user (level 1). */
    public static boolean g() {
        return getLevel() == 1;
    }

    /** The player's full-screen state, which the tier's ad rules read. */
    public static boolean fullScreen;

    public static void changeScreenState(boolean isFullScreen) {
        fullScreen = isFullScreen;
    }
}
