package unnamed;

import com.dratatix.tv.lib.domain.User.UserInfo;

/**
 * What this app session knows of the viewer: the ads privilege the server gave the guest, the
 * signed-in user and token, the area the session entered through, and the last lifecycle states
 * of screens and ads.
 */
public final class SessionStore {
    public static String ads;
    /** The last lifecycle state a screen reported ("RESUME", ...). */
    public static String state;
    public static String lastAdAction;
    public static String lastActivityName;
    public static String userId;
    public static int sessionArea;

    private SessionStore() {
    }

    public static void setAds(String value) {
        ads = value;
    }

    public static void setUser(UserInfo user) {
        BaseApplication.userInfo = user;
    }

    public static void setToken(String token) {
        BaseApplication.lastToken = token;
        if (BaseApplication.userInfo != null) {
            BaseApplication.userInfo.setToken(token);
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void saveUserId(String id) {
        setUserId(id);
    }

    public static void setSessionArea(int area) {
        sessionArea = area;
    }
}
