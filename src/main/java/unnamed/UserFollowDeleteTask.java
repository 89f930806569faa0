/*
 * Runnable that asks the server to delete followed series and reports to the presenter:
 * onResult(2, series ids) on success and onResult(3, null) on any failure. It builds a JSON body
 * with platform, language, area and comma-joined product ids, sends it with
 * HttpClientUtils.delete2, then reads status from the reply.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserFollowInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UserFollowDeleteTask implements Runnable {
    public final List followedSeries;

    public final UserFollowPresenter callback;

    public UserFollowDeleteTask(UserFollowPresenter callback, ArrayList followedSeries) {
        this.callback = callback;
        // The list is kept as passed, so changes made to it before run are sent.
        this.followedSeries = followedSeries;
    }

    @Override
    public final void run() {
        UserFollowPresenter userFollowPresenter = this.callback;
        List list = this.followedSeries;
        try {
            String url = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getFollowDeleteUrl());
            JSONObject requestJson = new JSONObject();
            StringBuilder productIds = new StringBuilder();
            ArrayList seriesIds = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                seriesIds.add(Integer.valueOf(((UserFollowInfo.Series) list.get(i)).series_id));
                productIds.append(((UserFollowInfo.Series) list.get(i)).product_id);
                productIds.append(",");
            }
            requestJson.put("platformFlagLabel", "pad");
            AppSettings appSettings = AppSettings.INSTANCE;
            requestJson.put("languageFlagId", appSettings.currentLanguageId);
            requestJson.put("areaId", appSettings.area);
            // Drops the trailing comma, e.g. ids 12 and 34 give "12,34"; an empty list makes this
            // substring throw, which the catch reports as 3.
            requestJson.put("productIds", productIds.toString().substring(0, productIds.toString().length() - 1));
            // Content preference fields go in only when vuclip is set, defaulting to an empty name
            // and an id of "0".
            if (appSettings.vuclip) {
                requestJson.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
                requestJson.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
            }
            HttpClientUtils.ResponseWrapper response = HttpClientUtils.delete2(url, requestJson.toString());
            // A null wrapper or any code other than 200 fails before the body is read.
            if (response == null || response.response.code() != 200) {
                userFollowPresenter.onResult(3, null);
                FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete,http result is null");
                return;
            }
            JSONObject responseJson = new JSONObject(response.getBodyText());
            StringBuilder logMessage = new StringBuilder();
            // Any status other than 1 fails; a missing or non-integer status throws JSONException,
            // which the catch below handles.
            if (responseJson.getInt("status") == 1) {
                userFollowPresenter.onResult(2, seriesIds);
                return;
            }
            userFollowPresenter.onResult(3, null);
            logMessage.append("UserFollowProtocol, delete failed,status:");
            logMessage.append(responseJson.getInt("status"));
            FirebaseCrashlytics.getInstance().log(logMessage.toString());
        } catch (Exception e) {
            userFollowPresenter.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
