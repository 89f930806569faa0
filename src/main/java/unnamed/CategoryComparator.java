package unnamed;

import com.dratatix.tv.lib.domain.CategoryInfo;

import java.util.Comparator;

/** Category tabs in their sequence_number order; a missing number sorts first. */
public final class CategoryComparator implements Comparator<CategoryInfo.CategoryData.Category> {
    @Override
    public final int compare(CategoryInfo.CategoryData.Category a, CategoryInfo.CategoryData.Category b) {
        int left = a.sequence_number == null ? 0 : a.sequence_number;
        int right = b.sequence_number == null ? 0 : b.sequence_number;
        return Integer.compare(left, right);
    }
}
