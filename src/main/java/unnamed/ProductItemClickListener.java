package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DownloadListActivity;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;

/**
 * A tap on a row of the download list: in edit mode it ticks or unticks the row and lights the
 * delete button while any row is ticked; otherwise it opens the download.
 * On the bookmark screen's series list it does the same with the bookmarked series, opening a
 * series that is still available (status 0).
 */
public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final DownloadListActivity activity;

    public final UserFollowActivity followActivity;

    public ProductItemClickListener(DownloadListActivity activity) {
        this.activity = activity;
        this.followActivity = null;
    }

    public ProductItemClickListener(UserFollowActivity followActivity) {
        this.activity = null;
        this.followActivity = followActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (followActivity != null) {
            onBookmarkClick(view, position);
            return;
        }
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

    private void onBookmarkClick(View view, int position) {
        UserFollowActivity a = followActivity;
        if (!a.editMode) {
            UserFollowInfo.Series item = a.currentList.get(position);
            if (item.status == 0) {
                Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                intent.putExtra("product_id", item.product_id);
                ResourceUtils.startActivity(intent);
            }
            return;
        }
        view.findViewById(R.id.iv_select).setSelected(a.selectedFlags[position] ^= true);
        a.deleteButton.setSelected(a.hasSelection());
    }
}
