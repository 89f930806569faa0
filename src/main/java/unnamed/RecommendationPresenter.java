package unnamed;

import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo;
import com.dratatix.tv.lib.view.autonext.AutoNextRecommendationRequestType;

import java.util.List;

/**
 * Keeps the VOD page's auto-next recommendations: an answer goes to AutoNextConfig (the list and
 * the request state), then the page it is attached to is told.
 */
public final class RecommendationPresenter {
    private AutoNextHost host;

    public final AutoNextRecommendationCallback.Listener resultListener = new AutoNextRecommendationCallback.Listener() {
        @Override
        public void onRecommendations(List<AutoRecommendationInfo> list) {
            AutoNextConfig.INSTANCE.setRecommendationList(list);
            AutoNextConfig.INSTANCE.setRecommendationRequestStatue(AutoNextRecommendationRequestType.SUCCESS);
            if (host != null) {
                host.getAutoNextRecommendationData();
            }
        }

        @Override
        public void onFailed() {
            AutoNextConfig.INSTANCE.setRecommendationRequestStatue(AutoNextRecommendationRequestType.FAIL);
            if (host != null) {
                host.getAutoNextRecommendationData();
            }
        }
    };

    public void attach(AutoNextHost host) {
        this.host = host;
    }
}
