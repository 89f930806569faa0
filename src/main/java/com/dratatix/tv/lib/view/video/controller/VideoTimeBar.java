/*
 * Simpler counterpart of MyVideoBar: a plain SeekBar and a MyVideoTimer from video_time_bar. Each
 * public method forwards to one of the two, with no custom bitmap drawing. Bar position and time
 * text are updated separately, so callers keep setProgress and setCurrentTime in step.
 */
package com.dratatix.tv.lib.view.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.gallelio.pad.R;

import unnamed.BaseApplication;

public class VideoTimeBar extends RelativeLayout {
    private SeekBar seekBar;
    private MyVideoTimer videoTimer;

    public VideoTimeBar(Context context) {
        super(context);
        init();
    }

    public VideoTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoTimeBar(Context context,
                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates into this layout itself; the casts by id require video_time_bar to hold a
        // SeekBar and a MyVideoTimer.
        View.inflate(BaseApplication.instance, R.layout.video_time_bar, this);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        videoTimer = (MyVideoTimer) findViewById(R.id.video_timer);
    }

    public void setCurrentTime(int time) {
        videoTimer.setCurrentTime(time);
    }

    public void setMax(int max) {
        // Set max before progress; SeekBar clamps progress to the current max.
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

}
