package unnamed;

import android.content.Intent;

import com.dratatix.tv.lib.domain.HomePageInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Opens a screen for the product at the clicked grid position.
 */
public final class ProductClickHandler implements Function1<Integer, Unit> {


    public final HomePageInfo.HomePageProgram.Grid grid;
    public ProductClickHandler(HomePageInfo.HomePageProgram.Grid grid) {
        this.grid = grid;
    }

    @Override
    public final Unit invoke(Integer index) {
        int position = index.intValue();

        /* Get product information */
        List<HomePageInfo.HomePageProgram.Grid.Product> products;
        products = grid.product;

        if (products != null) {
            /* Get current product information */
            HomePageInfo.HomePageProgram.Grid.Product currentProduct;
            currentProduct = CollectionsKt.getOrNull(products, position);

            // Nothing happens when the product list or the product is null.
            if (currentProduct != null) {

                /*
                 * Determine if the current product is short drama content, if so, trigger
                 * a shortDrama intent
                 */
                boolean isMicroDrama = true;
                if (currentProduct.content_type != null) {
                    isMicroDrama = currentProduct.isMicroDrama();
                    /* Determine if the current grid is a short drama river */
                } else if (!grid.isMicroDramaRiver()) {
                    isMicroDrama = false;
                }

                if (isMicroDrama) {

                    /* Get the current series category id */
                    String categoryId = null;
                    Number id = currentProduct.series_category_id;
                    if (id != null) {
                        categoryId = id.toString();
                    }

                    /* Create new intent for the MicroDrama screen */
                    ActivityRegistry activityRegistry;
                    activityRegistry = ActivityRegistry.INSTANCE;

                    Intent intent = new Intent(
                            BaseApplication.instance,
                            activityRegistry.mainActivityClz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("INTENT_GO_SHORT_FRAGMENT",true);
                    // Opens screen index 0 with the not-available tip turned off.
                    intent.putExtra("INTENT_GO_SHORT_FRAGMENT_OF_SCREEN",0);
                    intent.putExtra("INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE",false);
                    intent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID",categoryId);
                    ResourceUtils.startActivity(intent);

                } else {
                    // A missing series_category_id travels as null, which the category screen reads
                    // as -1, so it opens on its first tab.
                    Intent intent = new Intent(
                            BaseApplication.instance,
                            ActivityRegistry.INSTANCE.categoryActivityClz);
                    intent.putExtra("tag_category_id",currentProduct.series_category_id);
                    ResourceUtils.startActivity(intent);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
