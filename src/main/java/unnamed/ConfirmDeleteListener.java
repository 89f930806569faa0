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
        ArrayList<Product_Info> chosen = new ArrayList<>();
        ArrayList<Product_Info> kept = new ArrayList<>();
        if (activity.products != null) {
            for (int i = 0; i < activity.products.size(); i++) {
                (activity.selected[i] ? chosen : kept).add(activity.products.get(i));
                activity.selected[i] = false;
            }
        }
        for (Product_Info product : chosen) {
            DownloadManager.INSTANCE.addTaskToMap(product).deleteDownload(product);
        }
        int userId = BaseApplication.getUserInfo().getUserId();
        EventBus2.getDefault().post(new DeleteProductsTask(activity.dataLoader, chosen, userId));
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
        activity.products = kept;
        activity.backButton.setVisibility(View.VISIBLE);
        activity.editButton.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.editMode = false;
        activity.refreshContent();
    }
}
