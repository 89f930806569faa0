/*
 * Each create call wraps the inherited data, which must be a List, in a new ListItemSource.
 */
package unnamed;

import java.util.List;

public final class ListSupplier extends ItemSourceFactory {
    @Override // unnamed.ItemSourceFactory
    public final ItemSource create() {
        return new ListItemSource((List) data);
    }

    public ListSupplier(Object obj, int i) {
        super(obj, i);
    }
}
