package com.gallelio.pad.ui.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;

/**
 * Tells the viewer that the TV is now signed in: type 1 after a plain pairing, 2 after a pairing
 * that came with an upgrade.
 */
public class TvOnBoardingActivatedActivity extends AppBaseActivity implements OnClickListener {

	@Override
	public final void initView() {
		super.initView();
		setContentView(R.layout.activity_tv_on_boarding_activated);
		int type = getIntent().getIntExtra("type", 1);
		((TextView) findViewById(R.id.tv_title)).setText(type == 2
				? R.string.tv_activated_upgrade_message : R.string.tv_activated_message);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close) {
			finish();
		}
	}

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
