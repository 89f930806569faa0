/*
 * Comparator for boxed Integer values that delegates ordering to DefaultTrackSelector.c; any other
 * argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return DefaultTrackSelector.c((Integer) a, (Integer) b);
    }
}
