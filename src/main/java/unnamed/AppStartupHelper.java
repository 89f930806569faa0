package unnamed;

import android.content.res.Configuration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Unrelated static helpers gathered in one class; no method depends on another.
 */
public final class AppStartupHelper {
    public static int getFontWeightAdjustment(Configuration configuration) {
        // Configuration.fontWeightAdjustment exists only from API 31, so callers must check the
        // SDK level first.
        return configuration.fontWeightAdjustment;
    }

    /**
     * The first exception's trace is printed locally, but only the second one is reported to
     * Crashlytics.
     */
    public static void recordCrash(Exception original, Exception ex) {
        original.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(ex);
    }
}
