/*
 * Function2 for indexed mapping that returns a Category's category_id, ignores the index and
 * returns Integer 0 when the id is null; the item must be a Category and the index an Integer, or
 * the casts throw.
 */
package unnamed;

import com.dratatix.tv.lib.domain.micro_drama.Category;

import kotlin.jvm.functions.Function2;

public final class CategoryIdMapper implements Function2 {
    @Override
    public Object invoke(Object index, Object item) {
        ((Integer) index).intValue();
        Category category = (Category) item;
        Object categoryId = category.getCategory_id();
        return categoryId == null ? Integer.valueOf(0) : categoryId;
    }
}
