/*
 * Returns a list item's key: the series' product id, or the position as a string when the id is
 * null, so position 3 gives "3".
 */
package unnamed;

import com.dratatix.tv.lib.domain.micro_drama.Series;

import kotlin.jvm.functions.Function2;

public final class ProductIdKeyExtractor implements Function2 {
    @Override
    public final Object invoke(Object index, Object item) {
        int position = ((Number) index).intValue();
        Series row = (Series) item;
        // Calling getClass() on a null item throws NullPointerException.
        row.getClass();
        String product_id = row.getProduct_id();
        return product_id == null ? String.valueOf(position) : product_id;
    }
}
