/*
 * Draws a round badge: a dark full circle, then the same circle in the state's colour, clipped to
 * a lower band whose height follows waterLevel, then the TextView's own text. setState and
 * setmWaterLevel redraw at once. The wave and drag flags are kept for callers to query.
 */
package com.dratatix.tv.lib.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The floating download ball: a round badge filled up to the download progress (its water
 * level), with the progress text. States: 1 downloading, 2 waiting for an allowed network,
 * 3 failed, 4 failed while others can go on.
 */
public class FloatBallView extends TextView {
    /**
     * Indexed by state. Index 0 also serves as the fallback for any state outside 0..4, so it
     * repeats the downloading colour.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF1E88E5, 0xFF9E9E9E, 0xFFE53935, 0xFFFB8C00};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = 1;
    private float waterLevel;
    private boolean waving;
    private boolean dragging;

    public FloatBallView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /** The filled part, 0 to 1. */
    public void setmWaterLevel(float level) {
        // Clamped, so 1.5 becomes 1 and -0.2 becomes 0, which keeps the clip in onDraw inside the
        // circle.
        waterLevel = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    public void stopWave() {
        waving = false;
        invalidate();
    }

    public boolean isWaving() {
        return waving;
    }

    public void setDragState(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean getDragState() {
        return dragging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits the shorter side, so a 100x80 view gets r = 40, centred at (50, 40).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int color = COLORS[state >= 0 && state < COLORS.length ? state : 0];
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF263238);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.save();
        // The clip's top edge is at cy + r - 2r*level. Level 0 puts it at the circle's bottom, so
        // nothing is filled, and 1 puts it at the top. With r = 40, cy = 40 and level 0.25 it
        // lands at 60, filling the lowest quarter.
        canvas.clipRect(0, cy + r - 2 * r * waterLevel, getWidth(), getHeight());
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r, paint);
        // The clip is restored before super.onDraw, so the text is not cut to the filled band.
        canvas.restore();
        super.onDraw(canvas);
    }
}
