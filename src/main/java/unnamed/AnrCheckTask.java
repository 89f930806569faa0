/*
 * Runnable whose only work is a call to ANRDetector.a(), so that call can be handed to a thread or
 * executor.
 */
package unnamed;

import com.facebook.internal.instrument.anrreport.ANRDetector;

public final class AnrCheckTask implements Runnable {
    @Override
    public void run() {
        ANRDetector.a();
    }
}
