/*
 * Lets exoplayer Format objects be sorted through a raw Comparator by casting both arguments and
 * delegating to a BaseTrackSelection static helper.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;

import java.util.Comparator;

public final class FormatComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        return BaseTrackSelection.a((Format) arg0, (Format) arg1);
    }
}
