/*
 * Settings page that lists the selectable server environments, a resume-ad toggle, the stored
 * endpoint ARN and remote config details. createView inflates the root, the list and its footer.
 * bindViews then fills the list and wires the listeners, so createView must run first. The adapter
 * marks the row whose key matches the server type stored in preferences.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ServerSettingFragment extends BaseFragment implements View.OnClickListener {
    public View footerView;
    public ListView serverList;
    public TextView remoteConfigText;
    /**
     * Display names in the same order as the keys of serverTypes, so list position i names the
     * i-th key.
     */
    public ArrayList serverNames = new ArrayList();
    public View rootView;
    /**
     * Keys are the server type codes compared with SP_CURRENT_SERVER_TYPE. LinkedHashMap keeps
     * insertion order, which the adapter depends on.
     */
    public final LinkedHashMap<Integer, String> serverTypes = new LinkedHashMap<>();

    @Override // unnamed.BaseFragment
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.change_server));

        this.serverTypes.put(0, "Production (_P)");
        this.serverTypes.put(1, "QA (_Q)");
        this.serverTypes.put(2, "Develop (_D)");
        this.serverTypes.put(3, "Staging (_STG)");
        this.serverTypes.put(4, "AUTO_QA (_AutoQA)");
        this.serverTypes.put(5, "UMC2_TEST (_UMC2)");
        // Rebuilt from the map values so the names line up with the key order.
        this.serverNames = new ArrayList(this.serverTypes.values());
        this.serverList.setAdapter(new ServerTypeAdapter());
        this.serverList.setOnItemClickListener(new ServerItemClickListener(this));
        ToggleButton resumeAd = (ToggleButton) this.rootView.findViewById(R.id.btn_resume_ad);
        // The toggle shows checked when RESUME_AD has never been stored.
        resumeAd.setChecked(PreferenceStore.getBoolean("RESUME_AD", true));
        resumeAd.setOnCheckedChangeListener(new ResumeAdCheckedListener());

        // remoteConfigText is assigned in createView, so this line needs createView to have run.
        remoteConfigText.setText(RemoteConfigManager2.INSTANCE.getConfigDetails());

    }

    @Override // unnamed.BaseFragment
    public final View createView() {
        // Inflated with the application context and no parent view.
        this.rootView = View.inflate(BaseApplication.appContext, R.layout.fragment_server_setting, null);
        View back = this.rootView.findViewById(R.id.btn_back);

        this.serverList = (ListView) this.rootView.findViewById(R.id.lv_server_setting);
        // The footer uses the activity context and holds the remote config text and the ARN field.
        this.footerView = View.inflate(getActivity(), R.layout.view_server_setting, null);
        remoteConfigText = this.footerView.findViewById(R.id.tv_firebase_remote_config);
        ((EditText) this.footerView.findViewById(R.id.tv_arn)).setText(PreferenceStore.getString("endpointArn", null));
        // The footer is added here, before bindViews sets the adapter.
        this.serverList.addFooterView(this.footerView);
        back.setOnClickListener(this);
        return this.rootView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the back button is handled. Any other view id is ignored.
        if (view.getId() != R.id.btn_back) {
            return;
        }
        closePage();
    }

    public final class ServerTypeAdapter extends BaseAdapter {
        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            // Returns no item object. Rows are identified only by position.
            return null;
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return 0;
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return ServerSettingFragment.this.serverNames.size();
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            // Each call inflates a new row from the language item layout.
            convertView = View.inflate(BaseApplication.appContext, R.layout.language_item, null);
            ImageView iv_checked = convertView.findViewById(R.id.iv_checked);
            TextView tv_language_name = convertView.findViewById(R.id.tv_language_name);
            // Position is mapped to a key through the map's ordered key array. For example, with 2
            // stored, position 2, "Develop (_D)", shows the check.
            if (PreferenceStore.getInt("SP_CURRENT_SERVER_TYPE", 0) == ((Integer) ServerSettingFragment.this.serverTypes.keySet().toArray()[position]).intValue()) {
                iv_checked.setVisibility(View.VISIBLE);
            } else {
                iv_checked.setVisibility(View.INVISIBLE);
            }
            tv_language_name.setText((CharSequence) ServerSettingFragment.this.serverNames.get(position));
            return convertView;
        }
    }
}
