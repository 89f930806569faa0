/*
 * Seek bar whose progress drawable is a single fixed-size bitmap that callers paint into. init
 * sizes the bitmap from a stored screen dimension and the bar-height resource, and keeps a Canvas
 * on it. The public methods draw filled rectangles onto that shared canvas, each covering what was
 * drawn before. Nothing here clears the bitmap, so callers repaint in layers: bottom first, then
 * focus ranges and ad markers, then progress. Only progress drawing calls invalidate.
 */
package com.dratatix.tv.lib.view.video.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.gallelio.pad.R;

import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.ColorParser;
import unnamed.StringUtils2;
import unnamed.BaseApplication;

/**
 * Seek bar drawn onto a bitmap: background, focus ranges, ad markers and progress.
 */
public class MySeekBar extends AppCompatSeekBar {
    private Paint paint;


    /**
     * Height of every rectangle drawn, taken from the controller bar height dimension.
     */
    private int rectHeight;
    /**
     * Bitmap width in pixels; every time-to-pixel conversion scales against this, not against the
     * view's measured width.
     */
    private int seekbarBitmapWidth;
    private Canvas canvas;

    public MySeekBar(Context context) {
        super(context);
        init();
    }

    public MySeekBar(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        int screenWidth = PreferenceStore.getInt(
                "sp_screean_width", BaseApplication.getScreenSize()[0]);
        int screenHeight = PreferenceStore.getInt(
                "sp_screean_height", BaseApplication.getScreenSize()[1]);


        // The "pad" platform label takes the stored width; any other label takes the stored
        // height.
        if (StringUtils2.isEqual(BaseApplication.platformFlagLabel, "pad")) {
            seekbarBitmapWidth = screenWidth;
        } else {
            seekbarBitmapWidth = screenHeight;
        }

        rectHeight = ResourceUtils.getDimension(R.dimen.video_controller_bar_height);
        // Falls back to 1000 px when no positive size is known, since createBitmap rejects a zero
        // or negative width.
        if (seekbarBitmapWidth <= 0) {
            seekbarBitmapWidth = 1000;
        }
        Bitmap bm = Bitmap.createBitmap(seekbarBitmapWidth, rectHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setProgressDrawable(new BitmapDrawable(getResources(), bm));
        setPadding(0, 0, 0, 0);
    }

    private void setBitmapFocus(float focusStart, float focusWidth) {
        paint.setColor(ColorParser.parseColor("#0099cc"));
        canvas.drawRect(focusStart, 0, focusStart + focusWidth, rectHeight, paint);
    }

    private void setBitmapProgress(float progress) {
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.viu_yellow));
        canvas.drawRect(0, 0, progress, rectHeight, paint);
        invalidate();
    }

    public void setBitmapAd(float startAdTimePerSecond, long totalTime) {
        // Seconds times 1000 match the millisecond total, e.g. 30 s into a 600000 ms video on a
        // 1000 px bitmap lands at 50 px; the marker is a fixed 6 px wide.
        float adStart = (startAdTimePerSecond * seekbarBitmapWidth * 1000 / totalTime);
        float adWidth = 6;
        paint.setColor(ColorParser.parseColor("#666666"));
        canvas.drawRect(adStart, 0, adStart + adWidth, rectHeight, paint);
    }

    public void setBitmapBottom() {
        paint.setColor(ColorParser.parseColor("#999999"));
        canvas.drawRect(0, 0, seekbarBitmapWidth, rectHeight, paint);
    }

    public void setBitmapFocus(float end, float start, long duration) {
        // start sets the left edge and end the width, both in seconds scaled by
        // width*1000/duration, e.g. start 60, end 30, duration 600000 on 1000 px draws from 100 to
        // 150 px.
        setBitmapFocus(seekbarBitmapWidth * start * 1000 / duration, seekbarBitmapWidth * end * 1000 / duration);
    }

    public void setBitmapProgress(int progres, long max) {
        // A non-positive max draws a zero-width bar instead of dividing by zero, and still
        // invalidates.
        if (max <= 0) {
            setBitmapProgress(0);
            return;
        }
        // Multiplying by 1f first keeps the math in float, so width times progress cannot overflow
        // int; e.g. 250 of 1000 on a 1000 px bitmap gives 250 px.
        float progress = 1f * seekbarBitmapWidth * progres / (max);
        setBitmapProgress(progress);
    }
}
