/*
 * load runs the request synchronously, so it belongs on a background thread, as LoadEvent
 * provides. handler must be set before load; it is used only at the end, and a null handler throws
 * there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.CategoryInfo;

/**
 * The category list (r=/category/list) for the category screen: 1000006 carries the CategoryInfo
 * (status code 0), 1000007 reports any failure. An answer the area check takes reports nothing.
 */
public final class LoadRequest {
    public Handler handler;

    public final void load() {
        String url = AppUrlHelper.buildLanguageUrl(UrlBuilder.build("/api/mobile?r=/category/list"), null);
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        // A null response leaves body null, which reports 1000007.
        String body = response != null ? response.getBodyText() : null;
        if (response != null) {
            response.close();
        }
        Message msg = Message.obtain();
        // Failure is the default; only the full status and data check below switches the message
        // to 1000006.
        msg.what = 1000007;
        if (!StringUtils2.isEmpty(body)) {
            // When the area check takes the body, load returns without sending anything, so the
            // handler gets no message for this request.
            if (AreaUtils.handleAreaResponse(body, url)) {
                return;
            }
            try {
                CategoryInfo info = JsonUtils3.parseJson(CategoryInfo.class, body, null);
                if (info != null && info.status != null && info.status.code != null && info.status.code == 0
                        && info.data != null && info.data.category != null) {
                    msg.what = 1000006;
                    msg.obj = info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handler.sendMessage(msg);
    }
}
