/*
 * Handles taps on the user history list, with behavior set by the activity's editing flag. Outside
 * editing, a tapped series with status 0 opens the micro_drama_vod_graph destination of the common
 * nav-graph activity, passing the series id and product number, and records a history click. In
 * editing mode, a tap toggles that row's selection flag and check icon. The delete button stays
 * enabled only while at least one row is selected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dratatix.tv.lib.domain.User.UserHistoryInfo;
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserHistoryActivity;

public final class UserHistoryItemClickListener implements AdapterView.OnItemClickListener {

    public UserHistoryItemClickListener(UserHistoryActivity activity) {
        this.activity = activity;
    }

    public final UserHistoryActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserHistoryActivity activity = this.activity;
        if (!activity.editing) {
            UserHistoryInfo.Series item = activity.currentList.get(position);

            // A series with any status other than 0 does nothing when tapped outside editing.
            if (item.status == 0) {
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "micro_drama_vod_graph");
                intent.putExtra("micro_drama_vod_series_id", item.series_id.toString());
                intent.putExtra("micro_drama_vod_number", item.product_number);
                FullscreenHelper.applyMode(8);
                ResourceUtils.navigate(intent);

                ThumbnailClickTracker.trackHistoryClick(
                        item,
                        item.series_cover_portrait_image_url);
            }
            return;
        }

        ((ImageView) view.findViewById(R.id.iv_select)).setSelected(
                (activity.selectedFlags[position] ^= true));

        // hasSelection is checked after the toggle, so deselecting the last selected row disables
        // the delete button.
        if (activity.hasSelection()) {
            activity.deleteButton.setSelected(true);
            return;
        }
        activity.deleteButton.setSelected(false);
    }
}
