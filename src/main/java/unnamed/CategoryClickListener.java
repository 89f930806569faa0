/*
 * Click listener that opens the category screen for the banner it was built with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.CategoryActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final HomePageInfo.HomePageProgram.Banner banner;

    public CategoryClickListener(HomePageInfo.HomePageProgram.Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BaseApplication.instance, CategoryActivity.class);
        // The category screen receives the banner's series category id under the tag_category_id
        // extra, and the intent is built on the application instance rather than on the clicked
        // view's context.
        intent.putExtra("tag_category_id", banner.series_category_id);
        ResourceUtils.startActivity(intent);
    }
}
