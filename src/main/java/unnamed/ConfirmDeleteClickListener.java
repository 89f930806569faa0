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
        DownloadListActivity a = activity;
        ArrayList<Product_Info> chosen = new ArrayList<>();
        ArrayList<Product_Info> kept = new ArrayList<>();
        if (a.products != null) {
            for (int i = 0; i < a.products.size(); i++) {
                (a.selectedFlags[i] ? chosen : kept).add(a.products.get(i));
                a.selectedFlags[i] = false;
            }
        }
        for (Product_Info product : chosen) {
            DownloadManager.INSTANCE.addTaskToMap(product).deleteDownload(product);
        }
        int userId = BaseApplication.getUserInfo().getUserId();
        EventBus2.getDefault().post(new DeleteProductsTask(a.presenter, chosen, userId));
        if (a.confirmDialog != null) {
            a.confirmDialog.dismiss();
        }
        a.products = kept;
        a.btnBack.setVisibility(View.VISIBLE);
        a.btnEdit.setVisibility(View.VISIBLE);
        a.btnDelete.setVisibility(View.GONE);
        a.btnCancel.setVisibility(View.GONE);
        a.editMode = false;
        a.productList.setAdapter(a.normalAdapter);
        a.refreshList();
    }
}
