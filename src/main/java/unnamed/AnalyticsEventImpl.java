/*
 * Immutable analytics event that pairs a name with its property set and returns both unchanged
 * through the AnalyticsEventBehavior getters.
 */
package unnamed;

import com.amplifyframework.analytics.AnalyticsEventBehavior;
import com.amplifyframework.analytics.AnalyticsProperties;

public final class AnalyticsEventImpl implements AnalyticsEventBehavior {
    public final String name;
    public final AnalyticsProperties properties;

    /**
     * Stores both arguments as given, with no null check, so either getter may return null.
     */
    public AnalyticsEventImpl(final String name, final AnalyticsProperties properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final AnalyticsProperties getProperties() {
        return this.properties;
    }
}
