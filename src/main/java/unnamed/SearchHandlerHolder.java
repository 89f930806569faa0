package unnamed;

import android.os.Handler;

/**
 * What SearchTask reports to: the screen's handler, and the last query it sent (read back by the
 * area check).
 */
public final class SearchHandlerHolder {
    public Handler handler;
    public String lastQuery;
}
