/*
 * Runnable that runs one search request and reports to the owner's Handler. Success sends message
 * what 1 with the parsed SearchContentResult, and the failure paths send what 2. It first records
 * the query on the owner, then fetches, reads and closes the response. The area check may then
 * consume the body; otherwise the JSON is parsed and accepted only when the status code is 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.SearchContentResult;

import java.net.URLEncoder;

public final class SearchTask implements Runnable {
    public final String query;

    public final SearchHandlerHolder owner;

    public SearchTask(SearchHandlerHolder searchHandlerHolder, String searchQuery) {
        this.owner = searchHandlerHolder;
        this.query = searchQuery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Message message;
        SearchHandlerHolder owner = this.owner;
        String searchQuery = this.query;

        // Stored before the fetch, so handleAreaResponse below sees the query that is running now.
        owner.lastQuery = searchQuery;
        Handler mHandler = owner.handler;
        HttpClientUtils.ResponseWrapper ret = HttpClientUtils.fetchAuthorized(searchQuery);
        URLEncoder.encode(searchQuery);
        if (ret != null) {
            ret.getBodyText();
            String body = ret.getBodyText();
            ret.close();
            // An empty body is reported as a failure, with what set to 2.
            if (StringUtils2.isEmpty(body)) {
                message = Message.obtain();
                message.what = 2;
                mHandler.sendMessage(message);
                return;
            }
            // When handleAreaResponse returns true, this task sends no message, and the handler
            // hears nothing for this query.
            if (AreaUtils.handleAreaResponse(body, owner.lastQuery)) {
                return;
            }
            try {
                SearchContentResult resultObj = JsonUtils3.parseJson(SearchContentResult.class, body, null);
                if (resultObj != null) {
                    BasePageInfo.Status status = resultObj.status;
                    // Success needs a non-null status whose code is 0. Any other code, or a
                    // missing status, falls through to what 2. A null code throws inside the try
                    // and also ends as what 2.
                    if (status != null && status.code.intValue() == 0) {
                        message = Message.obtain();
                        message.what = 1;
                        message.obj = resultObj;
                        mHandler.sendMessage(message);
                        return;
                    }
                }
                message = Message.obtain();
                message.what = 2;
                mHandler.sendMessage(message);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                message = Message.obtain();
                message.what = 2;
                mHandler.sendMessage(message);
                return;
            }
        }
        // A null response from fetchAuthorized ends here and sends what 2.
        message = Message.obtain();
        message.what = 2;
        mHandler.sendMessage(message);
    }
}
