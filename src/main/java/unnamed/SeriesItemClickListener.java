package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;
import com.gallelio.pad.ui.fragment.user.UserHistoryActivity;

/**
 * A movie of the bookmark screen's movie grid, or a series of the history screen's series list.
 * Outside edit mode a tap opens the title when it is still available (status 0); in edit mode
 * it ticks or unticks the row, and the delete button shows whether any row is ticked.
 */
public final class SeriesItemClickListener implements AdapterView.OnItemClickListener {
    public final UserFollowActivity activity;

    public final UserHistoryActivity historyActivity;

    public SeriesItemClickListener(UserFollowActivity activity) {
        this.activity = activity;
        this.historyActivity = null;
    }

    public SeriesItemClickListener(UserHistoryActivity historyActivity) {
        this.activity = null;
        this.historyActivity = historyActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (historyActivity != null) {
            new MovieItemClickListener(historyActivity).onItemClick(parent, view, position, id);
            return;
        }
        if (!activity.editMode) {
            UserFollowInfo.Series item = activity.currentList.get(position);
            if (item.status == 0) {
                Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                intent.putExtra("product_id", item.product_id);
                ResourceUtils.startActivity(intent);
            }
            return;
        }
        ((ImageView) view.findViewById(R.id.iv_select)).setSelected(activity.selectedFlags[position] ^= true);
        activity.deleteButton.setSelected(activity.hasSelection());
    }
}
