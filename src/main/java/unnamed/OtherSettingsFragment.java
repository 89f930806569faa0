/*
 * createView inflates the panel and wires its back button, then bindViews fills in the title.
 * bindViews reads rootView, so it needs createView to have run first.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gallelio.pad.R;

/**
 * "Other" panel of UserCenterDetailActivity (MENU_TYPE 9): a titled page with its back button.
 */
public class OtherSettingsFragment extends BaseFragment {
    public View rootView;

    @Override
    public final View createView() {
        // Inflated with the application context and no parent, so the layout's root layout params
        // are not applied here.
        this.rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_setting_list, null);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OtherSettingsFragment.this.closePage();
            }
        });
        return this.rootView;
    }

    @Override
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.user_center_other_settings));
    }
}
