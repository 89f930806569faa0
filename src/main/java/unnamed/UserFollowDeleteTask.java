package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.User.UserFollowInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Deletes the given followed series on the server. It reports 2 with the deleted series ids on
 * success, or 3 with null on any failure.
 */
public final class UserFollowDeleteTask implements Runnable {
    public final List followedSeries;

    public final UserFollowPresenter callback;

    public UserFollowDeleteTask(UserFollowPresenter callback, ArrayList arrayList) {
        this.callback = callback;
        this.followedSeries = arrayList;
    }

    @Override
    public final void run() {
        UserFollowPresenter userFollowPresenter = this.callback;
        List list = this.followedSeries;
        try {
            String strAppendPlatformFlag = AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getFollowDeleteUrl());
            JSONObject jSONObject = new JSONObject();
            StringBuilder sb = new StringBuilder();
            ArrayList arrayList = new ArrayList();
            // Series ids are kept for the callback, and product ids are joined with commas;
            // products 7 and 9 give "7,9," before trimming.
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(Integer.valueOf(((UserFollowInfo.Series) list.get(i)).series_id));
                sb.append(((UserFollowInfo.Series) list.get(i)).product_id);
                sb.append(",");
            }
            jSONObject.put("platformFlagLabel", "pad");
            AppSettings appSettings = AppSettings.INSTANCE;
            jSONObject.put("languageFlagId", appSettings.currentLanguageId);
            jSONObject.put("areaId", appSettings.area);
            // Drops the trailing comma. An empty list gives a substring end of -1, which throws
            // and is reported by the catch.
            jSONObject.put("productIds", sb.toString().substring(0, sb.toString().length() - 1));
            // Content preference fields are sent only in vuclip mode, defaulting to an empty name
            // and id "0".
            if (appSettings.vuclip) {
                jSONObject.put("contentPreference", PreferenceStore.getString("content_preference_name", ""));
                jSONObject.put("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"));
            }
            HttpClientUtils.ResponseWrapper wrapperDelete2 = HttpClientUtils.delete2(strAppendPlatformFlag, jSONObject.toString());
            // A null wrapper or any non-200 code fails without reading the body.
            if (wrapperDelete2 == null || wrapperDelete2.response.code() != 200) {
                userFollowPresenter.onResult(3, null);
                FirebaseCrashlytics.getInstance().log("UserFollowProtocol, delete,http result is null");
                return;
            }
            JSONObject jSONObject2 = new JSONObject(wrapperDelete2.getBodyText());
            StringBuilder sb2 = new StringBuilder();
            // Only status 1 counts as success. Any other status is logged with its value.
            if (jSONObject2.getInt("status") == 1) {
                userFollowPresenter.onResult(2, arrayList);
                return;
            }
            userFollowPresenter.onResult(3, null);
            sb2.append("UserFollowProtocol, delete failed,status:");
            sb2.append(jSONObject2.getInt("status"));
            FirebaseCrashlytics.getInstance().log(sb2.toString());
        } catch (Exception e) {
            userFollowPresenter.onResult(3, null);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
