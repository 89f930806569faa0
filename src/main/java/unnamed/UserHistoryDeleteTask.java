/*
 * Deletes a set of series from the user's history by sending their product ids to the server, then
 * reports through the callback. Code 2 means the server answered with status 1. Code 3 covers a
 * null response, a code other than 200, any other status and any exception, each also logged to
 * Crashlytics.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UserHistoryDeleteTask implements Runnable {
    public final UserHistoryCallback callback;
    public final List seriesList;

    public UserHistoryDeleteTask(final UserHistoryCallback callback, final ArrayList seriesList) {
        this.callback = callback;
        this.seriesList = seriesList;
    }

    @Override
    public final void run() {
        final List seriesList = this.seriesList;
        final UserHistoryCallback callback = this.callback;
        try {
            final String url = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getHistoryDeleteUrl());
            final JSONObject jsonObject = new JSONObject();
            final StringBuilder sb = new StringBuilder();
            // Ids are joined with a trailing comma, so ids 12 and 34 give 12,34, before it is cut.
            // An empty list makes the cut substring(0, -1), which throws, and the catch reports
            // code 3.
            for (int i = 0; i < seriesList.size(); ++i) {
                sb.append(((UserHistoryInfo.Series)seriesList.get(i)).product_id).append(",");
            }
            jsonObject.put("platformFlagLabel", "pad");
            final AppSettings settings = AppSettings.INSTANCE;
            jsonObject.put("languageFlagId", settings.currentLanguageId);
            jsonObject.put("areaId", settings.area);
            // drop the trailing comma
            jsonObject.put("productIds", sb.toString().substring(0, sb.toString().length() - 1));
            // The content preference fields are sent only when this settings flag is set, with
            // fallback values when nothing is stored.
            if (settings.vuclip) {
                jsonObject.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
                jsonObject.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
            }
            final HttpClientUtils.ResponseWrapper response = HttpClientUtils.delete2(url, jsonObject.toString());
            // A missing response and any status code other than 200 both fall to the failure
            // report below.
            if (response != null && response.response.code() == 200) {
                final String bodyText = response.getBodyText();
                final JSONObject result = new JSONObject(bodyText);
                // A body without an int status makes getInt throw, and the catch reports code 3.
                if (result.getInt("status") == 1) {
                    callback.onResult(2, null);
                    return;
                }
                callback.onResult(3, null);
                FirebaseCrashlytics.getInstance().log("UserHistoryProtocol, delete failed,status:" + result.getInt("status"));
                return;
            }
            callback.onResult(3, null);
            FirebaseCrashlytics.getInstance().log("UserHistoryProtocol,delete,http result is null");
        }
        catch (Exception e) {
            callback.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
