/*
 * Static helpers that read BaseApplication's signed-in flag and user info to derive the user's
 * level, type, plan label and ad status, and the plan color and ad visibility. The level from
 * getUserLevel feeds getUserPlan, isPremium, isPremiumWithAds and isPartnerUserEligible. logout
 * clears login state, stored files, preferences and several singleton managers. getFeedbackInfo
 * builds the diagnostic text that both sendFeedbackEmail overloads put in a support email.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.facebook.login.LoginManager;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;

import java.io.File;
import java.net.CookieManager;
import java.util.List;

public abstract class UserUtils {
    public static String pendingToken = "";

    /** Display name of the user's plan, as the subscription status gives it ("" until then). */
    public static String planTitle = "";

    public abstract void init();

    /**
     * True only when a partner list exists and its first primary partner has identity type
     * PARTNER_ID or DEVICE_ID. The user must also be signed in at level 2 or above with type 6.
     * Example: primary partner DEVICE_ID, level 3, type 6 gives true; the same with level 1 gives
     * false.
     */
    public static boolean isPartnerUserEligible() {
        boolean bEnableProfile = false;
        List<GetStatusInfo.Plan.Partner> partners = BaseApplication.partnerList;
        if (partners == null || partners.isEmpty()) {
            return false;
        }

        GetStatusInfo.Plan.Partner partner = null;
        // Only the first primary partner counts; any later primary entries are ignored.
        for (GetStatusInfo.Plan.Partner p : partners) {
            if (p.primary) {
                partner = p;
                break;
            }
        }

        if (partner == null) return false;

        // Conditions
        boolean isTypeEligible = "PARTNER_ID".equals(partner.identityType) || "DEVICE_ID".equals(partner.identityType);
        boolean isUserLevelEligible = getUserLevel() >= 2;
        boolean isUserTypeEligible = getUserType() == 6;
        bEnableProfile = isUserTypeEligible && isUserLevelEligible && isTypeEligible;
        return bEnableProfile;
    }


    /**
     * Any failure while deleting the head directory is swallowed, so logout continues to the
     * remaining cleanup.
     */
    public static void deleteHeadFile() {
        try {
            String headFileName = FileUtils.getFilesSubDir("head");
            if (!StringUtils2.isEmpty(headFileName)) {
                File headFile = new File(headFileName);
                FileUtils.deleteRecursively(headFile);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Signed-in users get the account's ads field and guests get the guest field. userInfo must be
     * non-null, and isShowAds, getAdsTypeOrDefault, getPlanColor and getAdsVisibility pass it in
     * without a check.
     */
    public static String getAdsType(UserInfo userInfo) {
        if (BaseApplication.userLoggedIn) {
            return userInfo.getUserinfoAds();
        } else {
            return userInfo.getGuestAds();
        }
    }

    public static void logout() {
        // Clearing the flag first makes getters called afterwards, such as getUserId, getUserLevel
        // and getUserType, return their signed-out values.
        BaseApplication.setLoggedIn(false);

        //Facebook sign out
        LoginManager.getInstance().logOut();


        //delete user head
        deleteHeadFile();

        DownloadSettings.getInstance().clear();
        VideoSourceManager.INSTANCE.canUseHd.reset();

        PreferenceStore.putBoolean("sp_last_login_users_is_vip", false);
        planTitle = "";

        SessionStore.setUser(null);

        SessionStore.setToken("");
        TrackingEventFacade.setVuclipIdentity(StringUtils2.isEmpty("") ? "NULL" : "");
        DownloadProductManager.INSTANCE.clear();
        BookmarkManager.INSTANCE.clear();

        // -1 overwrites the stored user and operator ids instead of removing the keys.
        PreferenceStore.putInt("sp_user_id", -1);
        PreferenceStore.putInt("sp_last_operators_flag_id", -1);
    }

    public static void requestLogout() {
        new LogoutHandler(null).logout(false, true);
    }

    /**
     * ACTION_SENDTO with a mailto: URI resolves only to email apps. The resolveActivity check
     * shows a toast when none is installed instead of letting startActivity throw.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SupportContact.getEmail()});
        String data = getFeedbackInfo();
        intent.putExtra(Intent.EXTRA_TEXT, data);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ResourceUtils.showToast(R.string.login_page_send_email_failed);
        }
    }

    /**
     * The leading blank lines leave room for the user's own text above the block. The VuClip id is
     * added only when it is non-empty and not the literal "NULL". A device line reads, for
     * example, "Device Model : <manufacturer> (<model>)".
     */
    public static String getFeedbackInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n\n");
        builder.append(ResourceUtils.getString(R.string.please_dont_delete_this));
        builder.append("\nUser ID : ");
        builder.append(getUserId());
        builder.append("\nUser IP : ");
        builder.append(BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_IP));
        builder.append("\nCurrent Country : ");
        builder.append(AreaUtils.getAreaName(AppSettings.INSTANCE.countryCode));
        builder.append("\nUser Plan : ");
        builder.append(getUserPlan());
        builder.append("\nPlatform : android");
        builder.append("\nDevice Model : ");
        builder.append(Build.MANUFACTURER);
        builder.append(" (");
        builder.append(Build.MODEL);
        builder.append(")");
        builder.append("\nDevice OS : android ");
        builder.append(Build.VERSION.RELEASE);
        builder.append(" (");
        builder.append(Build.VERSION.SDK_INT);
        builder.append(")");
        builder.append("\nApp Version:");
        builder.append(AppVersion.getVersionName());
        String vuClipId = ViuFAGlobalDimensions.INSTANCE.getVuclipUserId();
        if (!StringUtils2.isEmpty(vuClipId) && !"NULL".equals(vuClipId)) {
            builder.append("\nVuClip User ID: ");
            builder.append(vuClipId);
        }
        return builder.toString();
    }

    /**
     * Same as the other overload, except that a Conversation ID line is appended after the
     * diagnostic block.
     */
    public static void sendFeedbackEmail(Context context, String conversationId) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String data = getFeedbackInfo();
        data += "\nConversation ID : " + conversationId;
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SupportContact.getEmail()});
        intent.putExtra(Intent.EXTRA_TEXT, data);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ResourceUtils.showToast(R.string.login_page_send_email_failed);
        }
    }

    /**
     * Returns "" rather than null when there is no user info or the plan name is empty.
     */
    public static String getPlanName() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPlanName())) {
            return userInfo.getPlanName();
        }
        return "";
    }

    /**
     * 0 for guests; when signed in, user info is read without a null check.
     */
    public static int getUserId() {
        int userId = 0;
        if (BaseApplication.userLoggedIn) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            userId = userInfo.getUserId();
        }
        return userId;
    }

    /** The ads type of the user (SHOW_ADS shows ads); null without user info. */
    public static String getDisplayAdsStatus() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        return userInfo == null ? null : getAdsType(userInfo);
    }

    /**
     * Unlike getUserId, this checks user info for null, so it returns level 0 when signed out or
     * when no user info is held.
     */
    public static int getUserLevel() {
        int userLevel = 0;
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (BaseApplication.userLoggedIn && userInfo != null) {
            userLevel = userInfo.getUserLevel();
        }
        return userLevel;
    }

    /**
     * Example: level 2 with a plan name containing "PremiumwithAds_" gives "premium lite"; level 2
     * otherwise gives "premium"; a level outside 0 to 3 gives "unKnow".
     */
    public static String getUserPlan() {
        switch (getUserLevel()) {
            case 0: //Anonymous
                return "anonymous";
            case 1: //Free
                return "free";
            case 2: //Premium
                if (isPremiumWithAds())
                    return "premium lite";
                return "premium";
            case 3: //Premium+
                return "premium+";
            default:
                return "unKnow";
        }
    }

    /** The profile menu shows the quota section only for a signed-in user whose profile says so. */
    public static boolean isShowQuotaSection() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        return BaseApplication.userLoggedIn && userInfo != null && userInfo.isShowQuotaSection();
    }

    /** The kind of the quota link, as the user's profile gives it (0 when it gives none). */
    public static int getQuotaLinkType() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        return userInfo == null ? 0 : userInfo.getQuotaLinkType();
    }

    public static int getUserType() {
        int userType = 0;
        if (BaseApplication.userLoggedIn) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            userType = userInfo.getUserType();
        }
        return userType;
    }

    public static boolean isCountReached() {
        UserState state = UserState.instance;
        CookieManager cookieManager = BaseApplication.cookieManager;
        // Example: a counter at 5 with a cached count of 5 gives true; at 4 it gives false.
        if (state.counter.getCount() >= BaseApplication.cachedCount) {
            return true;
        }
        return false;
    }

    public static boolean isShowAds() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        String userAds;

        userAds = getAdsType(userInfo);

        // TextUtils.equals accepts a null ads type and then returns false, so only an exact
        // SHOW_ADS gives true.
        return TextUtils.equals(userAds, "SHOW_ADS");

    }

    public static boolean isViuUser() {
        // Type 6 is also the type test in isPartnerUserEligible; guests are type 0, so this is
        // false for them.
        return getUserType() == 6;
    }

    public static boolean isPremium() {
        // Levels 2 and 3 both count; isPremiumOrAbove returns exactly this.
        return getUserLevel() >= 2; // premium or above
    }

    public static boolean isPremiumOrAbove() {
        return isPremium();
    }

    /** The user's level reaches the level casting needs (cast_level from the settings). */
    public static boolean isUsageAboveLimit() {
        // Returns isCountReached, so this is true once the counter reaches
        // BaseApplication.cachedCount.
        return isCountReached();
    }


    /**
     * True only for a signed-in user whose plan name contains "PremiumwithAds_" and whose level is
     * exactly 2. A level-3 user with such a plan gives false.
     */
    public static boolean isPremiumWithAds() {
        if (BaseApplication.userLoggedIn) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            if (userInfo != null && !StringUtils2.isEmpty(userInfo.getPlanName())) {
                if (userInfo.getPlanName().contains("PremiumwithAds_")) {
                    return getUserLevel() == 2;
                }
            }
        }
        return false;
    }

    public static String getAdsTypeOrDefault() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        String userAds;

        userAds = getAdsType(userInfo);
        // A null or empty ads type falls back to SHOW_ADS, so missing data is treated as showing
        // ads.
        if (StringUtils2.isEmpty(userAds)) {
            userAds = "SHOW_ADS";
        }
        return userAds;
    }

    /**
     * Guests and non-VIP users get white. VIP users on a premium-with-ads plan, or with ads type
     * SHOW_ADS, get yellow, and other VIP users get pink. The resource id is resolved to a color
     * value before returning.
     */
    public static int getPlanColor() {
        int color = R.color.viu_white;
        UserInfo userInfo = BaseApplication.getUserInfo();
        // Short-circuiting means userInfo is dereferenced only when signed in, and there it must
        // be non-null.
        if (BaseApplication.userLoggedIn && userInfo.isVip()) {
            if (UserUtils.isPremiumWithAds()) { // premium with ads
                color = R.color.viu_yellow;
            } else if (TextUtils.equals(getAdsType(userInfo), "SHOW_ADS")) {
                color = R.color.viu_yellow;
            } else {
                color = R.color.viu_pink;
            }
        }
        return ResourceUtils.getColor(color);
    }

    /**
     * Trace: guest or non-VIP gives GONE; VIP on a premium-with-ads plan gives VISIBLE; other VIP
     * with SHOW_ADS gives GONE; any remaining VIP gives VISIBLE.
     */
    public static int getAdsVisibility() {
        int visibility = View.VISIBLE;
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (BaseApplication.userLoggedIn && userInfo.isVip()) {
            if (UserUtils.isPremiumWithAds()) { // premium with ads
                visibility = View.VISIBLE;
            } else {
                if (TextUtils.equals(getAdsType(userInfo), "SHOW_ADS")) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
            }
        } else {
            visibility = View.GONE;
        }
        return visibility;
    }

}
