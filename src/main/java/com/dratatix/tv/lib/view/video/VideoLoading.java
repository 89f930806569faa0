/*
 * Loading overlay that pairs a ViuProgressBar with an optional message TextView. The color setters
 * pass straight through to the bar, and setMsg decides whether the message is shown at all. Both
 * dismiss and reSet clear the message. reSet also shows the overlay and returns the bar to its
 * white gradient, which makes it the call for starting a fresh load.
 */
package com.dratatix.tv.lib.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;

public class VideoLoading extends FrameLayout {
    private ViuProgressBar mBar;
    private TextView tvMsg;

    public VideoLoading(Context context) {
        super(context);
        initThis();
    }

    public VideoLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis();
    }

    public VideoLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThis();
    }

    private void initThis() {
        View view = ResourceUtils.inflate(R.layout.video_loding);
        mBar = view.findViewById(R.id.player_loading_icon);
        tvMsg = view.findViewById(R.id.player_coming_up_message);
        // The message stays hidden until setMsg receives non-empty text.
        tvMsg.setVisibility(GONE);
        addView(view);
    }

    public void dismiss() {
        setVisibility(View.GONE);
        setMsg(null);
    }

    /**
     * Shows first, then resets color and message, so a reused overlay never keeps an earlier color
     * or text.
     */
    public void reSet() {
        show();
        setColorWhite();
        setMsg(null);
    }

    public void setColorOrange() {
        mBar.setColorOrange();
    }

    public void setColorRed() {
        mBar.setColorRed();
    }

    public void setColorWhite() {
        mBar.setColorWhite();
    }

    public void setColorYellow() {
        mBar.setColorYellow();
    }

    public void setMsg(String msg) {
        // null and "" are both treated as no message: the text is blanked and the label hidden, so
        // stale text cannot reappear when the overlay is shown again.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setText("");
            tvMsg.setVisibility(GONE);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

}
