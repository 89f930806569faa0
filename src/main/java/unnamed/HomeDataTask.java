/*
 * Builds the home-page URL from the content type plus the stored platform label, language and
 * area, runs one blocking GET with the stored token, parses the body and posts the outcome to the
 * loader's handler, so it belongs on a background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.HomePageInfo;

/**
 * Loads the home page (r=/home/index) and answers the loader's handler: what 100 with the
 * HomePageInfo as obj, or an empty 101 when no page came back.
 */
public final class HomeDataTask implements Runnable {
    public final HomeDataLoader loader;
    public final int contentType;

    public HomeDataTask(HomeDataLoader loader, int contentType) {
        this.loader = loader;
        this.contentType = contentType;
    }

    @Override
    public void run() {
        Handler handler = loader.handler;
        String url = UrlBuilder.build("/api/mobile?r=/home/index") + "&content_type=" + contentType
                + "&platform_flag_label=" + BaseApplication.getPlatformFlagLabel()
                + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId
                + "&area_id=" + AppSettings.INSTANCE.area;
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(url, null, loader.apiKey);
        HomePageInfo info = null;
        if (response != null) {
            String json = response.getBodyText();
            // The body text is read before close, so the parse below never touches a closed
            // response.
            response.close();
            info = JsonUtils3.parseJson(HomePageInfo.class, json, loader.apiKey);
        }
        // A null response, an unparsable body, a non-zero status code or a missing data block all
        // end in 101.
        if (info != null && info.status != null && info.status.code == 0 && info.data != null) {
            Message message = Message.obtain();
            message.what = 100;
            message.obj = info;
            handler.sendMessage(message);
        } else {
            handler.sendEmptyMessage(101);
        }
    }
}
