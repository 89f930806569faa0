/*
 * Fetches the first page of products in one category and parses the reply. fetchCategoryProducts
 * builds the URL from the current server, the language helper and the filters in
 * FilterState.INSTANCE, and stores it in requestUrl. It fetches that URL with authorization and
 * hands the body to parseCategoryProductInfo, which reads requestUrl again for the area check.
 * Each failure path returns null.
 */
package unnamed;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratatix.tv.lib.domain.CategoryProductInfo;

public final class CategoryProductProtocol {
    public final Handler handler;
    public String requestUrl;

    public CategoryProductProtocol(Handler handler) {
        this.handler = handler;
    }

    public final CategoryProductInfo fetchCategoryProducts(Integer categoryId) {
        // The page is fixed at 22 items from offset 0; for category 5 the URL gets
        // "&category_id=5&length=22&offset=0".
        Integer pageSize = 22;

        String baseUrl = AppUrlHelper.getCurrentServer().getCategoryProductUrl();
        requestUrl = AppUrlHelper.buildLanguageUrl(baseUrl, null) +
                "&category_id=" + categoryId +
                "&length=" + pageSize +
                "&offset=0&tag_id=" + FilterState.INSTANCE.typeId +
                "&release_time=" + FilterState.INSTANCE.releaseTime;

        HttpClientUtils.ResponseWrapper responseWrapper = HttpClientUtils.fetchAuthorized(requestUrl);
        String json = null;

        // A null wrapper leaves json null, which the empty check turns into a null result; the
        // wrapper is closed once its body text has been read.
        if (responseWrapper != null) {
            json = responseWrapper.getBodyText();
            responseWrapper.close();
        }

        if (StringUtils2.isEmpty(json)) {
            return null;
        }

        return parseCategoryProductInfo(json);
    }

    public final CategoryProductInfo parseCategoryProductInfo(String json) {
        // When the area helper reports that it handled the response, parsing is skipped and null
        // is returned.
        if (AreaUtils.handleAreaResponse(json, requestUrl)) {
            return null;
        }

        try {
            CategoryProductInfo categoryProductInfo =
                    JsonUtils3.parseJson(CategoryProductInfo.class, json, null);

            if (categoryProductInfo == null) {
                FirebaseCrashlytics.getInstance().log("CategoryProductProtocol,CategoryProductInfo is null");
                return null;
            }

            // Any nonzero status code is logged to Crashlytics and treated as no data; parse
            // exceptions are recorded rather than thrown.
            if (categoryProductInfo.status.code != 0) {
                FirebaseCrashlytics.getInstance().log(
                        "CategoryProductProtocol,CategoryProductInfo status.code:" + categoryProductInfo.status.code
                );
                return null;
            }

            return categoryProductInfo;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }
}
