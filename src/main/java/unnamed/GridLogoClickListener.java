package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallelio.pad.ui.activity.CategoryActivity;

/**
 * A tap on a home grid's logo header opens the category screen for the grid's logo category,
 * passed as "tag_category_id" like the other category links.
 */
public final class GridLogoClickListener implements View.OnClickListener {
    public final GridAdapter owner;

    public GridLogoClickListener(GridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BaseApplication.instance, CategoryActivity.class);
        intent.putExtra("tag_category_id", owner.logoCategory);
        ResourceUtils.startActivity(intent);
    }
}
