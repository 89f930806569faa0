/*
 * Function2 that hands a set to cleaner once when the set holds any element that is not a
 * TrackedState or whose isReadIn(4) is true; the second argument is ignored. WrappedScatterSet
 * inputs are scanned directly over their backing arrays, and other sets are scanned through their
 * iterator. Both paths stop at the first match.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpiredEntryRemover implements Function2 {
    public final SetConsumer cleaner;

    public ExpiredEntryRemover(SetConsumer setConsumer) {
        this.cleaner = setConsumer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        if (set instanceof WrappedScatterSet) {
            HashedSet map = ((WrappedScatterSet) set).backing;
            Object[] control = map.elements;
            long[] resultObj = map.metadata;
            // length is the index of the last metadata group; fewer than two longs means nothing
            // is scanned.
            int length = resultObj.length - 2;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    long j = resultObj[i];
                    // skip groups without any occupied slot
                    if ((~j << 7 & j & -9187201950435737472L) != -9187201950435737472L) {
                        // 8 slots for every group but the last, which gets 7: for i = length, ~0
                        // >>> 31 is 1; for i < length the shifted value is 0.
                        int i2 = 8 - (~(i - length) >>> 31);
                        for (int i3 = 0; i3 < i2; i3++) {
                            // Only slots whose low byte in j is below 128 are examined; index i4
                            // is group times 8 plus slot, e.g. group 2 slot 3 is 19.
                            if ((j & 255) < 128) {
                                int i4 = (i << 3) + i3;
                                Object key = control[i4];
                                if (!(key instanceof TrackedState) || ((TrackedState) key).isReadIn(4)) {
                                    this.cleaner.accept(set);
                                    return Unit.INSTANCE;
                                }
                            }
                            j >>= 8;
                        }
                        if (i2 != 8) {
                            break;
                        }
                    }
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
        } else {
            Iterable iterable = (Iterable) set;
            boolean matched = false;
            // An empty Collection is skipped without creating an iterator.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object e = iterator.next();
                    if (!(e instanceof TrackedState) || ((TrackedState) e).isReadIn(4)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                this.cleaner.accept(set);
            }
        }
        return Unit.INSTANCE;
    }
}
