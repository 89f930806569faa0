package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

/**
 * Deletes the follow for one product on the server and reports to the presenter: 2 on success, 3
 * on every failure path.
 */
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
        JSONObject jSONObject;
        UserFollowPresenter userFollowPresenter = this.callback;
        try {
            String appendPlatformFlag = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getUserFollowUrl());
            jSONObject = new JSONObject();
            jSONObject.put("platformFlagLabel", this.platformFlag);
            AppSettings appSettings = AppSettings.INSTANCE;
            jSONObject.put("languageFlagId", appSettings.currentLanguageId);
            jSONObject.put("areaId", appSettings.area);
            // The id is sent as a string, so 42 goes out as "42".
            jSONObject.put("productIds", "" + this.productId);
            // Preference fields are sent only when vuclip is set; stored defaults are "" and "0".
            if (appSettings.vuclip) {
                jSONObject.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
                jSONObject.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
            }
            HttpClientUtils.ResponseWrapper delete2 = HttpClientUtils.delete2(appendPlatformFlag, jSONObject.toString());
            // A null wrapper and any non-200 code both fail here, and the body is never parsed.
            if (delete2 == null || delete2.response.code() != 200) {
                userFollowPresenter.onResult(3, null);
                FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete,http result is null");
            } else {
                JSONObject jSONObject2 = new JSONObject(delete2.getBodyText());
                if (jSONObject2.getInt("status") == 1) {
                    userFollowPresenter.onResult(2, null);
                    // The local list is updated only after status 1, and after the presenter has
                    // been told.
                    BookmarkManager.INSTANCE.removeSeriesFromList(this.seriesId);
                } else {
                    userFollowPresenter.onResult(3, null);
                    FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete failed,status:" + jSONObject2.getInt("status"));
                }
            }
        } catch (Exception e) {
            userFollowPresenter.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
