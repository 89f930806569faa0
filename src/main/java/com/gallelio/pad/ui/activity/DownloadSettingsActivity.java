/*
 * Shows the download settings panel: a collapsible list of four download resolutions, a Wi-Fi-only
 * switch and a progress-indicator switch. initView reads the current resolution from
 * DownloadResolutionManager and per-resolution VIP and availability flags from VideoSourceManager.
 * The two switches show values stored in PreferenceStore. The list height and the show, hide and
 * slide animations are computed here and kept in fields. The arrow row and list item listeners are
 * given this activity itself. Each resume logs a download-settings screen view.
 */
package com.gallelio.pad.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.ArrayList;

import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.VideoSourceManager;
import unnamed.ArrowToggleListener;
import unnamed.DownloadIndicatorToggleListener;
import unnamed.DownloadResolutionManager;
import unnamed.ResourceUtils;
import unnamed.PreferenceStore;
import unnamed.AnalyticsLogging;
import unnamed.WifiOnlyToggleListener;

public class DownloadSettingsActivity extends AppBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;
    public View container;
    public ListView resolutionList;
    public TextView resolutionText;
    /**
     * resolutionNames, vipFlags and enabledFlags share one index: 0 to 3 for 240, 480, 720 and
     * 1080.
     */
    public ArrayList resolutionNames;
    public ArrayList vipFlags;
    public ArrayList enabledFlags;
    public ResolutionAdapter resolutionAdapter;
    public View progressIndicatorLayout;
    public ImageView arrowIcon;
    public int listHeight;
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;
    public TranslateAnimation slideInAnimation;
    public TranslateAnimation slideOutAnimation;
    public int screenWidth;
    public int screenHeight;

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Runs after the orientation request, so the base setup happens with the landscape lock
        // already asked for.
        super.init();

        // Width and height are taken as reported, without swapping to put the long side first.
        screenWidth = BaseApplication.getScreenSize()[0];
        screenHeight = BaseApplication.getScreenSize()[1];
    }

    @SuppressLint("RtlHardcoded")
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void initView() {
        View v = View.inflate(this, R.layout.activity_download_setting, null);
        setContentView(v);

        container = findViewById(R.id.ll_content);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The panel is half the width wide and 85% of the height tall.
        params.width = screenWidth / 2;
        params.height = (int) (screenHeight * 0.85);

        // 下載解像度
        resolutionText = (TextView) container.findViewById(R.id.tv_resolution);
        resolutionList = (ListView) container.findViewById(R.id.lv_resolution);
        // The resolution list starts collapsed.
        resolutionList.setVisibility(View.GONE);
        progressIndicatorLayout = container.findViewById(R.id.ll_download_indicator);
        arrowIcon = (ImageView) container.findViewById(R.id.iv_arrow);

        int itemHeightDp = 15;
        float scale = BaseApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        // Converts 15 text units to pixels using scaledDensity, rounding to the nearest pixel with
        // +0.5.
        int itemHeightPx = (int) (itemHeightDp * scale + 0.5f);
        int itemTabPadding = 30;
        // Each of the four rows counts its text height plus 30dp of padding. With a scaledDensity
        // of 2 (30px) and dpToPx(30) = 60, the list is (30 + 60) * 4 = 360px.
        listHeight = (itemHeightPx + ResourceUtils.dpToPx(itemTabPadding)) * 4;

        resolutionNames = new ArrayList();
        resolutionNames.add(ResourceUtils.getString(R.string.video_resolution_240));
        resolutionNames.add(ResourceUtils.getString(R.string.video_resolution_480));
        resolutionNames.add(ResourceUtils.getString(R.string.video_resolution_720));
        resolutionNames.add(ResourceUtils.getString(R.string.video_resolution_1080));
        int downloadResolution = DownloadResolutionManager.INSTANCE.getDownloadResolution();
        // The stored resolution is 1-based, so 1 selects index 0 (240); values from 1 to 4 are
        // expected.
        resolutionText.setText((CharSequence) resolutionNames.get(downloadResolution - 1));

        vipFlags = new ArrayList();
        vipFlags.add(VideoSourceManager.INSTANCE.canUseHd.vipOnly240);
        vipFlags.add(VideoSourceManager.INSTANCE.canUseHd.vipOnly480);
        vipFlags.add(VideoSourceManager.INSTANCE.canUseHd.vipOnly720);
        vipFlags.add(VideoSourceManager.INSTANCE.canUseHd.vipOnly1080);

        enabledFlags = new ArrayList();
        enabledFlags.add(VideoSourceManager.INSTANCE.canUseHd.canUse240);
        enabledFlags.add(VideoSourceManager.INSTANCE.canUseHd.canUse480);
        enabledFlags.add(VideoSourceManager.INSTANCE.canUseHd.canUse720);
        enabledFlags.add(VideoSourceManager.INSTANCE.canUseHd.canUse1080);

        // AnimationSet(false) lets each child keep its own interpolator. The scale grows Y from 0
        // to 1 pivoted at the top edge, while alpha fades in, both over 300ms.
        showAnimation = new AnimationSet(false);
        ScaleAnimation scaleAnimationShow = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimationShow.setDuration(300);
        AlphaAnimation alphaAnimationShow = new AlphaAnimation(0, 1);
        alphaAnimationShow.setDuration(300);
        showAnimation.addAnimation(scaleAnimationShow);
        showAnimation.addAnimation(alphaAnimationShow);

        hideAnimation = new AnimationSet(false);
        // This is the reverse of the show animation: it collapses toward the top edge while fading
        // out.
        ScaleAnimation scaleAnimationHide = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimationHide.setDuration(300);
        AlphaAnimation alphaAnimationHide = new AlphaAnimation(1, 0);
        alphaAnimationHide.setDuration(300);
        hideAnimation.addAnimation(scaleAnimationHide);
        hideAnimation.addAnimation(alphaAnimationHide);

        // Slide-in starts listHeight above and moves down into place. Slide-out starts listHeight
        // below and moves up into place, both ending at offset 0.
        slideInAnimation = new TranslateAnimation(0, 0, -listHeight, 0);
        slideInAnimation.setDuration(300);
        slideOutAnimation = new TranslateAnimation(0, 0, listHeight, 0);
        slideOutAnimation.setDuration(300);

        resolutionAdapter = new ResolutionAdapter();
        resolutionList.setAdapter(resolutionAdapter);
        resolutionList.setOnItemClickListener(new ResolutionItemClickListener(this));

        // 最外層的容器
        container.findViewById(R.id.btn_back).setOnClickListener(this);
        // 下載解像度
        container.findViewById(R.id.ll_download_resolution).setOnClickListener(new ArrowToggleListener(this));
        // 僅使用Wi-Fi下載開關
        ToggleButton downloadInWifiSwitch = (ToggleButton) container.findViewById(R.id.user_only_download_in_wifi);
        // The switch shows on when the preference has never been stored.
        downloadInWifiSwitch.setChecked(PreferenceStore.getBoolean("is_download_in_wifi", true));
        downloadInWifiSwitch.setOnCheckedChangeListener(new WifiOnlyToggleListener());
        // 顯示下載進度條開關
        ToggleButton progressIndicatorSwitch = (ToggleButton) container.findViewById(R.id.show_download_progress_indicator);
        // This switch also defaults to on.
        progressIndicatorSwitch.setChecked(PreferenceStore.getBoolean("show_download_progress_indicator", true));
        progressIndicatorSwitch.setOnCheckedChangeListener(new DownloadIndicatorToggleListener());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume, not only the first.
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.SettingsDownload());
    }

    public final class ResolutionAdapter extends BaseAdapter {

        public int getCount() {
            return resolutionNames.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a fresh row on every call and ignores view, so no recycled state is carried
         * between rows.
         */
        public View getView(int i, View view, ViewGroup viewgroup) {
            View v = View.inflate(BaseApplication.instance, R.layout.download_resolution_item, null);
            ImageView iv_checked = (ImageView) v.findViewById(R.id.iv_checked);
            // Read on every call, so the check mark and highlighted name follow the current
            // setting whenever the rows are redrawn.
            int downloadResolution = DownloadResolutionManager.INSTANCE.getDownloadResolution();
            iv_checked.setSelected(i == downloadResolution - 1);

            TextView tv_resolution_name = (TextView) v.findViewById(R.id.tv_resolution_name);
            tv_resolution_name.setText((CharSequence) resolutionNames.get(i));
            tv_resolution_name.setSelected(i == (downloadResolution - 1));
            View iv_vip_only = v.findViewById(R.id.iv_vip_only);
            // The list element is unboxed, so vipFlags must hold a non-null Boolean at every
            // position.
            boolean vipFlag = (Boolean) vipFlags.get(i);
            if (vipFlag) {
                iv_vip_only.setVisibility(View.VISIBLE);
            } else {
                iv_vip_only.setVisibility(View.GONE);
            }

            return v;
        }
    }
}
