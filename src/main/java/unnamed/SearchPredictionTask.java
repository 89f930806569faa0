/*
 * Background task that fetches search predictions for a typed query. It reports 100 with the
 * parsed result on success, or 101 with null otherwise. The query is stripped of punctuation and
 * URL-encoded, then requested from the prediction endpoint through the token-bearing client. The
 * response body is parsed as SearchKeywordResult.
 */
package unnamed;

import android.net.Uri;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.SearchKeywordResult;

import java.util.regex.Pattern;

public final class SearchPredictionTask implements Runnable {
    public final String query;
    public final SearchResultSender listener;

    @Override
    public void run() {
        // Removes the listed ASCII and full-width punctuation, then trims and encodes; for example
        // " hi, there. " becomes "hi there" and then "hi%20there".
        String keyword = Uri.encode(Pattern.compile("[`~@#$%^&*+=|{}:;,/[/].<>！￥…（）—【】‘；：”“’。，、？]").matcher(this.query).replaceAll("").trim());
        // has_micro_drama is sent as 1 or 0 from the application flag.
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.getWithToken(AppUrlHelper.buildLanguageUrl(UrlBuilder.build("/api/mobile?r=/search/prediction") + "&keyword=" + keyword + "&has_micro_drama=" + (BaseApplication.hasMicroDrama ? 1 : 0), null), null, null);
        String body = response != null ? response.getBodyText() : null;
        // The response is closed once its body text has been read, before any parsing.
        if (response != null) {
            response.close();
        }
        // A missing or empty body is reported as failure 101.
        if (StringUtils2.isEmpty(body)) {
            this.listener.sendSearchResult(101, null);
            return;
        }
        try {
            SearchKeywordResult searchKeywordResult = JsonUtils3.parseJson(SearchKeywordResult.class, body, null);
            if (searchKeywordResult == null) {
                this.listener.sendSearchResult(101, null);
                return;
            }
            BasePageInfo.Status status = searchKeywordResult.status;
            // Success needs a status with code 0; a status whose code is null throws here, and the
            // catch below reports it as 101.
            if (status != null && status.code.intValue() == 0) {
                this.listener.sendSearchResult(100, searchKeywordResult);
                return;
            }
            this.listener.sendSearchResult(101, null);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.sendSearchResult(101, null);
        }
    }

    public SearchPredictionTask(SearchResultSender listener, String query) {
        this.listener = listener;
        this.query = query;
    }
}
