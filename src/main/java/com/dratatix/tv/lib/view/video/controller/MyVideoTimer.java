/*
 * Time display with a current-time label, a total-time label and a line view, inflated from
 * video_time. Both public setters turn an int time into text through VideoTimeFormatter. They
 * share one StringBuilder and one Formatter bound to Locale.ENGLISH, both created once in init.
 * setLineMargin and setTextSize let a host bar resize the display.
 */
package com.dratatix.tv.lib.view.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import java.util.Formatter;
import java.util.Locale;

import unnamed.VideoTimeFormatter;
import unnamed.BaseApplication;

public class MyVideoTimer extends LinearLayout {
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private View vLine;
    private VideoTimeFormatter videoUtils;
    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;

    public MyVideoTimer(Context context) {
        super(context);
        init();
    }

    public MyVideoTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoTimer(Context context,
                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View.inflate(BaseApplication.instance, R.layout.video_time, this);
        tvCurrentTime = findViewById(R.id.video_current_time_text);
        // The findViewById results are assigned to TextView and View fields, so video_time must
        // hold views of those types under these ids.
        tvTotalTime = (TextView) findViewById(R.id.video_total_time_text);
        vLine = findViewById(R.id.v_line);
        videoUtils = new VideoTimeFormatter();
        // The builder and formatter are reused by every formatTime call, and neither is
        // thread-safe, so both setters must run on one thread.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.ENGLISH);
    }

    public void setCurrentTime(int time) {
        String currentTimeStr = videoUtils.formatTime(
                time, mFormatBuilder, mFormatter);
        setCurrentTime(currentTimeStr);
    }

    private void setCurrentTime(String time) {
        tvCurrentTime.setText(time);
    }

    public void setLineMargin(int margin) {
        // The cast resolves to LinearLayout.LayoutParams, so vLine's parent in video_time must be
        // a LinearLayout; margins change in place and apply on the next layout pass.
        LayoutParams params = (LayoutParams) vLine.getLayoutParams();
        params.bottomMargin = margin;
        params.topMargin = margin;
    }

    public void setTextSize(int size) {
        // Sizes are raw pixels, not sp, so pass values already converted, for example from a
        // dimension resource.
        tvCurrentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tvTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTotalTime(int time) {
        String totalTimeStr = videoUtils.formatTime(
                time, mFormatBuilder, mFormatter);
        setTotalTime(totalTimeStr);
    }

    private void setTotalTime(String time) {
        tvTotalTime.setText(time);
    }

}
