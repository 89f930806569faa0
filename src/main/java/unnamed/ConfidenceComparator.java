/*
 * Orders ConfidenceRanking entries by ascending confidence using Float.compare, which also gives
 * NaN and -0.0 a fixed place in the order.
 */
package unnamed;

import java.util.Comparator;

public final class ConfidenceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ConfidenceRanking.Entry left = (ConfidenceRanking.Entry) first;
        ConfidenceRanking.Entry right = (ConfidenceRanking.Entry) second;
        return Float.compare(left.confidence, right.confidence);
    }
}
