/*
 * Fetches one page of search results and reports it through the handler given to the constructor.
 * load posts a task to EventBus2. The task builds the URL with ColorUtils.searchUrl, fetches it
 * with authorization, parses the body and sends a single Message, unless AreaUtils takes the
 * response.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.SearchContentResult;

import java.util.List;

/**
 * One page of a search (r=/search/video, 18 a page) for the search show-all screen: 207 carries a
 * SearchResultHolder, 208 reports a failure; arg1 is 1 for the first page and 0 for later ones.
 */
public final class ContentLoader {
    public final Handler handler;

    public ContentLoader(Handler handler) {
        this.handler = handler;
    }

    public final void load(final int page, int type, final List<String> keywords) {
        EventBus2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String url = ColorUtils.searchUrl(page, keywords);
                HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(url);
                // The text is taken out first, then the response is closed whether or not a body
                // came; a null response leaves body null.
                String body = response != null ? response.getBodyText() : null;
                if (response != null) {
                    response.close();
                }
                Message msg = Message.obtain();
                // Starts as failure 208; only a parsed result with status code 0 turns it into
                // 207, so an empty body, a parse exception or a non-zero code all report 208.
                msg.what = 208;
                // For example, page 1 gives arg1 1, while page 3 gives 0.
                msg.arg1 = page == 1 ? 1 : 0;
                if (!StringUtils2.isEmpty(body)) {
                    // When the area check handles the response, the task returns without sending
                    // any message, so the handler hears nothing for this page.
                    if (AreaUtils.handleAreaResponse(body, url)) {
                        return;
                    }
                    try {
                        SearchContentResult result = JsonUtils3.parseJson(SearchContentResult.class, body, null);
                        BasePageInfo.Status status = result == null ? null : result.status;
                        // The code is compared only after null checks, since the parsed object,
                        // its status or its code may each be missing.
                        if (status != null && status.code != null && status.code == 0) {
                            SearchResultHolder holder = new SearchResultHolder();
                            holder.result = result;
                            msg.what = 207;
                            msg.obj = holder;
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
