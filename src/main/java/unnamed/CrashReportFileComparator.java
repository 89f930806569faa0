/*
 * Exposes a static comparison from CrashlyticsReportPersistence as a raw Comparator. Both
 * arguments must be Files, or the casts throw ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class CrashReportFileComparator
implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return CrashlyticsReportPersistence.d((File)object, (File)object2);
    }
}
