/*
 * Guava Function in which type picks the mapping: 0 converts a ConvertibleItem with
 * ItemConverter.convert, and any other value returns a Range's upperBound.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Range;

public final class GuavaFunction implements Function {
    public final int type;

    public GuavaFunction(int i) {
        type = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                return ItemConverter.convert((ConvertibleItem) obj);
            default:
                return ((Range) obj).upperBound();
        }
    }
}
