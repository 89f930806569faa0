package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.CategoryIdConversionInfo;

/**
 * Finds a category's id in the user's area and language (r=/category/conversion: the category's
 * id in every area and language). 10037 carries that id as an Integer; 10038 says there is none,
 * so the caller keeps the id it has. key names the request's error record (StringKeyedCache),
 * when the caller made one. An answer the area check takes reports nothing.
 */
public final class CategoryLoader {
    public Handler handler;
    public String key;

    public CategoryLoader() {
    }

    public CategoryLoader(Handler handler) {
        this.handler = handler;
    }

    /** The request runs on EventBus2's pool; the answer comes back as a message. */
    public final void load(final int categoryId) {
        EventBus2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String url = AppUrlHelper.buildLanguageUrl(UrlBuilder.build("/api/mobile?r=/category/conversion") + "&category_id=" + categoryId, null);
                HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
                String body = response != null ? response.getBodyText() : null;
                if (response != null) {
                    response.close();
                }
                Message msg = Message.obtain();
                msg.what = 10038;
                ErrorReporter2 reporter = StringKeyedCache.INSTANCE.lookup(key);
                if (StringUtils2.isEmpty(body)) {
                    if (reporter != null) {
                        reporter.reportError("2", "HTTP Error");
                    }
                } else {
                    if (AreaUtils.handleAreaResponse(body, url)) {
                        return;
                    }
                    try {
                        CategoryIdConversionInfo info = JsonUtils3.parseJson(CategoryIdConversionInfo.class, body, key);
                        if (info != null && info.status != null && info.status.code != null && info.status.code == 0 && info.data != null) {
                            AppSettings settings = AppSettings.INSTANCE;
                            for (CategoryIdConversionInfo.CategoryInfo category : info.data) {
                                if (category.area_id == settings.area && category.language_flag_id == settings.currentLanguageId) {
                                    msg.what = 10037;
                                    msg.obj = category.category_id;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(msg);
            }
        });
    }
}
