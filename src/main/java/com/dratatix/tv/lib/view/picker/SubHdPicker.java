/*
 * An overlay for the video player that lets the user pick a resolution and a subtitle track in two
 * side-by-side pickers, with an upgrade line for non-premium users in full screen. init builds the
 * views and must run before show, hide or any selection method, because those use the pickers and
 * the root view it creates. Picker choices are applied only when a click other than one on the
 * root view closes the panel. At that point checkChange compares each picker with the stored
 * state, updates the shared singletons VideoHdState and SubtitleSettings, and sends the change to
 * a connected cast session or, failing that, to the player as a Handler message.
 */
package com.dratatix.tv.lib.view.picker;

import unnamed.UpgradeFlowState;
import unnamed.TrackingDimensions2;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.AppResourceIds;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.tracking.TrackingHelper;
import com.dratatix.tv.lib.state.TrackingState;
import com.dratatix.tv.lib.state.VideoHdState;
import com.dratatix.tv.lib.state.SubtitleSettings;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import unnamed.BaseApplication;
import com.dratatix.tv.lib.premium.PremiumManager;
import unnamed.ResourceUtils;
import unnamed.UserUtils;
import com.dratatix.tv.lib.utils.ViewUtils;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.HdSettings;
import com.dratatix.tv.lib.utils.AppLog;
import unnamed.ListUtils2;
import com.dratatix.tv.lib.utils.tracking.TrackingUtils;
import com.dratatix.tv.lib.utils.tracking.screen.ScreenTracker;
import com.dratatix.tv.lib.view.video.GestureView;
import com.dratatix.tv.lib.view.video.player.MyVideoView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

import java.util.ArrayList;
import java.util.List;

public class SubHdPicker extends RelativeLayout implements View.OnClickListener {
    private BaseActivity mActivity;
    private View rootView;
    private HdPicker hdPicker;
    private SubPicker subPicker;
    private List<String> subList;
    /**
     * Index in subList of the subtitle entry last applied. checkSubChange compares it with the
     * picker position to detect a change.
     */
    private int subNum;
    private LinearLayout llSubHdContent;
    private LayoutParams subHdAllParams;
    /**
     * Set by setScreenFull and setScreenDefault. showVipLine reads it to decide whether the
     * upgrade line may appear.
     */
    private boolean isFullScreen;
    private LinearLayout ll_vip;
    /**
     * Receives empty messages with codes 204, 213, 218 and 219 when no cast session is connected.
     */
    private Handler mHandler;

    public SubHdPicker(Context context, Handler handler) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.mActivity = (BaseActivity) context;
        this.mHandler = handler;
    }

    public void init() {
        LayoutParams rootViewParams = new LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(rootViewParams);
        rootView = ResourceUtils.inflate(AppResourceIds.layout.demand_sub_hd);
        rootView.setLayoutParams(rootViewParams);
        // A listener on the root makes it clickable, so taps on the background land in onClick,
        // which ignores them, and do not reach views below.
        rootView.setOnClickListener(this);
        RelativeLayout rl_subhd_close = (RelativeLayout) ViewUtils.findView(rootView, AppResourceIds.id.rl_subhd_close);
        rl_subhd_close.setOnClickListener(this);
        int[] APP_WIDTH_HEIGHT = BaseApplication.getScreenSize();
        int app_width = APP_WIDTH_HEIGHT[0];
        RelativeLayout rl_subhd_all = (RelativeLayout) ViewUtils.findView(rootView, AppResourceIds.id.rl_subhd_all);
        subHdAllParams = (LayoutParams) rl_subhd_all.getLayoutParams();
        // The panel takes 70% of the screen width, so a width of 1920 gives 1344. changeWidth can
        // override this later.
        subHdAllParams.width = (int) (app_width * 0.7);
        llSubHdContent = (LinearLayout) rootView.findViewById(AppResourceIds.id.ll_subhd_content);
        // The resolution picker is added to the content layout before the subtitle picker, which
        // sets their order.
        initHd();
        initSub();
        ll_vip = (LinearLayout) ViewUtils.findView(rootView, AppResourceIds.id.ll_vip);
        TextView tv_vip = (TextView) ViewUtils.findView(rootView, AppResourceIds.id.tv_bindvip_line);
        String vipText = ResourceUtils.getString(AppResourceIds.string.change_resolution_upgrade_text_android);
        String highlight = ResourceUtils.getString(AppResourceIds.string.change_resolution_upgrade_text_highlight);
        int start = vipText.indexOf(highlight);
        int end = start + highlight.length();
        SpannableString style = new SpannableString(vipText);
        // If the highlight text is not found, start is -1 and the text is shown without the colour
        // span.
        if (start >= 0) {
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(AppResourceIds.color.viu_pink)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_vip.setText(style);
        ll_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking referrers are set before the upgrade flow opens, and then the panel
                // closes.
                GA_clickPremiumVOD();
                PremiumManager.getInstance().openUpgrade(mActivity);
                hide();
            }
        });
        this.addView(rootView);
        // The panel starts hidden until show is called.
        hide();
    }

    private void initHd() {
        hdPicker = new HdPicker(mActivity, VideoHdState.INSTANCE.hdList);
        llSubHdContent.addView(hdPicker);
        LinearLayout.LayoutParams hdParams = (LinearLayout.LayoutParams) hdPicker.getLayoutParams();
        // Zero width and weight 1 make this picker share the row equally with the subtitle picker.
        hdParams.width = 0;
        hdParams.weight = 1;

    }

    private void initSub() {
        // When subtitles exist, the list holds them plus a trailing hide entry. With two subtitles
        // the size is 3 and index 2 means off. With no subtitles it holds only a no-subtitles
        // entry.
        subList = new ArrayList<String>();
        if (ListUtils2.isNotEmpty(SubtitleSettings.INSTANCE.subtitleList)) {
            subList.addAll(SubtitleSettings.INSTANCE.subtitleList);
            subList.add(ResourceUtils.getString(AppResourceIds.string.hide_sub));
        } else {
            subList.add(ResourceUtils.getString(AppResourceIds.string.has_no_sub));
        }
        subPicker = new SubPicker(mActivity, subList);
        llSubHdContent.addView(subPicker);
        // The starting value is the picker's initial position, so opening and closing the panel
        // without changes triggers nothing.
        subNum = subPicker.getNum();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subPicker.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        subPicker.setLayoutParams(params);
    }

    /**
     * show vip line
     */
    public void showVipLine() {
        // The line appears only for non-premium users in full screen.
        if (UserUtils.isPremium() || !isFullScreen) {
            return;
        }
        ll_vip.setVisibility(VISIBLE);
    }

    /**
     * hid vip line
     */
    public void hidVipLine() {
        ll_vip.setVisibility(GONE);
    }

    public void setScreenFull() {
        isFullScreen = true;
        showVipLine();
    }

    public void setScreenDefault() {
        isFullScreen = false;
        hidVipLine();
    }

    private void checkChange() {
        checkSubChange();
        checkHdChange();
    }

    private void checkHdChange() {
        // On a mismatch the shared index is updated, the player or cast session is notified, and
        // the picker's value is saved.
        if (hdPicker != null && VideoHdState.INSTANCE.num != hdPicker.getNum()) {
            AppLog.i("VideoHd.INSTANCE.num" + VideoHdState.INSTANCE.num);
            AppLog.i("hdPicker.getNum()" + hdPicker.getNum());
            hdChange();
            HdSettings.saveHd(hdPicker.getValue());
        }
    }

    private void checkSubChange() {
        AppLog.e("checkSubChange====subNum==" + subNum);
        AppLog.e("checkSubChange====subPicker.getNum()==" + subPicker.getNum());
        if (subPicker != null && subNum != subPicker.getNum() && ListUtils2.isNotEmpty(subList)) {
            subNum = subPicker.getNum();
            // The last index means subtitles off. With no subtitles the list has one entry, so
            // index 0 also counts as off.
            if (subNum == subList.size() - 1) {
                TrackingDimensions2.setDimension(Dimension.SUBTITLE_STATUS, "OFF");
                noSub();
            } else {
                TrackingDimensions2.setDimension(Dimension.SUBTITLE_STATUS, subPicker.getValue());
                hasSub();
                // hasSub first turns display back on with the stored track. Only if the index
                // differs is the stored index updated and a track switch sent.
                if (SubtitleSettings.INSTANCE.currentSub != subNum) {
                    SubtitleSettings.INSTANCE.currentSub = subNum;
                    subChanged();
                }
            }
        }
    }

    private void noSub() {
        // A connected cast session takes precedence over the local player handler.
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.noSub();
        } else {
            mHandler.sendEmptyMessage(218);
        }
    }

    private void hasSub() {
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.changeSub(SubtitleSettings.INSTANCE.currentSub);
        } else {
            mHandler.sendEmptyMessage(219);
        }
    }

    private void subChanged() {
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.changeSub(SubtitleSettings.INSTANCE.currentSub);
        } else {
            mHandler.sendEmptyMessage(213);
        }
    }

    public void selectSub(int subNum) {
        AppLog.i("selectSub====" + subNum);
        // Negative values select the last entry, which is off. Values at or beyond the list size
        // are ignored and leave the current state unchanged.
        if (subNum >= 0 && subNum < subList.size()) {
            subPicker.selectSub(subNum);
            this.subNum = subNum;
        } else if (subNum < 0) {
            this.subPicker.selectSub(this.subList.size() - 1);
            this.subNum = subList.size() - 1;
        }
        AppLog.i("subNum====" + this.subNum);
        AppLog.i("subPicker.getNum()====" + subPicker.getNum());
    }

    public int getCurrentSub() {
        AppLog.d("getCurrentSub===subNum=" + subNum);
        AppLog.d("getCurrentSub===subList.size()=" + subList.size());
        // Returns a 1-based track number, with 0 meaning off or out of range. For a list of size
        // 3, subNum 1 returns 2 and subNum 2 returns 0.
        if (subNum < subList.size() - 1 && subNum >= 0) {
            return subNum + 1;
        } else {
            return 0;
        }

    }

    private void hdChange() {
        // Shared state is updated before the message is sent, so the receiver sees the new index.
        VideoHdState.INSTANCE.setNum(hdPicker.getNum());
        sendChangeHdMsg();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            // GestureView.closeChange stays true while the panel is shown, and hide resets it.
            GestureView.closeChange = true;
        }
        // -1 means no resolution is stored, so the picker keeps its own position.
        if (VideoHdState.INSTANCE.num != -1) {
            hdPicker.setSelection(VideoHdState.INSTANCE.num);
            hdPicker.setSelection(VideoHdState.INSTANCE.num);
        }
        subPicker.selectSub(subNum);
        subPicker.selectSub(subNum);

        // Premium users have the 1080 marker removed from the resolution picker.
        if (UserUtils.isPremium()) {
            hdPicker.delete1080Icon();
        }
        showVipLine();
    }

    public void hide() {
        this.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        GestureView.closeChange = false;
    }

    @Override
    public void onClick(View v) {
        // Taps on the background do nothing. Any other click here, such as the close area, applies
        // the choices and hides the panel.
        if (rootView == v) {
            return;//nothing to do
        }
        checkChange();
        hide();
    }

    private void sendChangeHdMsg() {
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.changeHd();
        } else {
            mHandler.sendEmptyMessage(204);
        }
    }

    /**
     * change subhdPicker width
     */
    public void changeWidth(int width) {
        // This replaces the 70% width set in init on the same layout params object.
        subHdAllParams.width = width;
    }

    /**
     * user click bar set GA
     */
    private void GA_clickPremiumVOD() {
        // These referrers record the resolution panel as the source of the upgrade flow.
        UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "VOD_RESOLUTION";
        UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "VOD_RESOLUTION";
        TrackingState.INSTANCE.upgradeEntry = "VIU_APP_VIDEO_RESOLUTION";
        TrackingDimensions2.setDimension(Dimension.ENTRY_POINT, "VOD_RESOLUTION");
        // The position is 0 when no video has been supplied through GA_setVideo.
        ScreenTracker.trackScreen(Screen.VIDEO_PLAYER, GA_video == null ? 0L : GA_video.getCurrentPosition());

        EventTracker.getInstance().sendEvent("Upgrade Entry", "Full HD Limit Popup", null);
    }

    /**
     * just for GA
     */
    private MyVideoView GA_video;

    /**
     * Supplies the video used only to read the playback position for screen tracking.
     */
    public void GA_setVideo(MyVideoView GA_video) {
        this.GA_video = GA_video;
    }

    public void refreshTextIcon() {
        // Delegates to the resolution picker to redraw its labels and icons.
        hdPicker.refreshTextIcon();
    }


}
