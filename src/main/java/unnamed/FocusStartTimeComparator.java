/*
 * Orders focus entries by start time, earliest first. A null entry counts as -1, so it sorts
 * before any entry whose start time is above -1.
 */
package unnamed;

import com.dratatix.tv.lib.domain.DemandPageInfo;

import java.util.Comparator;

public final class FocusStartTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        DemandPageInfo.Data.CurrentProduct.Focus focus = (DemandPageInfo.Data.CurrentProduct.Focus) first;
        DemandPageInfo.Data.CurrentProduct.Focus focus2 = (DemandPageInfo.Data.CurrentProduct.Focus) second;
        // The result is the difference of the two times, for example 100 and 40 give 60, a
        // positive value that puts the entry with 40 first.
        return (focus != null ? ValueUtils.toMillis(focus.start_time) : -1) - (focus2 != null ? ValueUtils.toMillis(focus2.start_time) : -1);
    }
}
