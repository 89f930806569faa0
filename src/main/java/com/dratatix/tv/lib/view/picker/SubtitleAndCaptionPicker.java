/*
 * Overlay for choosing the subtitle language. init builds a SubPicker whose rows are a closed
 * entry followed by the subtitle names from SubtitleManager, or from SubtitleConfig when offline;
 * with no names it has a single no-subtitle row. show selects the row for the stored index and
 * sends handler message 103 with arg1 0. Choosing a row updates that index, signals the player or
 * cast session, then hides after 300 ms and sends the saved play state back. Each row number is
 * one above its stored subtitle index, and -1 means off.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.view.video.GestureView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBaseActivity;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;
import unnamed.SubtitleConfig;
import unnamed.SubtitleManager;
import unnamed.SubtitleSettings;
import unnamed.TrackingDimensions2;

public class SubtitleAndCaptionPicker extends RelativeLayout implements View.OnClickListener {
    private SubPicker subPicker;
    private LinearLayout llSubHdContent;
    private List<String> subList;
    private View tvSubtitleLeft;
    private View tvSubtitleCenter;
    /**
     * Wheel row last shown or applied, where row 0 means off; checkSubChange compares it with the
     * wheel to detect a new choice.
     */
    private int subNum;
    private View view;
    private View flBottom;
    /**
     * When true, every read and write of subtitle state uses SubtitleConfig instead of
     * SubtitleManager.
     */
    private boolean isOffline = false;
    private AppBaseActivity mActivity;
    /**
     * Null until show runs, so hiding before that sends no play-state message.
     */
    private Boolean currentPlayStatus;
    private Handler mHandler;

    private SubtitleAndCaptionPicker(Context context) {
        super(context);
    }


    /**
     * The context is cast to AppBaseActivity without a check, so any other context throws here.
     */
    public SubtitleAndCaptionPicker(Context context, Handler handler) {
        this(context);
        mActivity = (AppBaseActivity) context;
        mHandler = handler;
    }

    public SubtitleAndCaptionPicker(Context context, Handler handler, boolean isOffline) {
        this(context);
        mActivity = (AppBaseActivity) context;
        mHandler = handler;
        this.isOffline = isOffline;
    }

    private void initSub() {
        subList = new ArrayList<>();
        // Example: names A and B give the rows closed, A, B, so row 2 maps to subtitle index 1.
        if (!isOffline && (ListUtils2.isNotEmpty(SubtitleManager.INSTANCE.subNameList))) {
            subList.add(ResourceUtils.getString(R.string.subtitle_closed));
            subList.addAll(SubtitleManager.INSTANCE.subNameList);
        } else if (isOffline && ListUtils2.isNotEmpty(SubtitleConfig.INSTANCE.subNameList)) {
            subList.add(ResourceUtils.getString(R.string.subtitle_closed));
            subList.addAll(SubtitleConfig.INSTANCE.subNameList);
        } else {
            subList.add(ResourceUtils.getString(R.string.has_no_sub));
        }
        subPicker = new SubPicker(mActivity, subList);
        subPicker.setOnSubViewListener(new WheelViewSubtitle.OnSubViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                checkChange();
                hide(true);
                TrackingDimensions2.createEventFacade().event_Subtitle_Language_Change_click();
            }

            @Override
            public void onScroll(boolean isScrolling) {
                if (isScrolling) {
                    flBottom.setVisibility(GONE);
                } else {
                    flBottom.setVisibility(VISIBLE);
                }
            }
        });
        llSubHdContent.addView(subPicker);

        // Seeds subNum with the wheel's starting row, so the first selection is compared against
        // it.
        subNum = subPicker.getNum();

    }

    public int getCurrentSub() {
        if (!isOffline) {
            return SubtitleManager.INSTANCE.subNum;
        } else {
            return SubtitleConfig.INSTANCE.subNum;
        }
    }


    /**
     * Must run before show, because the views and the picker are created here; the no-op
     * background listener makes the overlay consume taps, and the close button hides it at once.
     */
    public void init() {
        View inflate = inflate(getContext(), R.layout.picker_subtitle_caption, this);
        view = inflate;

        tvSubtitleLeft = findViewById(R.id.tv_subtitle_left);
        tvSubtitleCenter = findViewById(R.id.tv_subtitle_center);
        llSubHdContent = findViewById(R.id.ll_subhd_content);
        flBottom = findViewById(R.id.fl_bottom_bg);
        setOnClickListener(SubtitleAndCaptionPicker::ignoreClick);
        findViewById(R.id.close_subtitles_setting_btn).setOnClickListener(this);
        initSub();
        hide(false);
    }


    private void updateBottomVisibility() {
        flBottom.setVisibility(subPicker.isCanScroll() ? VISIBLE : GONE);
    }


    private static void ignoreClick(View view) {

    }


    public void setFullDefault(boolean isFullScreen) {
        if (isFullScreen) {
            // In full screen the height is fixed to the screen height instead of matching the
            // parent.
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getScreenHeight()));
            tvSubtitleLeft.setVisibility(GONE);
            tvSubtitleCenter.setVisibility(VISIBLE);
            view.setBackgroundColor(getResources().getColor(R.color.bg_picker_full));
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tvSubtitleLeft.setVisibility(VISIBLE);
            tvSubtitleCenter.setVisibility(GONE);
            view.setBackgroundColor(getResources().getColor(R.color.bg_picker_default));
        }
        subPicker.setFullScreen(isFullScreen);
    }

    public void show(boolean isFullScreen, boolean currentPlayStatus) {
        this.currentPlayStatus = currentPlayStatus;
        setVisibility(VISIBLE);
        GestureView.closeChange = true;
        // Converts the stored index to a wheel row: -1 becomes row 0 and index 1 becomes row 2,
        // but a one-row list always gives row 0.
        int currentSub = getRealSubNum(!isOffline ? SubtitleManager.INSTANCE.subNum : SubtitleConfig.INSTANCE.subNum);
        this.subNum = currentSub;
        subPicker.selectSub(currentSub);
        setFullDefault(isFullScreen);
        sendStartPause(false);

        flBottom.post(this::updateBottomVisibility);

    }

    public void hide(boolean isDelay) {
        if (isDelay) {
            mHandler.postDelayed(this::hidePicker, 300L);
        } else {
            setVisibility(GONE);
            GestureView.closeChange = false;
            sendStartPause(currentPlayStatus);
        }
    }

    private void hidePicker() {
        setVisibility(GONE);
        GestureView.closeChange = false;
        sendStartPause(currentPlayStatus);
    }

    private void checkChange() {

        checkSubChange();
    }


    /**
     * Does nothing unless the wheel row differs from subNum. Row 0 turns subtitles off, stores -1,
     * saves the close marker and returns. Any other row turns subtitles on. If the stored index is
     * not already row minus one, it stores that value, signals the change and saves the chosen
     * entry's code from mViuSubtitleList as the last subtitle name.
     */
    private void checkSubChange() {
        if (subPicker == null) {
            return;
        }
        if (subNum != subPicker.getNum() && ListUtils2.isNotEmpty(subList)) {
            subNum = subPicker.getNum();
            if (subNum == 0) {
                TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, "OFF");
                noSub();
                if (!isOffline) {
                    SubtitleManager.INSTANCE.subNum = -1;
                } else {
                    SubtitleConfig.INSTANCE.subNum = -1;
                }
                SubtitleSettings.INSTANCE.setLastProductSubtitleName(SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING);
                return;
            } else {
                TrackingDimensions2.setDimensionString(Dimension.SUBTITLE_STATUS, subPicker.getValue());
                hasSub();
            }
            // picker index 0 is "off", so subtitle indices are shifted by one
            if (!isOffline && (SubtitleManager.INSTANCE.subNum != subNum - 1)) {
                SubtitleManager.INSTANCE.subNum = subNum - 1;
                subChanged();
                if (ListUtils2.isNotEmpty(SubtitleManager.INSTANCE.mViuSubtitleList)) {
                    SubtitleSettings.INSTANCE.setLastProductSubtitleName(SubtitleManager.INSTANCE.mViuSubtitleList.get(subNum - 1).code);
                }
            }
            if (isOffline && SubtitleConfig.INSTANCE.subNum != subNum - 1) {
                SubtitleConfig.INSTANCE.subNum = subNum - 1;
                subChanged();
                if (ListUtils2.isNotEmpty(SubtitleConfig.INSTANCE.mViuSubtitleList)) {
                    SubtitleSettings.INSTANCE.setLastProductSubtitleName(SubtitleConfig.INSTANCE.mViuSubtitleList.get(subNum - 1).code);
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        hide(false);
    }

    /**
     * Returns 0 when the list has at most one row; otherwise returns the index plus one, so -1
     * becomes 0.
     */
    private int getRealSubNum(int currentSub) {
        return ListUtils2.isEmpty(subList) || subList.size() == 1 ? 0 : currentSub + 1;
    }

    /**
     * With a cast session, the cast helper turns subtitles off; without one, message 218 goes to
     * the handler and the disable click is tracked.
     */
    private void noSub() {
        if (ChromeCastUtils.isConnect()) {
            ChromeCastUtils.noSub();
        } else {
            mHandler.sendEmptyMessage(218);
            TrackingDimensions2.createEventFacade().event_subtitle_disable_click();
        }
    }

    /**
     * Sends message 219 only when no cast session is connected; with one, it does nothing.
     */
    private void hasSub() {
        if (ChromeCastUtils.isConnect()) {
        } else {
            mHandler.sendEmptyMessage(219);
        }
    }

    /**
     * Sends the newly stored index to the cast session, or message 213 to the handler when no
     * session is connected.
     */
    private void subChanged() {
        if (ChromeCastUtils.isConnect()) {
            if (!isOffline) {
                ChromeCastUtils.changeSub(SubtitleManager.INSTANCE.subNum);
            } else {
                ChromeCastUtils.changeSub(SubtitleConfig.INSTANCE.subNum);

            }
        } else {
            mHandler.sendEmptyMessage(213);
        }
    }

    private void sendStartPause(Boolean isPlaying) {
        if (isPlaying == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 103;
        msg.arg1 = isPlaying ? 1 : 0;
        mHandler.sendMessage(msg);
    }

    /**
     * Accepts a subtitle index from 0 to size minus 2 and selects its row; any other value,
     * including -1, selects row 0. The stored index is then set to the row minus one, and no
     * message or cast call is sent. Example: with the rows closed, A, B, index 1 selects row 2 and
     * stores 1, while index 2 selects row 0 and stores -1.
     */
    public void selectSub(int realSubNum) {
        if (realSubNum >= 0 && realSubNum < subList.size() - 1) {
            subNum = getRealSubNum(realSubNum);
        } else {
            subNum = 0;
        }
        subPicker.selectSub(subNum);
        if (!isOffline) {
            SubtitleManager.INSTANCE.subNum = subNum - 1;
        } else {
            SubtitleConfig.INSTANCE.subNum = subNum - 1;
        }
    }

    public boolean isCaptionShow() {
        return true;
    }
}
