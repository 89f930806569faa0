package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;

/**
 * A short drama of the bookmark screen's shorts grid.
 * Outside edit mode a tap opens the title when it is still available (status 0); in edit mode
 * it ticks or unticks the row, and the delete button shows whether any row is ticked.
 */
public final class MicroDramaItemClickListener implements AdapterView.OnItemClickListener {
    public final UserFollowActivity activity;

    public MicroDramaItemClickListener(UserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.editMode) {
            UserFollowInfo.Series item = activity.currentList.get(position);
            if (item.status == 0) {
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "micro_drama_vod_graph");
                intent.putExtra("micro_drama_vod_series_id", String.valueOf(item.series_id));
                ResourceUtils.startActivity(intent);
            }
            return;
        }
        ((ImageView) view.findViewById(R.id.iv_select)).setSelected(activity.selectedFlags[position] ^= true);
        activity.deleteButton.setSelected(activity.hasSelection());
    }
}
