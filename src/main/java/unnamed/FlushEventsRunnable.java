/*
 * Runnable that calls AppEventsLoggerImpl.Companion.a() each time it runs.
 */
package unnamed;

import com.facebook.appevents.AppEventsLoggerImpl;

public final class FlushEventsRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AppEventsLoggerImpl.Companion.a();
    }
}
