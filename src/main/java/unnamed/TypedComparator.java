/*
 * Comparator whose kind picks the element type: kind 0 orders DateEntry objects by date, earlier
 * first, with equal dates giving 0; any other kind orders LongEntry objects by ascending value. An
 * element of the wrong type fails the cast.
 */
package unnamed;

import java.util.Comparator;

public final class TypedComparator implements Comparator {
    public final int kind;

    public TypedComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                DateEntry dateNode = (DateEntry) obj;
                DateEntry dateNode2 = (DateEntry) obj2;
                return dateNode.date.equals(dateNode2.date) ? 0 : dateNode.date.before(dateNode2.date) ? -1 : 1;
            default:
                LongEntry longNode = (LongEntry) obj;
                LongEntry longNode2 = (LongEntry) obj2;
                return Long.compare(longNode.value, longNode2.value);
        }
    }
}
