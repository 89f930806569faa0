package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DownloadListActivity;

/**
 * A tap on a row of the download list: in edit mode it ticks or unticks the row and lights the
 * delete button while any row is ticked; otherwise it opens the download.
 */
public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final DownloadListActivity activity;

    public ProductItemClickListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadListActivity a = activity;
        if (a.products == null || position >= a.products.size()) {
            return;
        }
        if (a.editMode) {
            boolean selected = !a.selectedFlags[position];
            a.selectedFlags[position] = selected;
            View selectIcon = view.findViewById(R.id.iv_select);
            if (selectIcon != null) {
                selectIcon.setSelected(selected);
            }
            boolean any = false;
            for (boolean flag : a.selectedFlags) {
                if (flag) {
                    any = true;
                    break;
                }
            }
            a.btnDelete.setSelected(any);
        } else {
            DownloadItemOpener.open(a.products.get(position));
        }
    }
}
