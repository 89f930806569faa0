/*
 * Puts time sources and handler creation behind one interface, with a system-backed default
 * instance in DEFAULT.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface Clock2 {
    SystemClockSource DEFAULT = new SystemClockSource();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    long currentTimeMillis();

    long elapsedRealtime();

    long nanoTime();

    long uptimeMillis();
}
