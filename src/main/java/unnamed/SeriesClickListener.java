/*
 * Opens DemandActivity for the tapped series of a category grid, passing its product_id and a
 * fixed referrer string under "video_referrer".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.CategoryProductInfo;
import com.gallelio.pad.ui.activity.DemandActivity;

/** A series of a category grid: opens its detail screen, referred from the category. */
public final class SeriesClickListener implements View.OnClickListener {
    public final CategoryProductInfo.CategoryProductData.Series series;

    public SeriesClickListener(CategoryProductInfo.CategoryProductData.Series series) {
        this.series = series;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built on the application instance rather than the tapped view's context.
        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
        intent.putExtra("video_referrer", "\u5206\u985e");
        intent.putExtra("product_id", series.product_id);
        ResourceUtils.startActivity(intent);
    }
}
