/*
 * Wraps the h6 held in the inherited field b behind named mutators, each calling b$1() first.
 * setTimestamp sets bit 0 of the h6.c value through h6.f before storing the long with h6.g.
 */
package unnamed;

import ads_mobile_sdk.am2;
import ads_mobile_sdk.h6;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.j;

import java.util.Collections;
import java.util.List;

public final class TimestampedItemsMessageBuilder
extends iu0 {
    public final void setTimestamp(long l) {
        this.b$1();
        h6.f((h6)this.b, h6.c((h6)this.b) | 1);
        h6.g((h6)this.b, (long)l);
    }

    public TimestampedItemsMessageBuilder() {
        super(h6.i());
    }

    public final void addAllItems(List list) {
        SortedObjectList sortedObjectList;
        this.b$1();
        if (!((j)(sortedObjectList = h6.d((h6)this.b))).a) {
            h6.h((h6)this.b, ListUtil.mutableCopy(sortedObjectList));
        }
        iu0.a(list, h6.d((h6)this.b));
    }

    public final void clearItems() {
        this.b$1();
        ((h6)this.b).getClass();
        h6.h((h6)this.b, am2.e);
    }

    public final List getItems() {
        // Callers get a read-only view, so item changes go only through addAllItems and
        // clearItems.
        return Collections.unmodifiableList(h6.d((h6)this.b));
    }
}
