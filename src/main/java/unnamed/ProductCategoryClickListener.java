/*
 * Opens the category screen for one product when its view is clicked, passing the product's
 * series_category_id as the tag_category_id extra. The product is fixed at construction, so a
 * reused view needs a new listener to point at another product.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.CategoryActivity;

public final class ProductCategoryClickListener implements View.OnClickListener {

    private final HomePageInfo.HomePageProgram.Grid.Product product;

    public ProductCategoryClickListener(
            HomePageInfo.HomePageProgram.Grid.Product product
    ) {
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BaseApplication.instance, CategoryActivity.class);
        intent.putExtra("tag_category_id", product.series_category_id);
        ResourceUtils.startActivity(intent);
    }
}
