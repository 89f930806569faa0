/*
 * Guava function that builds a DefaultAnalyticsCollector from the Clock it receives; any other
 * argument type fails the cast.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class AnalyticsCollectorFactory implements Function {
    @Override
    public final Object apply(Object clock) {
        return new DefaultAnalyticsCollector((Clock) clock);
    }
}
