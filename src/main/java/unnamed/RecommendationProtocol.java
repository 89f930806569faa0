package unnamed;

import android.os.Handler;

import com.dratatix.tv.lib.view.autonext.AutoNextRecommendationRequestType;

/**
 * The auto-next recommendation request of a page: its answer fills AutoNextConfig and the page's
 * handler is told (message 10047); a failed request is marked failed there.
 */
public final class RecommendationProtocol {
    public final Handler handler;

    public RecommendationProtocol(Handler handler) {
        this.handler = handler;
    }

    public void sendFailure() {
        AutoNextConfig.INSTANCE.setRecommendationRequestStatue(AutoNextRecommendationRequestType.FAIL);
    }
}
