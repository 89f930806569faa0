package unnamed;

import android.os.Handler;

import com.dratatix.tv.lib.domain.User.UserBean;
import com.dratatix.tv.lib.domain.User.UserInfo;

/**
 * Runs after a new universal token was stored: asks the server for the account that token
 * belongs to. The manager's handler gets 200001 when the server knows the token (the account now
 * carries what the token grants) and 200002 when it doesn't.
 */
public final class TokenUpdateTask implements Runnable {
    public final UniversalTokenManager manager;
    public final boolean notifyHandler;
    public final boolean silent;

    public TokenUpdateTask(UniversalTokenManager manager, boolean notifyHandler, boolean silent) {
        this.manager = manager;
        this.notifyHandler = notifyHandler;
        this.silent = silent;
    }

    @Override
    public void run() {
        boolean known = false;
        try {
            String url = AppUrlHelper.getInstance().getApiHost() + "/api/auth/profile";
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN, null);
            if (response != null && !StringUtils2.isEmpty(response.getBodyText())) {
                UserBean bean = (UserBean) JsonUtils3.parseJson(UserBean.class, response.getBodyText(), null);
                known = bean != null && bean.status != null && bean.status.code != null && bean.status.code == 0;
                if (known && bean.data != null && bean.data.user != null) {
                    // What the token grants, as the sign-in applies it: level, plan and permit.
                    UserBean.Data.User user = bean.data.user;
                    UserInfo userInfo = BaseApplication.getUserInfo();
                    userInfo.setUserLevel(user.user_level);
                    if (user.privileges != null) {
                        userInfo.setPlanName(user.privileges.getPlanName());
                        userInfo.setUserinfoAds(user.privileges.getAds());
                    }
                    PermitCache.update(user.permit);
                    if (user.permit != null && user.permit.resolution != null) {
                        UserBean.Data.User.Permit.Resolution resolution = user.permit.resolution;
                        VideoSourceManager.INSTANCE.canUseHd.update(resolution.p480 == 1, resolution.p720 == 1, resolution.p1080 == 1);
                    }
                    // A guest app holding a signed-in account's token (a start with the stored
                    // token): the viewer is signed in again, and the screens are told.
                    if (user.user_id != 0 && !BaseApplication.userLoggedIn) {
                        WebLoginViewModel.signIn(user, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
                        UserManagerState.Companion.sendUserStateBroadcast(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = manager.handler;
        if (notifyHandler && handler != null) {
            handler.sendEmptyMessage(known ? 200001 : 200002);
        }
    }
}
