package unnamed;

import android.os.Bundle;

import com.dratatix.tv.lib.domain.CategoryInfo;

import java.util.HashMap;

/**
 * The category tabs' pages, one per category id while the category screen lives (it clears the
 * cache when it closes). A movie category gets the poster grid, any other the series list.
 */
public final class CategoryPageCache {
    public static HashMap<Integer, CategoryPage> cache = new HashMap<>();

    public static CategoryPage forCategory(int categoryId, CategoryInfo.CategoryData.Category category) {
        CategoryPage page = cache.get(categoryId);
        if (page != null) {
            return page;
        }
        boolean movie = category != null && category.is_movie != null && category.is_movie == 1;
        page = movie ? new CategoryMovieFragment() : new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("CATEGORY_ID", categoryId);
        if (category != null) {
            args.putInt("HAS_BANNER_IMAGE", category.has_banner_image == null ? 0 : category.has_banner_image);
            args.putString("BANNER_IMAGE_URI", category.banner_image_uri);
            args.putString("BANNER_WATER_MARK_URI", category.banner2_image_uri);
            args.putString("BACKGROUND_COLOR_START", category.background_color);
            args.putString("BACKGROUND_COLOR_END", category.background_color2);
        }
        page.setArguments(args);
        cache.put(categoryId, page);
        return page;
    }
}
