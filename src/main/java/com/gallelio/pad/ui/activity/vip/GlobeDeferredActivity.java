/*
 * Prompt with close, later and activate buttons for the "globe" offer. Close and back store false
 * under "is_show_globe_later_notice". Later stores true and asks the running MainActivity to show
 * its notice. Activate sets the upgrade campaign name to "globe" and opens
 * ViuBundleTransferActivity.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallelio.pad.R;
import com.gallelio.pad.v2.presentation.home.MainActivity;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.UpgradeFlowState;

public class GlobeDeferredActivity extends AppBaseActivity implements View.OnClickListener {
    @Override
    public final void initView() {
        // The sensor-landscape lock is only requested below Android O, before the layout is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.initView();
        setContentView(R.layout.activity_globe_deferred);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_later).setOnClickListener(this);
        findViewById(R.id.btn_active).setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        PreferenceStore.putBoolean("is_show_globe_later_notice", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                PreferenceStore.putBoolean("is_show_globe_later_notice", false);
                finish();
                break;
            case R.id.btn_later:
                // finish() only schedules the close, so the preference write and notice call below
                // still run.
                finish();
                PreferenceStore.putBoolean("is_show_globe_later_notice", true);
                // A non-null activeFragment must be a MainActivity, or the cast throws
                // ClassCastException.
                FragmentActivity activity = BaseApplication.activeFragment;
                if(activity != null) {
                    ((MainActivity)activity).showGlobeNotice();
                }
                break;
            case R.id.btn_active:
                // The campaign name is set before the transfer screen opens.
                UpgradeFlowState.INSTANCE.campaign_name = "globe";
                ResourceUtils.openActivity(ViuBundleTransferActivity.class);
                finish();
                break;
        }
    }
}
