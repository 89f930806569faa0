/*
 * Inserts the stored items into the list given at invoke time, at the stored index, and returns
 * addAll's Boolean. For a 3-element list, index 3 appends at the end and index 4 throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListInsertAllFunction implements Function1 {
    public final int index;
    public final Collection items;

    public ListInsertAllFunction(int index, Collection items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object list) {
        Collection items = this.items;
        return ((List) list).addAll(index, items);
    }
}
