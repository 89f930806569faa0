/*
 * Builds a language panel from fragment_user_setting_list in two steps: createView inflates the
 * root, wires the back button and finds the list, then bindViews sets the title, the adapter and
 * the click listener. bindViews reads both fields that createView sets, so createView must run
 * first. The adapter keeps no copy of its own: each call reads AppSettings.INSTANCE.languageList
 * and currentLanguageId, so the rows follow those values when the list redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.language.LanguageInfo;
import com.gallelio.pad.R;

/**
 * Language panel of UserCenterDetailActivity (MENU_TYPE 8): the start-up language list, the
 * current language checked. A tap goes to LanguageItemClickListener, which stores the choice.
 */
public class LanguageSettingsFragment extends BaseFragment {
    /**
     * Set in createView; bindViews reads it to find the title.
     */
    public View rootView;
    public ListView languageList;

    @Override
    public final View createView() {
        this.rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_setting_list, null);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanguageSettingsFragment.this.closePage();
            }
        });
        // Kept so bindViews can attach the adapter and the item click listener.
        this.languageList = this.rootView.findViewById(R.id.lv_setting);
        return this.rootView;
    }

    /**
     * Needs rootView and languageList from createView; called first, both are still null.
     */
    @Override
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.sidemenu_language));
        this.languageList.setAdapter(new LanguageAdapter());
        this.languageList.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    public final class LanguageAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return AppSettings.INSTANCE.languageList.size();
        }

        @Override
        public final LanguageInfo getItem(int i) {
            return AppSettings.INSTANCE.languageList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            // The row id is the language flag id, not the position, so the id the list reports for
            // a tap is the language itself.
            return getItem(i).language_flag_id;
        }

        @Override
        public final View getView(int i, View convertView, ViewGroup viewGroup) {
            LanguageInfo info = getItem(i);
            // convertView is never reused: each call inflates a new row, so no check state from an
            // earlier row can leak into this one.
            convertView = View.inflate(BaseApplication.appContext, R.layout.language_item, null);
            // LanguageItemClickListener reads the language id from the row's tag.
            convertView.setTag(info.language_flag_id);
            ImageView ivChecked = convertView.findViewById(R.id.iv_checked);
            // A row shows the check when its id equals the current language id; INVISIBLE rather
            // than GONE keeps the space, so the names stay aligned.
            ivChecked.setVisibility(info.language_flag_id == AppSettings.INSTANCE.currentLanguageId ? View.VISIBLE : View.INVISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_language_name)).setText(info.label);
            return convertView;
        }
    }
}
