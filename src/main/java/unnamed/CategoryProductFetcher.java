/*
 * Background task that builds a category product query URL, fetches it with authorization, parses
 * the body and posts the outcome to the owner's handler. The URL combines the constructor's
 * category, length and offset with tag and release-time values taken from the shared filter state
 * at the time run executes. The owner supplies the parser and the handler and also receives the
 * final URL, so the caller gets results as messages rather than return values.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.CategoryProductInfo;

import java.util.List;

public final class CategoryProductFetcher implements Runnable {
    public final Integer categoryId;
    public final Integer length;
    public final Integer offset;
    public final CategoryProductProtocol owner;

    public CategoryProductFetcher(CategoryProductProtocol owner, Integer categoryId, Integer length, Integer offset) {
        this.owner = owner;
        this.categoryId = categoryId;
        this.length = length;
        this.offset = offset;
    }

    @Override
    public final void run() {
        StringBuilder builder = new StringBuilder(
                AppUrlHelper.buildLanguageUrl(AppUrlHelper.getInstance().getCategoryProductUrl(), null));
        builder.append("&category_id=");
        builder.append(this.categoryId);
        builder.append("&length=");
        builder.append(this.length);
        builder.append("&offset=");
        builder.append(this.offset);
        builder.append("&tag_id=");
        // The tag and release-time filters come from the shared FilterState instance at run
        // time, not from the constructor arguments.
        FilterState filter = FilterState.INSTANCE;
        builder.append(filter.typeId);
        builder.append("&release_time=");
        builder.append(filter.releaseTime);
        String url = builder.toString();
        Handler handler = this.owner.handler;
        // Set before the request is made, so the owner holds this URL even when the fetch returns
        // nothing.
        this.owner.requestUrl = url;
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
        String body = null;
        // A null response is handled like an empty body and ends as message 229, and the response
        // is closed once its text has been read.
        if (response != null) {
            body = response.getBodyText();
            response.close();
        }
        // 228 delivers the series list, 229 reports a failed or empty response
        Message message;
        if (StringUtils2.isEmpty(body)) {
            message = Message.obtain();
            message.what = 229;
            message.obj = null;
        }
        else {
            CategoryProductInfo info = this.owner.parseCategoryProductInfo(body);
            // A parse that returns null, or a missing data section, also leads to 229, so 228 goes
            // out only with a non-null data object, though its series list may itself be null.
            CategoryProductInfo.CategoryProductData data = info != null ? info.data : null;
            if (data != null) {
                List<CategoryProductInfo.CategoryProductData.Series> series = data.series;
                message = Message.obtain();
                message.what = 228;
                message.obj = series;
            }
            else {
                message = Message.obtain();
                message.what = 229;
                message.obj = null;
            }
        }
        handler.sendMessage(message);
    }
}
