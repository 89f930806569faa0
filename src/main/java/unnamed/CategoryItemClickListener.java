/*
 * On click it starts DemandActivity through ResourceUtils, passing the series' product_id and a
 * fixed referrer string under "video_referrer".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.view.autolistview.CategoryListView;

/** A series cell of a category list: opens its detail screen, referred from the category. */
public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryListView listView;
    public final CategoryProductInfo.CategoryProductData.Series series;
    public final int position;
    public final String imageUrl;

    public CategoryItemClickListener(CategoryListView listView, CategoryProductInfo.CategoryProductData.Series series, int position, String imageUrl) {
        this.listView = listView;
        this.series = series;
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built on the application instance, not on the clicked view's context, so
        // starting it is left to ResourceUtils.startActivity.
        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
        // The referrer tells the detail screen where it was opened from. The value is the same for
        // every cell.
        intent.putExtra("video_referrer", "\u5206\u985e");
        intent.putExtra("product_id", series.product_id);
        ResourceUtils.startActivity(intent);
    }
}
