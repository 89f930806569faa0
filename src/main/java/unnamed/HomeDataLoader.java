package unnamed;

import android.os.Handler;

/**
 * One home-page request (HomeDataTask): where the answer goes, and the name the request is
 * reported under in StringKeyedCache.
 */
public final class HomeDataLoader {
    public final Handler handler;
    public String apiKey;

    public HomeDataLoader(Handler handler) {
        this.handler = handler;
    }
}
