/*
 * Fetches the user's simple bookmark list from the current server's API with the universal token,
 * then hands the series ids to BookmarkManager and posts a BookmarkChangedEvent on the default
 * EventBus. A null or empty response, a status other than 1, or a missing or empty series id list
 * ends the run silently. Parse errors are printed and swallowed.
 */
package unnamed;

import com.dratatix.tv.lib.domain.User.UserBookMarkSimpleInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class BookmarkSimpleFetcher implements Runnable {
    @Override
    public final void run() {
        String finalRequestUrl = AppUrlHelper.buildLanguageUrl(AppUrlHelper.getCurrentServer().getApiBaseUrl().concat("/api/user/bookmarkSimple"), null);
        HttpClientUtils.ResponseWrapper responseWrapper = HttpClientUtils.getWithTokenDefault(4, finalRequestUrl, UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);
        if (responseWrapper == null || StringUtils2.isEmpty(responseWrapper.getBodyText())) {
            return;
        }
        String body = responseWrapper.getBodyText();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // getInt throws JSONException when status is absent, which the catch below handles
            // like any other failure.
            if (jsonObject.getInt("status") != 1) {
                return;
            }
            UserBookMarkSimpleInfo userBookMarkSimpleInfo = JsonUtils3.parseJson(UserBookMarkSimpleInfo.class, body, null);
            if (userBookMarkSimpleInfo == null || userBookMarkSimpleInfo.data == null || userBookMarkSimpleInfo.data.bookmarkSimple == null || ListUtils2.isEmpty(userBookMarkSimpleInfo.data.bookmarkSimple.series_id)) {
                return;
            }

            BookmarkManager.INSTANCE.fillBookmarkList(userBookMarkSimpleInfo.data.bookmarkSimple.series_id);
            // The event is posted only after fillBookmarkList returns, and never on any early
            // return.
            EventBus.getDefault().post(new BookmarkChangedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
