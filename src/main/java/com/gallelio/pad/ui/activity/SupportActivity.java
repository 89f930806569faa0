/*
 * Shows a support menu as a centred panel sized from the screen and sends each of its five
 * clickable views to a destination. init locks landscape on older devices and caches the screen
 * size, which initView then uses to size the panel. onClick closes the screen, opens the help
 * center, or starts UsageTermsActivity with a different numeric "terms_type" extra for each of the
 * three rows (6, 7, 5). The privacy row also logs a screen event.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.HelpCenterLocales;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;

public class SupportActivity extends AppBaseActivity implements View.OnClickListener {

    public View contentLayout;
    public int screenWidth;
    public int screenHeight;

    public SupportActivity() {
        new MessageHandler.WeakMessageHandler(this);
    }

    @Override
    public final void init() {
        // Orientation is forced only below API 26 (O); on O and newer this call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();

        // Index 0 is the width and index 1 the height. initView reads both fields to size the
        // panel, so they must be set before it runs.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @Override
    public final void initView() {
        View rootView = View.inflate(this, R.layout.activity_support, null);
        setContentView(rootView);

        contentLayout = findViewById(R.id.ll_content);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // The params are changed in place. For example, a 1920x1080 screen gives a panel 960 wide
        // and 918 tall (1080 * 0.85, truncated by the int cast).
        layoutParams.width = screenWidth / 2;
        layoutParams.height = (int) (screenHeight * 0.85);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_user_center_faq).setOnClickListener(this);
        findViewById(R.id.tv_user_center_usage_terms).setOnClickListener(this);
        findViewById(R.id.tv_user_center_privacy).setOnClickListener(this);
        findViewById(R.id.tv_user_center_info_collect).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_user_center_faq:
                HelpCenterLocales.showHelpCenter(this);
                break;
            case R.id.tv_user_center_usage_terms:
                intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 6);
                ResourceUtils.startActivity(intent);
                break;
            case R.id.tv_user_center_privacy:
                intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 7);
                ResourceUtils.startActivity(intent);
                // The privacy screen event is logged after the terms screen is started, and only
                // for this row.
                TrackingDimensions2.createEventFacade().screen_privacy();
                break;
            case R.id.tv_user_center_info_collect:
                intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
                intent.putExtra("terms_type", 5);
                ResourceUtils.startActivity(intent);
                break;
        }
    }
}
