/*
 * Fetches the profile with the universal token and copies identity, avatar, quota, level and ad
 * fields into the shared UserInfo, refreshing the permit cache too. An unusable reply leaves
 * UserInfo untouched and only logs a breadcrumb.
 */
package unnamed;

import com.dratatix.tv.lib.domain.User.UserBean;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reads the signed-in user's profile again on the "UserManager" queue and keeps it in the app's
 * user info. Unless silent, the app's screens are then told the user changed (user state 2).
 */
public final class UserRefreshRequest implements Runnable {
    public final boolean silent;

    public UserRefreshRequest(boolean silent) {
        this.silent = silent;
    }

    @Override
    public final void run() {
        String token = UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN;
        if (!BaseApplication.userLoggedIn || StringUtils2.isEmpty(token)) {
            return;
        }
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(UrlBuilder.build("/api/auth/profile"), token, null);
        String body = response == null ? null : response.getBodyText();
        // A missing or empty body skips parsing, so bean stays null and the check below logs and
        // stops.
        UserBean bean = StringUtils2.isEmpty(body) ? null : (UserBean) JsonUtils3.parseJson(UserBean.class, body, null);
        // A user_id of 0 counts as no user, so such a reply never overwrites the signed-in
        // account's fields.
        if (bean == null || bean.data == null || bean.data.user == null || bean.data.user.user_id == 0) {
            FirebaseCrashlytics.getInstance().log("UserRefreshRequest,auth/profile gave no user");
            return;
        }
        UserBean.Data.User user = bean.data.user;
        UserInfo userInfo = BaseApplication.getUserInfo();
        userInfo.setUserId(user.user_id);
        userInfo.setUserName(user.username);
        userInfo.setNickName(user.nickname);
        userInfo.setType(user.type);
        userInfo.setUserLevel(user.user_level);
        PermitCache.update(user.permit);
        userInfo.setNetBigHead(user.head_portrait_url);
        userInfo.setNetSmallHead(user.head_portrait_radius_url);
        // has_avatar may be null; Boolean.TRUE.equals turns null into false instead of failing on
        // unboxing.
        userInfo.setHasAvatar(Boolean.TRUE.equals(user.has_avatar));
        userInfo.setSocialAccountId(user.social_account_id);
        userInfo.setHasFreeTrial(user.has_free_trial);
        userInfo.setShowQuotaSection(user.show_quota_section);
        userInfo.setQuotaLinkType(user.quota_link_type);
        // Without privileges the ads setting keeps its earlier value.
        if (user.privileges != null) {
            userInfo.setUserinfoAds(user.privileges.getAds());
        }
        if (!silent) {
            UserManagerState.Companion.sendUserStateBroadcast(2);
        }
    }
}
