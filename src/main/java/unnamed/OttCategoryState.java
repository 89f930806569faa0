package unnamed;

import com.dratatix.tv.lib.domain.CategoryInfo;

import java.util.List;

/**
 * The ad category (ott_cate) the next banner request carries. The category page hands in the
 * categories it loaded; its banner picks the one it shows by id, and StaticAdUtil puts that
 * category's ott_cate on the next request and clears it.
 */
public final class OttCategoryState {
    public static final OttCategoryState INSTANCE = new OttCategoryState();

    public String ottCate;
    /** The categories the category page loaded (r=/category/...). */
    public List<CategoryInfo.CategoryData.Category> categories;

    /** Takes the ott_cate of the loaded category with the given id. */
    public void refreshOttCateFromCategoryId(int categoryId) {
        if (categories == null) {
            return;
        }
        for (CategoryInfo.CategoryData.Category category : categories) {
            if (category.category_id != null && category.category_id == categoryId) {
                ottCate = category.ott_cate;
                return;
            }
        }
    }
}
