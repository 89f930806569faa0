/*
 * Orders grid products by ascending sequence_number, using that field's own compareTo; a null
 * sequence number on the left product throws NullPointerException.
 */
package unnamed;

import com.dratatix.tv.lib.domain.HomePageInfo;

import java.util.Comparator;

public final class ProductSequenceComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        HomePageInfo.HomePageProgram.Grid.Product lhs = (HomePageInfo.HomePageProgram.Grid.Product) left;
        HomePageInfo.HomePageProgram.Grid.Product rhs = (HomePageInfo.HomePageProgram.Grid.Product) right;
        return lhs.sequence_number.compareTo(rhs.sequence_number);
    }
}
