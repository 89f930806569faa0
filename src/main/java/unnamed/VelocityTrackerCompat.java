/*
 * Holds a synchronized map from VelocityTracker to per-tracker state with weak keys, so an entry
 * can be dropped once its tracker is no longer strongly referenced, plus a nested helper that
 * forwards axis-velocity queries to the platform tracker.
 */
package unnamed;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat {
    
    public static final Map<VelocityTracker, VelocityTrackerState> velocityTrackers =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static final class VelocityTrackerApi34Extensions {

        /**
         * VelocityTracker.getAxisVelocity exists only from Android API level 34.
         */
        public static float getAxisVelocity(final VelocityTracker velocityTracker, final int i) {
            return velocityTracker.getAxisVelocity(i);
        }
    }
}
