/*
 * Built once per series cell. On click it asks the hosting category screen to select the tab whose
 * category id matches this series' category_id.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.gallelio.pad.ui.view.autolistview.CategoryListView;

/** The category label of a series cell: switches the category screen to that category's tab. */
public final class CategoryFilterClickListener implements View.OnClickListener {
    public final CategoryListView listView;
    public final CategoryProductInfo.CategoryProductData.Series series;

    public CategoryFilterClickListener(CategoryListView listView, CategoryProductInfo.CategoryProductData.Series series) {
        this.listView = listView;
        this.series = series;
    }

    @Override
    public final void onClick(View v) {
        // The list can exist without a category screen behind it. In that case the click does
        // nothing.
        if (listView.categoryActivity != null) {
            listView.categoryActivity.selectTabForCategory(ValueUtils.toInt(series.category_id));
        }
    }
}
