/*
 * Fetches anonymous user permissions from /api/user/info/anonymous, applies them to app-wide
 * settings, and reports the outcome through the MessageSender. For a non-empty response it parses
 * a UserBean, updates the HD resolution flags, the session timeout, the permit caches and any plan
 * and ads privileges, and then dispatches 1000014. If an exception occurs while these values are
 * applied, only the 480 flag is left on and 1000015 is dispatched. A null or empty response is
 * logged to Crashlytics and also dispatches 1000015.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserBean;
import com.dratatix.tv.lib.domain.User.UserInfo;

public final class GuestPermissionRunnable implements Runnable {
    public final MessageSender request;

    public GuestPermissionRunnable(MessageSender request) {
        this.request = request;
    }

    @Override
    public final void run() {
        String url = UrlBuilder.build("/api/user/info/anonymous");
        MessageSender request = this.request;
        String label = request.label;
        // The sender's label is passed both to the request and to JSON parsing.
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, null, label);

        if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
            UserBean userBean = (UserBean) JsonUtils3.parseJson(UserBean.class, response.getBodyText(), label);
            try {
                UserInfo userInfo = BaseApplication.getUserInfo();
                // A null data, user, permit or resolution throws at this point and leads to the
                // fallback branch.
                UserBean.Data.User user = userBean.data.user;
                UserBean.Data.User.Permit permit = user.permit;
                UserBean.Data.User.Permit.Resolution resolution = permit.resolution;
                int p240 = resolution.p240;
                // Each flag is on only when its field is exactly 1; for example, a p720 value of 2
                // turns 720 off.
                boolean is480 = resolution.p480 == 1;
                boolean is720 = resolution.p720 == 1;
                boolean is1080 = resolution.p1080 == 1;
                VideoSourceManager.INSTANCE.canUseHd.update(is480, is720, is1080);

                int nonPremiumPreviewTime = permit.non_premium_preview_time;
                // Zero selects the 180-second default; any other value, including a negative one,
                // is used as it is.
                if (nonPremiumPreviewTime != 0) {
                    BaseApplication.sessionTimeoutSeconds = nonPremiumPreviewTime;
                } else {
                    BaseApplication.sessionTimeoutSeconds = 180L;
                }
                PermitCache.update(permit);
                AdUnitConfig.updatePermit(permit);

                // Errors from privileges are caught separately, so they neither trigger the
                // permission fallback nor stop the success dispatch.
                try {
                    UserBean.Data.User.Privileges privileges = user.privileges;
                    if (privileges != null) {
                        userInfo.setPlanName(privileges.getPlanName());
                        userInfo.setGuestAds(privileges.getAds());
                        SessionStore.setAds(privileges.getAds());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                request.dispatch(1000014);
            } catch (Exception e) {
                // The fallback leaves only the 480 flag on and turns 720 and 1080 off.
                AppStartupHelper.recordCrash(e, e);
                VideoSourceManager.INSTANCE.canUseHd.update(true, false, false);
                FirebaseCrashlytics.getInstance().log("GuestPermissionProtocol,Failed to update guest permissions");
                request.dispatch(1000015);
            }
        } else {
            FirebaseCrashlytics.getInstance().log("GuestPermissionProtocol,info/anonymous API Failed,httpResult is null");
            this.request.dispatch(1000015);
        }
    }
}
