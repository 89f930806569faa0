package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Posted by AreaUtils when an answer carries an area without a readable area id or country code:
 * records it in the crash log, since the area change cannot be offered.
 */
public final class AreaParseErrorTask implements Runnable {
    @Override
    public final void run() {
        FirebaseCrashlytics.getInstance().log("AreaUtils: server.area without a readable area_id or country code");
    }
}
