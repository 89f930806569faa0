/*
 * Fetches the bookmark list from the current server's user-follow URL, with the platform flag
 * appended. It parses the body and reports to the presenter exactly once: 0 with the parsed info,
 * or 1 with null. It blocks on the network, so it is run as a Runnable off the caller's thread.
 */
package unnamed;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Loads the user's bookmarks; the presenter gets 0 with the parsed lists, or 1 when there are none to show. */
public final class LoadUserFollowTask implements Runnable {
    public final UserFollowPresenter presenter;

    public LoadUserFollowTask(UserFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String url = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getUserFollowUrl());
        String resultJson = null;
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        // A null response leaves resultJson null, which ends in result 1.
        if (response != null) {
            resultJson = response.getBodyText();
            response.close();
        }
        UserFollowInfo info = null;
        if (!StringUtils2.isEmpty(resultJson)) {
            try {
                info = JsonUtils3.parseJson(UserFollowInfo.class, resultJson, null);
            } catch (Exception e) {
                // A parse error is recorded with Crashlytics and leaves info null.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Any parsed object gives 0, even one whose lists are empty; only a missing body or a
        // failed parse gives 1.
        if (info != null) {
            presenter.onResult(0, info);
        } else {
            presenter.onResult(1, null);
            // Logged after the presenter has already been told of the failure.
            FirebaseCrashlytics.getInstance().log("UserFollowProtocol, user/bookmark(list) failed");
        }
    }
}
