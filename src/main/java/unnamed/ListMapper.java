/*
 * Converts each item of a ListWrapper through NotificationConstants.convert, using the shared
 * defaults and the given ValueHolder3, and returns the results in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListMapper implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueHolder3 valueHolder3 = (ValueHolder3) obj;
        List<ListItem> items = ((ListWrapper) obj2).items;
        // The list is presized to the item count, and an empty item list yields an empty
        // ArrayList.
        ArrayList arrayList = new ArrayList(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(NotificationConstants.convert(items.get(i), NotificationConstants.defaults, valueHolder3));
        }
        return arrayList;
    }
}
