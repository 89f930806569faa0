/*
 * Overlay for choosing the video resolution. init builds the layout and embeds an HdPicker filled
 * with keys chosen by the current source. show preselects the stored index, saves the caller's
 * play state and sends handler message 103 with arg1 0. Picking a row applies the change, hides
 * after 300 ms and logs an event. Hiding re-sends the saved play state and refreshes the
 * resolution button icon. GestureView.closeChange is set to true while the overlay is shown and to
 * false when it is hidden.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.view.video.GestureView;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.ArrayList;

import unnamed.AppBaseActivity;
import unnamed.VideoSourceManager;
import unnamed.DiscoverTab;
import unnamed.AnalyticsReporter;
import unnamed.ListUtils2;
import unnamed.NetworkUtils3;
import unnamed.PartnerTrackingConfig;
import unnamed.PayPageLauncher;
import unnamed.ResolutionPaths;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingEvents;
import unnamed.UpgradeFlowState;
import unnamed.VideoResolutionLabels;

public class ResolutionPicker extends RelativeLayout implements View.OnClickListener {
    private HdPicker hdPicker;
    private LinearLayout llSubHdContent;
    private View tvSubtitleLeft;
    private View tvSubtitleCenter;
    private View view;
    private View flBottom;
    private ImageView mBtnResolution;
    /**
     * Source id from DiscoverTab, which picks the key list, the stored index and the change path;
     * DEMAND unless the three-argument constructor sets another.
     */
    private int currentSource = DiscoverTab.DEMAND.getSource();
    private AppBaseActivity mActivity;
    /**
     * Play state saved by show and re-sent when hiding; it stays null until the first show, and
     * sendStartPause skips sending while it is null.
     */
    private Boolean currentPlayStatus = null;
    private Handler mHandler;
    /**
     * Video whose current position is reported when the upgrade button is tapped; if it is null, 0
     * is reported.
     */
    private MyVideoView gaVideo;


    public void gaSetVideo(MyVideoView gaVideo) {
        this.gaVideo = gaVideo;
    }

    public ResolutionPicker(Context context) {
        super(context);
    }


    /**
     * Only constructor that sets the activity and handler; init must still run before show,
     * because the views and hdPicker are created there.
     */
    public ResolutionPicker(AppBaseActivity activity, Handler handler, int currentSource) {
        this(activity);
        mActivity = activity;
        mHandler = handler;
        this.currentSource = currentSource;
    }


    /**
     * OFFLINE uses ResolutionPaths and TRAILER uses VideoSourceManager. Every other source,
     * including DEMAND and FOCUS, uses VideoSourceManager.
     */
    private void initHd() {
        ArrayList<String> list;
        if (currentSource == DiscoverTab.OFFLINE.getSource()) {
            list = ResolutionPaths.INSTANCE.hdKeyList;
        } else if (currentSource == DiscoverTab.TRAILER.getSource()) {
            list = VideoSourceManager.INSTANCE.hdKeyList;
        } else {
            list = VideoSourceManager.INSTANCE.hdKeyList;
        }
        hdPicker = new HdPicker(mActivity, list, currentSource);
        // Picking a row applies the change first and then hides after the delay; while the wheel
        // scrolls the bottom bar is hidden, and it returns when scrolling stops.
        hdPicker.setOnHDViewListener(new WheelViewSubtitle.OnHDViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                checkChange();
                hide(true);
                TrackingDimensions2.createEventFacade().event_video_quality_change_click();
            }

            @Override
            public void onScroll(boolean isScrolling) {
                if (isScrolling) {
                    flBottom.setVisibility(GONE);
                } else {
                    flBottom.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onBtnUpdate() {
                // Records the upgrade referrer and tracking fields, opens the pay page, hides the
                // overlay and, for a trailer, also finishes the activity.
                gaClickPremiumVod();
                PayPageLauncher.launch(2);
                hide(true);
                if (currentSource == DiscoverTab.TRAILER.getSource()) {
                    mActivity.finish();
                }
            }
        });

        llSubHdContent.addView(hdPicker);
    }


    /**
     * Sets the button image from getResolutionValue: 240p, 480p, 720p and 1080p have their own
     * drawables, and any other non-empty value uses the 480p one. With no button, or a null or
     * empty value, the image is left unchanged.
     */
    private void setResolutionRes() {
        if (mBtnResolution == null) {
            return;
        }
        String value = getResolutionValue();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (value) {
            case "240p":
                mBtnResolution.setImageResource(R.drawable.btn_resolution_smooth);
                break;
            case "480p":
                mBtnResolution.setImageResource(R.drawable.btn_resolution_sd);
                break;
            case "720p":
                mBtnResolution.setImageResource(R.drawable.btn_resolution_hd);
                break;
            case "1080p":
                mBtnResolution.setImageResource(R.drawable.btn_resolution_fullhd);
                break;
            default:
                mBtnResolution.setImageResource(R.drawable.btn_resolution_sd);
                break;
        }
    }

    /**
     * Must run once before show. It keeps the button whose icon follows the resolution, inflates
     * the layout into this view, wires the close button and builds the picker. The background gets
     * a no-op click listener, so the clickable overlay consumes taps instead of letting them reach
     * the views beneath it.
     */
    public void init(ImageView ivQuality) {
        this.mBtnResolution = ivQuality;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View inflate = inflate(getContext(), R.layout.picker_resolution, this);
        view = inflate;

        tvSubtitleLeft = findViewById(R.id.tv_subtitle_left);
        tvSubtitleCenter = findViewById(R.id.tv_subtitle_center);
        llSubHdContent = findViewById(R.id.ll_subhd_content);
        flBottom = findViewById(R.id.fl_bottom_bg);
        setOnClickListener(ResolutionPicker::ignoreClick);
        findViewById(R.id.close_quality_btn).setOnClickListener(this);
        initHd();
        // currentPlayStatus is still null here, so no play message is sent; only visibility, the
        // flag and the icon are updated.
        hide(false);
    }


    /**
     * The bottom bar is visible only while the wheel reports that it can scroll.
     */
    private void updateBottomVisibility() {
        flBottom.setVisibility(hdPicker.isCanScroll() ? VISIBLE : GONE);
    }


    public void refreshTextIcon() {
        hdPicker.refreshTextIcon();
    }

    public void setFullDefault(boolean isFullScreen) {
        if (isFullScreen) {
            tvSubtitleLeft.setVisibility(GONE);
            tvSubtitleCenter.setVisibility(VISIBLE);
            view.setBackgroundColor(getResources().getColor(R.color.bg_picker_full));
        } else {
            tvSubtitleLeft.setVisibility(VISIBLE);
            tvSubtitleCenter.setVisibility(GONE);
            view.setBackgroundColor(getResources().getColor(R.color.bg_picker_default));
        }
        hdPicker.setFullScreen(isFullScreen);
    }

    /**
     * The caller's play state is saved before message 103 with arg1 0 is sent, so a later hide can
     * send it back. DEMAND, FOCUS and TRAILER preselect the stored index unless it is -1; OFFLINE
     * always starts at row 0.
     */
    public void show(boolean isFullScreen, boolean currentPlayStatus) {
        this.currentPlayStatus = currentPlayStatus;
        setVisibility(VISIBLE);
        GestureView.closeChange = true;

        if (currentSource == DiscoverTab.DEMAND.getSource() || currentSource == DiscoverTab.FOCUS.getSource()) {
            if (VideoSourceManager.INSTANCE.num != -1) {
                hdPicker.setSelection(VideoSourceManager.INSTANCE.num);
            }
        } else if (currentSource == DiscoverTab.TRAILER.getSource()) {
            if (VideoSourceManager.INSTANCE.num != -1) {
                hdPicker.setSelection(VideoSourceManager.INSTANCE.num);
            }
        } else if (currentSource == DiscoverTab.OFFLINE.getSource()) {
            hdPicker.setSelection(0);
        }


        setFullDefault(isFullScreen);
        sendStartPause(false);

        // Posted rather than run at once, so the scroll check happens after the visibility and
        // full-screen changes above have been processed.
        flBottom.post(this::updateBottomVisibility);

    }

    /**
     * With a delay, hidePicker runs 300 ms later through the handler, and the early return keeps
     * the play state from being sent twice. Without a delay, everything is done at once and the
     * saved play state is sent now.
     */
    public void hide(boolean isDelay) {
        if (isDelay) {
            mHandler.postDelayed(this::hidePicker, 300L);
            return;
        } else {
            setVisibility(GONE);
            GestureView.closeChange = false;
            setResolutionRes();
        }
        sendStartPause(currentPlayStatus);
    }

    private void checkChange() {
        checkHdChange();

    }

    /**
     * Offline sources and an unchanged index are skipped. Otherwise the new index is applied, and
     * a 720p or 1080p choice on a mobile connection is reported, except when DEMAND or FOCUS is
     * set to play a downloaded video. Example: with stored index 1, wheel index 3, value res1080
     * and a mobile connection, index 3 is applied and the HD selection is reported.
     */
    private void checkHdChange() {
        if (currentSource == DiscoverTab.OFFLINE.getSource()) {
            return;
        }
        if (hdPicker == null || VideoSourceManager.INSTANCE.num == hdPicker.getNum()) {
            return;
        }

        String resolutionValue = null;

        hdChange();
        // This is the label shown in the wheel, not the resolution key, because HdPicker fills the
        // wheel with labels.
        resolutionValue = hdPicker.getValue();
        if (currentSource == DiscoverTab.DEMAND.getSource() || currentSource == DiscoverTab.FOCUS.getSource()) {
            if (VideoSourceManager.INSTANCE.needPlayDownloadVideo()) {
                return;
            }
        }
        if (StringUtils2.isEqual(resolutionValue, VideoResolutionLabels.res720) ||
                StringUtils2.isEqual(resolutionValue, VideoResolutionLabels.res1080)) {
            if (NetworkUtils3.isMobileConnected()) {
                AnalyticsReporter.onMobileHdSelected(resolutionValue);
            }
        }

    }


    private static void ignoreClick(View view) {

    }


    /**
     * Offline uses the first stored key, or "480p" when the list is empty; every other source
     * reads the manager's current hd value.
     */
    private String getResolutionValue() {
        String resolutionValue;
        if (currentSource == DiscoverTab.OFFLINE.getSource()) {
            ResolutionPaths paths = ResolutionPaths.INSTANCE;
            if (ListUtils2.isEmpty(paths.hdKeyList)) {
                resolutionValue = "480p";
            } else {
                resolutionValue = paths.hdKeyList.get(0);
            }
        } else if (currentSource == DiscoverTab.TRAILER.getSource()) {
            resolutionValue = VideoSourceManager.INSTANCE.hd;
        } else {
            resolutionValue = VideoSourceManager.INSTANCE.hd;
        }
        return resolutionValue;
    }


    @Override
    public void onClick(View v) {
        hide(false);
    }

    /**
     * While a cast session is connected, the cast helper changes the resolution; otherwise message
     * 204 goes through the handler.
     */
    private void sendChangeHdMsg() {
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.changeHd();
        } else {
            mHandler.sendEmptyMessage(204);
        }
    }

    /**
     * Stores the wheel index for DEMAND, FOCUS and TRAILER and then signals the change. Offline
     * returns without signalling, and any other source signals without storing.
     */
    private void hdChange() {
        if (currentSource == DiscoverTab.OFFLINE.getSource()) {
            return;
        } else if (currentSource == DiscoverTab.DEMAND.getSource() || currentSource == DiscoverTab.FOCUS.getSource()) {
            VideoSourceManager.INSTANCE.changeHd(hdPicker.getNum());
        } else if (currentSource == DiscoverTab.TRAILER.getSource()) {
            VideoSourceManager.INSTANCE.changeHd(hdPicker.getNum());
        }
        sendChangeHdMsg();

    }

    /**
     * Fills in the referrer, partner trigger point and entry-point dimension before the
     * subscription-interest event is tracked, so they are already set when it is sent.
     */
    private void gaClickPremiumVod() {
        UpgradeFlowState state = UpgradeFlowState.INSTANCE;
        state.AMA_UPGRADE_REFERRER = "VOD_RESOLUTION";
        state.GA_UPGRADE_REFERRER = "Full HD Limit Popup";
        PartnerTrackingConfig.INSTANCE.partner_trigger_point = "VIU_APP_VIDEO_RESOLUTION";
        TrackingDimensions2.setDimensionString(Dimension.ENTRY_POINT, "VOD_RESOLUTION");
        TrackingEvents.trackVideoSubscriptionInterest(Screen.VIDEO_PLAYER, this.gaVideo == null ? 0L : this.gaVideo.getCurrentPosition());
    }

    /**
     * Runs the same steps as a hide without delay; the handler calls it 300 ms after a selection
     * or upgrade tap.
     */
    private void hidePicker() {
        setVisibility(GONE);
        GestureView.closeChange = false;
        setResolutionRes();
        sendStartPause(currentPlayStatus);
    }

    /**
     * Null means show has not run yet, so nothing is sent; otherwise message 103 goes out with
     * arg1 1 for true and 0 for false.
     */
    private void sendStartPause(Boolean isPlaying) {
        if (isPlaying == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 103;
        msg.arg1 = isPlaying ? 1 : 0;
        mHandler.sendMessage(msg);
    }

}
