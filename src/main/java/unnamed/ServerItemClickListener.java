package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

/**
 * A row of the server list: stores its server type (the row's key) as the current one, which
 * AppUrlHelper compares against, and shows the row as checked.
 */
public final class ServerItemClickListener implements AdapterView.OnItemClickListener {
    public final ServerSettingFragment fragment;

    public ServerItemClickListener(ServerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer type = (Integer) fragment.serverTypes.keySet().toArray()[position];
        PreferenceStore.putInt("SP_CURRENT_SERVER_TYPE", type);
        // the list has a footer, so its adapter wraps the server adapter
        ((BaseAdapter) ((HeaderViewListAdapter) fragment.serverList.getAdapter()).getWrappedAdapter())
                .notifyDataSetChanged();
    }
}
