/*
 * Fetches the history of the user from BaseApplication.getUserInfo() from the current server and
 * reports it to a callback, on the thread that calls run. The URL gets the platform flag and a
 * user_id parameter. The authorized response body is read as text and parsed into a
 * UserHistoryInfo. The callback gets code 0 with the parsed info on success. It gets code 1 with
 * null when the body is empty or no UserHistoryInfo comes out of parsing, and each of these
 * failures also writes a Crashlytics log line.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserHistoryInfo;

public final class UserHistoryLoader implements Runnable {
    public final UserHistoryCallback callback;

    public UserHistoryLoader(UserHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = AppUrlHelper.getCurrentServer().getUserHistoryUrl();

        url = AppUrlHelper.appendPlatformFlag(url) + "&user_id=" + BaseApplication.getUserInfo().getUserId();

        String resultJson = null;
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        if (response != null) {
            resultJson = response.getBodyText();
            // The body text is read before close, and close runs only when a response came back.
            response.close();
        }

        if (StringUtils2.isEmpty(resultJson)) {
            // The callback is told before the log line is written.
            callback.onResult(1, null);
            FirebaseCrashlytics.getInstance().log("UserHistoryProtocol,user/history(list) result is null");
            return;
        }

        UserHistoryInfo historyInfo = null;
        try {
            historyInfo = JsonUtils3.parseJson(UserHistoryInfo.class, resultJson, null);
        } catch (Exception e) {
            // A parse error is recorded and leaves historyInfo null, so it also takes the failure
            // branch below and its log line.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (historyInfo != null) {
            callback.onResult(0, historyInfo);
        } else {
            callback.onResult(1, null);
            FirebaseCrashlytics.getInstance().log("UserHistoryProtocol,user/history(list) wrong json format");
        }
    }
}
