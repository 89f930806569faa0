/*
 * A function from a line index to a list of (item index, Constraints2) pairs, one pair per span on
 * that line. It takes the line's first item index and its spans from the provider, then asks the
 * factory for constraints based on each span's starting slot and width.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class OffsetMapper implements Function1 {
    public final SpanLayoutProvider source;
    public final StreamingSourceFactory offsetCalculator;

    public OffsetMapper(SpanLayoutProvider dataSource, StreamingSourceFactory dashDataSource) {
        this.source = dataSource;
        this.offsetCalculator = dashDataSource;
    }

    @Override
    public final Object invoke(Object obj) {
        int lineIndex = ((Integer) obj).intValue();
        SpanLayoutProvider.LineConfiguration groupInfo = this.source.getLineConfiguration(lineIndex);
        int itemIndex = groupInfo.firstItemIndex;
        List<ItemSpan> list = groupInfo.spans;
        ArrayList arrayList = new ArrayList(list.size());
        int size = ((Collection) list).size();
        // slot is the running sum of earlier spans: spans 1, 2, 1 starting at item 5 give items 5,
        // 6 and 7 at slots 0, 1 and 3.
        int slot = 0;
        for (int index = 0; index < size; index++) {
            // The int cast keeps only the low 32 bits of packedValue as the span width.
            int span = (int) list.get(index).packedValue;
            long constraints = this.offsetCalculator.constraintsFor(slot, span);
            Pair pair = new Pair(Integer.valueOf(itemIndex), new Constraints2(constraints));
            arrayList.add(pair);
            itemIndex++;
            slot += span;
        }
        return arrayList;
    }
}
