package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The download whose notification is shown: its product id (-1 for none) and the notification
 * state each product is at (1001 once its progress notification has started).
 */
public final class DownloadStateTracker {
    public static int currentProductId = -1;
    public static final Map<Integer, Integer> stateByProductId = new HashMap<>();

    private DownloadStateTracker() {
    }
}
