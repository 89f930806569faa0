/*
 * Stores a universal token in the upgrade-flow state and in preferences, then posts a
 * TokenUpdateTask on the event bus. The Handler constructor also captures the current user info;
 * the no-argument constructor leaves the fields null.
 */
package unnamed;

import android.os.Handler;

import com.dratatix.tv.lib.domain.User.UserInfo;

public final class UniversalTokenManager {

    public Handler handler;
    public UserInfo userInfo;
    public String t;

    public UniversalTokenManager(Handler handler) {
        this.handler = handler;
        this.userInfo = BaseApplication.getUserInfo();
    }

    public final void setUniversalToken(String token) {
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        PreferenceStore.putString("UNIVERSAL_TOKEN", token);
        EventBus2.getInstance().post(new TokenUpdateTask(this, true, false));
    }

    public UniversalTokenManager() {}
}
