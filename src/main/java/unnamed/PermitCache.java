package unnamed;

import com.dratatix.tv.lib.domain.User.UserBean;

/**
 * Keeps the download limits of the viewer's permit where the download code reads them: the days a
 * download stays playable and the most downloads kept, which user info also shows.
 */
public final class PermitCache {
    private PermitCache() {
    }

    public static void update(UserBean.Data.User.Permit permit) {
        if (permit != null && permit.download != null) {
            BaseApplication.adHeight = permit.download.expire_days;
            BaseApplication.adWidth = permit.download.total_count;
            BaseApplication.getUserInfo().setDownloads(permit.download.total_count);
        }
    }
}
