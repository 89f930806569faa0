package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.gallelio.pad.ui.activity.DownloadListActivity;

import java.util.ArrayList;

/**
 * The delete dialog's OK button on the download list panel: stops and deletes each ticked
 * download, removes the user's rows on the event bus (the screen hears 2 or 3 back), and leaves
 * edit mode with the rest of the list.
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final DownloadListActivity activity;

    public ConfirmDeleteClickListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Product_Info> chosen = new ArrayList<>();
        ArrayList<Product_Info> kept = new ArrayList<>();
        if (activity.products != null) {
            for (int i = 0; i < activity.products.size(); i++) {
                (activity.selectedFlags[i] ? chosen : kept).add(activity.products.get(i));
                activity.selectedFlags[i] = false;
            }
        }
        for (Product_Info product : chosen) {
            DownloadManager.INSTANCE.addTaskToMap(product).deleteDownload(product);
        }
        int userId = BaseApplication.getUserInfo().getUserId();
        EventBus2.getDefault().post(new DeleteProductsTask(activity.presenter, chosen, userId));
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        activity.products = kept;
        activity.btnBack.setVisibility(View.VISIBLE);
        activity.btnEdit.setVisibility(View.VISIBLE);
        activity.btnDelete.setVisibility(View.GONE);
        activity.btnCancel.setVisibility(View.GONE);
        activity.editMode = false;
        activity.productList.setAdapter(activity.normalAdapter);
        activity.refreshList();
    }
}
