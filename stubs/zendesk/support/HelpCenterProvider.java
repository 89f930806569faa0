// Stand-in for Zendesk Support's HelpCenterProvider: the replacement holds no help-center articles, so each look-up reports 404.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import unnamed.ZendeskCallback;

public class HelpCenterProvider {
    public void getArticle(Long articleId, ZendeskCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onError(new SupportError(404, "Not Found", "no article " + articleId)));
        }
    }
}
