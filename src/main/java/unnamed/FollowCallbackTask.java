/*
 * Sends an HTTP DELETE that removes one product from the user's followed list, then reports the
 * outcome to a UserFollowPresenter. run builds a JSON body from the platform flag, the current
 * language and area in AppSettings, and the product id, and adds the content-preference fields
 * only when vuclip is set. A 200 response whose status is 1 yields result code 2 and removes the
 * series from BookmarkManager. Any other response and any exception yield code 3, and the failure
 * is logged to Crashlytics.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

public final class FollowCallbackTask implements Runnable {
    public final UserFollowPresenter callback;
    public final String platformFlag;
    public final int productId;
    public final int seriesId;

    public FollowCallbackTask(UserFollowPresenter callback, String platformFlag, int productId, int seriesId) {
        this.callback = callback;
        this.platformFlag = platformFlag;
        this.productId = productId;
        this.seriesId = seriesId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JSONObject requestBody;
        UserFollowPresenter userFollowPresenter = this.callback;
        try {
            String url = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getUserFollowUrl());
            requestBody = new JSONObject();
            requestBody.put("platformFlagLabel", this.platformFlag);
            AppSettings appSettings = AppSettings.INSTANCE;
            requestBody.put("languageFlagId", appSettings.currentLanguageId);
            requestBody.put("areaId", appSettings.area);
            // The id is sent as a string, not a number; for example, product 42 becomes "42".
            requestBody.put("productIds", "" + this.productId);
            if (appSettings.vuclip) {
                requestBody.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
                requestBody.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
            }
            HttpClientUtils.ResponseWrapper result = HttpClientUtils.delete2(url, requestBody.toString());
            // A null wrapper or a non-200 code counts as a failure before the body is read.
            if (result == null || result.response.code() != 200) {
                userFollowPresenter.onResult(3, null);
                FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete,http result is null");
            } else {
                JSONObject responseJson = new JSONObject(result.getBodyText());
                if (responseJson.getInt("status") == 1) {
                    userFollowPresenter.onResult(2, null);
                    // The local bookmark list changes only after the server confirms, so a failed
                    // delete leaves it as it was.
                    BookmarkManager.INSTANCE.removeSeriesFromList(this.seriesId);
                } else {
                    userFollowPresenter.onResult(3, null);
                    FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete failed,status:" + responseJson.getInt("status"));
                }
            }
        } catch (Exception e) {
            // Parse errors, a missing status key and network exceptions all end here, so each of
            // these failures also reports code 3 and records the exception.
            userFollowPresenter.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
