/*
 * Orders home-page banners by ascending sequence_number, using that field's own compareTo; both
 * arguments must be Banner instances or the casts throw.
 */
package unnamed;

import com.dratatix.tv.lib.domain.HomePageInfo;

import java.util.Comparator;

public final class BannerSequenceComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        HomePageInfo.HomePageProgram.Banner lhs = (HomePageInfo.HomePageProgram.Banner) left;
        HomePageInfo.HomePageProgram.Banner rhs = (HomePageInfo.HomePageProgram.Banner) right;
        return lhs.sequence_number.compareTo(rhs.sequence_number);
    }
}
