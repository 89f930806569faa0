/*
 * Shows a TV upgrade welcome popup and logs its screen view once the layout is set. Activate
 * stores campaign name "TV_CODE" in the shared UpgradeFlowState, opens ViuBundleTransferActivity
 * and closes, and close only closes.
 */
package com.gallelio.pad.ui.activity.vip;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;

public class TvOnBoardingWelcomeActivity extends AppBaseActivity implements
		OnClickListener {

	@Override
	public final void initView() {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		super.initView();
		setContentView(R.layout.activity_tv_on_boarding_welcome);
		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.btn_active).setOnClickListener(this);

		TrackingDimensions2.createEventFacade().screen_tvUpgradePopup();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_active:
				// Written to the shared UpgradeFlowState singleton before the next screen starts;
				// VipTransferActivity.finishAndClearSession clears that state.
				UpgradeFlowState.INSTANCE.campaign_name = "TV_CODE";
				ResourceUtils.startActivity(ViuBundleTransferActivity.class);
				finish();
				break;

			case R.id.btn_close:
				finish();
				break;
		}
	}

	/**
	 * Every finish, from either button or the system, closes with a fade animation.
	 */
	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
