/*
 * A click on a focus cell starts FocusActivity through ResourceUtils, passing two extras: the
 * product's focus id and the list view's grid id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.FocusActivity;
import com.gallelio.pad.ui.view.autolistview.HomeShowAllListView;

/** A focus cell of the home show-all list (data type 2): opens the focus screen of its grid. */
public final class ShowAllFocusClickListener implements View.OnClickListener {
    public final HomeShowAllListView listView;
    public final HomePageInfo.HomePageProgram.Grid.Product product;

    public ShowAllFocusClickListener(HomeShowAllListView listView, HomePageInfo.HomePageProgram.Grid.Product product) {
        this.listView = listView;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        // The intent is built on BaseApplication.instance, not on the clicked view's context.
        Intent intent = new Intent(BaseApplication.instance, FocusActivity.class);
        intent.putExtra("product_focus_id", product.product_focus_id);
        // The grid id is read from the list view at click time, so the value sent is the one the
        // list holds when the click happens.
        intent.putExtra("grid_id", listView.gridId);
        ResourceUtils.startActivity(intent);
    }
}
