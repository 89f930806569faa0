package unnamed;

import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo;
import com.dratatix.tv.lib.domain.autonext.AutoRecommendationResponse;
import com.google.gson.Gson;

import java.util.List;

/**
 * Fetches the auto-next recommendations for the title on the page and hands them to the callback;
 * an answer without a list, or no answer, is a failure. retries is how many times a failed
 * request is sent again.
 */
public final class RecommendationRequest implements Runnable {
    public final int retries;
    public final AutoNextRecommendationCallback callback;
    public final String url;

    public RecommendationRequest(int retries, AutoNextRecommendationCallback callback, String url) {
        this.retries = retries;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        for (int attempt = 0; attempt <= retries; attempt++) {
            HttpClientUtils.ResponseWrapper answer = HttpClientUtils.fetchAuthorized(url);
            if (answer == null) {
                continue;
            }
            try {
                AutoRecommendationResponse response = new Gson().fromJson(answer.getBodyText(), AutoRecommendationResponse.class);
                if (response != null && response.getData() != null && response.getData().getContentPrediction() != null) {
                    List<AutoRecommendationInfo> list = response.getData().getContentPrediction();
                    callback.onSuccess(list);
                    return;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                answer.close();
            }
        }
        callback.onFailed();
    }
}
