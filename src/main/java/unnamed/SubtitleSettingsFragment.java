/*
 * Shows the subtitle languages held by SubtitleSettings as a list and lets a tap make one the
 * preferred subtitle. createView inflates the shared settings-list layout and wires the back
 * button. bindViews needs the views from createView, so it must run after it; it sets the title
 * and attaches SubtitleAdapter. The adapter and the click handler both read the languages through
 * subtitles() on each call, so a tapped position indexes the same list the adapter counts.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subtitle panel of UserCenterDetailActivity (MENU_TYPE 13): the subtitle languages of the
 * start-up settings, the preferred one checked. A tap makes it the preferred subtitle
 * (SubtitleSettings), which the players read.
 */
public class SubtitleSettingsFragment extends BaseFragment {
    public View rootView;
    public ListView subtitleList;
    public BaseAdapter adapter;

    /**
     * Reads the list again on every call. A null from SubtitleSettings becomes an empty list, so
     * getCount gives 0 and the page shows no rows.
     */
    public final List<SettingQueryInfo.SettingData.Sublang> subtitles() {
        List<SettingQueryInfo.SettingData.Sublang> list = SubtitleSettings.INSTANCE.getSubtitles();
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public final View createView() {
        this.rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_setting_list, null);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubtitleSettingsFragment.this.closePage();
            }
        });
        // Kept for bindViews, which sets the adapter and click listener on this list.
        this.subtitleList = (ListView) this.rootView.findViewById(R.id.lv_setting);
        return this.rootView;
    }

    @Override
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.sidemenu_subtitle_preference));
        this.adapter = new SubtitleAdapter();
        this.subtitleList.setAdapter(this.adapter);
        this.subtitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is redrawn only when setPrefProductSubtitleName returns true. getView
                // then compares each row's ISO_CODE with the stored name again, so the check mark
                // moves to the tapped row.
                if (SubtitleSettings.INSTANCE.setPrefProductSubtitleName(subtitles().get(position).ISO_CODE)) {
                    SubtitleSettingsFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final class SubtitleAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return subtitles().size();
        }

        @Override
        public final SettingQueryInfo.SettingData.Sublang getItem(int position) {
            return subtitles().get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            SettingQueryInfo.SettingData.Sublang sublang = getItem(position);
            convertView = View.inflate(BaseApplication.appContext, R.layout.language_item, null);
            ImageView ivChecked = convertView.findViewById(R.id.iv_checked);
            // TextUtils.equals treats two nulls as equal, so a row with a null ISO_CODE is checked
            // while the stored name is also null.
            boolean checked = TextUtils.equals(sublang.ISO_CODE, SubtitleSettings.INSTANCE.getPrefProductSubtitleName());
            // INVISIBLE keeps the icon's space in unchecked rows, so the names stay lined up.
            ivChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_language_name)).setText(sublang.NAME);
            return convertView;
        }
    }
}
