/*
 * A comparator for boxed integers that delegates ordering to a static comparison method of
 * ExoPlayer's DefaultTrackSelector.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class TrackIndexComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DefaultTrackSelector.d((Integer) obj, (Integer) obj2);
    }
}
