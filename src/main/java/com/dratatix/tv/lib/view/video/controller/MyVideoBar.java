/*
 * Controller bar that joins a MySeekBar and a MyVideoTimer, inflated from video_bar, with most
 * methods passing straight through. setBitmapFocusAd paints each focus range in
 * ContentWindowState's shared info-line list. Then, only when UserUtils.isShowAds is true, it
 * paints an ad marker for each AdInfo, passing its list position. setBitmapAd filters those
 * markers by remote-config mid-roll values. The seek bar's bitmap is not cleared, so call
 * setBitmapBottom before these and setBitmapProgress after them.
 */
package com.dratatix.tv.lib.view.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dratatix.tv.lib.domain.controller.AdInfo;
import com.dratatix.tv.lib.domain.controller.InfoLine;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.RemoteConfigManager2;
import unnamed.UserUtils;
import unnamed.ContentWindowState;
import unnamed.ListUtils2;
import unnamed.AppSettings;
import unnamed.BaseApplication;

public class MyVideoBar extends RelativeLayout {
    private MySeekBar seekBar;
    private MyVideoTimer videoTimer;

    public MyVideoBar(Context context) {
        super(context);
        init();
    }

    public MyVideoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoBar(Context context,
                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates into this layout itself; both lookups cast by id, so video_bar must hold a
        // MySeekBar and a MyVideoTimer under those ids.
        View.inflate(BaseApplication.instance, R.layout.video_bar, this);
        seekBar = (MySeekBar) findViewById(R.id.video_progress_seek_bar);
        videoTimer = (MyVideoTimer) findViewById(R.id.video_timer);
    }

    public int getVideoTimerW() {
        // Reads 0 until the timer has been laid out.
        return videoTimer.getWidth();
    }

    public void setBitmapAd(AdInfo adInfo, long totalTime, int index) {
        // Markers are drawn only for a positive start time; an ad at time zero never gets one.
        if (adInfo.startTime > 0) {
            // With the vuclip setting on, every marker depends on firstMidRollAd alone, whatever
            // its index.
            if (AppSettings.INSTANCE.vuclip) {
                if (RemoteConfigManager2.INSTANCE.firstMidRollAd != 0) {
                    seekBar.setBitmapAd(adInfo.startTime, totalTime);
                }
            } else {
                // Otherwise indexes 0, 1 and 2 are checked against the first, second and third
                // mid-roll values, and a value of 0 skips that marker; index 3 and beyond are
                // always drawn.
                if (index == 0 && RemoteConfigManager2.INSTANCE.firstMidRollAd == 0) {
                    return;
                } else if (index == 1 && RemoteConfigManager2.INSTANCE.secondMidRollAd == 0) {
                    return;
                } else if (index == 2 && RemoteConfigManager2.INSTANCE.thirdMidRollAd == 0) {
                    return;
                }

                seekBar.setBitmapAd(adInfo.startTime, totalTime);
            }
        }
    }

    public void setBitmapBottom() {
        seekBar.setBitmapBottom();
    }

    public void setBitmapFocus(InfoLine infoLine, long max) {
        // timeDuration fills the end slot, which MySeekBar uses as the width, so the range runs
        // from startTime to startTime plus timeDuration.
        seekBar.setBitmapFocus(infoLine.timeDuration, infoLine.startTime, max);
    }

    public void setBitmapFocusAd(List<AdInfo> adInfoList, long totalTime) {
        // Focus ranges come from a shared singleton rather than an argument, and are painted
        // before the ad markers so the markers land on top.
        if (!ListUtils2.isEmpty(ContentWindowState.INSTANCE.mInfoLineList)) {
            for (InfoLine info : ContentWindowState.INSTANCE.mInfoLineList) {
                setBitmapFocus(info, totalTime);
            }
        }
        if (!ListUtils2.isEmpty(adInfoList) && UserUtils.isShowAds()) {
            // index advances for every ad, including skipped ones, so it always equals the list
            // position the config checks use.
            int index = 0;
            for (AdInfo ad : adInfoList) {
                setBitmapAd(ad, totalTime, index);
                index++;
            }
        }
    }


    public void setBitmapProgress(int progress, long max) {
        seekBar.setBitmapProgress(progress, max);
    }

    public void setCurrentTime(int time) {
        videoTimer.setCurrentTime(time);
    }


    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setTotalTime(int time) {
        videoTimer.setTotalTime(time);
    }

    public void setBitmapFocus(float focusStart, float focusWidth, long duration) {
        seekBar.setBitmapFocus(focusStart, focusWidth, duration);
    }

}
