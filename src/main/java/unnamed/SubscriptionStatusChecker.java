package unnamed;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.domain.vuclip.GetStatusInfo;

/**
 * A subscription status request (/api/subscription/status, see SubscriptionStatusTask) and what
 * the app keeps of its answer.
 */
public final class SubscriptionStatusChecker {
    public String requestTag;

    public interface Callback {
        void onSuccess(GetStatusInfo statusInfo);

        void onFailure();
    }

    /**
     * Keeps the partners of the plan for the partner checks, and gives the signed-in user the
     * level and plan the server holds for them now.
     */
    public static void saveStatus(GetStatusInfo statusInfo) {
        BaseApplication.partnerList = statusInfo.plan == null ? null : statusInfo.plan.partners;
        GetStatusInfo.User user = statusInfo.user;
        if (BaseApplication.userLoggedIn && user != null && user.userLevel != null
                && user.userId != null && user.userId == UserUtils.getUserId()) {
            UserInfo userInfo = BaseApplication.getUserInfo();
            userInfo.setUserLevel(user.userLevel);
            if (statusInfo.plan != null) {
                userInfo.setPlanName(statusInfo.plan.name);
                UserUtils.planTitle = statusInfo.plan.displayName == null ? "" : statusInfo.plan.displayName;
            }
        }
    }
}
