package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallelio.pad.R;

/**
 * Notification panel of UserCenterDetailActivity (MENU_TYPE 4): the series update notification
 * switch, stored as "is_notification_collect" by NotificationToggleListener.
 */
public class NotificationSettingsFragment extends BaseFragment {
    public View rootView;

    @Override
    public final View createView() {
        this.rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_notification, null);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationSettingsFragment.this.closePage();
            }
        });
        return this.rootView;
    }

    @Override
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.sidemenu_notification_setting));
        ToggleButton toggle = (ToggleButton) this.rootView.findViewById(R.id.tb_notification);
        // Set before the listener is attached, so showing the stored state does not fire it.
        toggle.setChecked(PreferenceStore.getBoolean("is_notification_collect", true));
        toggle.setOnCheckedChangeListener(new NotificationToggleListener());
    }
}
