package unnamed;

import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo;

import java.util.List;

/**
 * The answer of one auto-next recommendation request (r=/api/audienceTargeting/autonext), handed
 * to its listener on the main thread.
 */
public final class AutoNextRecommendationCallback {

    /** Receives the recommended titles, or a failure. */
    public interface Listener {
        void onRecommendations(List<AutoRecommendationInfo> list);

        void onFailed();
    }

    public final Listener listener;

    public AutoNextRecommendationCallback(Listener listener) {
        this.listener = listener;
    }

    public void onSuccess(List<AutoRecommendationInfo> list) {
        ResourceUtils.runOnUiThread(() -> listener.onRecommendations(list));
    }

    public void onFailed() {
        ResourceUtils.runOnUiThread(listener::onFailed);
    }
}
