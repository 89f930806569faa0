/*
 * Comparator over series products for use with standard sorting calls; the sign of its result and
 * its handling of ties are those of the delegated comparison.
 */
package unnamed;

import com.dratatix.tv.lib.domain.DemandPageInfo;

import java.util.Comparator;

/**
 * Sort order comes entirely from DemandContentHolder.compareProductNumber.
 */
public final class ProductComparator implements Comparator<DemandPageInfo.Data.Series.Product> {
    @Override
    public final int compare(DemandPageInfo.Data.Series.Product product, DemandPageInfo.Data.Series.Product product2) {
        return DemandContentHolder.compareProductNumber(product, product2);
    }
}
