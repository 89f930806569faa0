package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.gallelio.pad.ui.activity.DownloadActivity;

import java.util.ArrayList;

/**
 * The delete dialog's OK button on the download list: stops and deletes each selected download
 * (its files go with the last user who has it), removes the user's rows on the event bus (the
 * screen hears 2 or 3 back), and leaves edit mode with the rest of the list.
 */
public final class ConfirmDeleteListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public ConfirmDeleteListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DownloadActivity a = activity;
        ArrayList<Product_Info> chosen = new ArrayList<>();
        ArrayList<Product_Info> kept = new ArrayList<>();
        if (a.products != null) {
            for (int i = 0; i < a.products.size(); i++) {
                (a.selected[i] ? chosen : kept).add(a.products.get(i));
                a.selected[i] = false;
            }
        }
        for (Product_Info product : chosen) {
            DownloadManager.INSTANCE.addTaskToMap(product).deleteDownload(product);
        }
        int userId = BaseApplication.getUserInfo().getUserId();
        EventBus2.getDefault().post(new DeleteProductsTask(a.dataLoader, chosen, userId));
        if (a.deleteDialog != null) {
            a.deleteDialog.dismiss();
        }
        a.products = kept;
        a.backButton.setVisibility(View.VISIBLE);
        a.editButton.setVisibility(View.VISIBLE);
        a.deleteButton.setVisibility(View.GONE);
        a.cancelButton.setVisibility(View.GONE);
        a.editMode = false;
        a.refreshContent();
    }
}
