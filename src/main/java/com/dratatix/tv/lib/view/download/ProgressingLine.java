/*
 * Draws an endlessly moving dashed bar, translucent black segments sliding left to right, as a
 * busy indicator. The first onDraw sizes the dash pattern from the view's width and height and
 * starts a linear 0-to-1 animator. Each frame reads the animator's value to offset two copies of
 * the pattern, and redraws while it runs. A delayed callback restarts the animator after each
 * pass, so the motion loops.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

import unnamed.ResourceUtils;

public class ProgressingLine extends View {
    private Paint paint;
    private ValueAnimator valueA;
    private static final int DELAY_TIME = 500;

    public ProgressingLine(Context context) {
        super(context);
        init();
    }

    public ProgressingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#66000000"));
    }

    /**
     * Ensures the animator is started only on the first draw, once the measured size is known.
     */
    private boolean initView = false;

    /**
     * Last animated fraction, kept so frames drawn between passes reuse the final position instead
     * of jumping.
     */
    float progress = 0f;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewHeight = getMeasuredHeight();
        int viewWidth = getMeasuredWidth();

        paint.setStrokeWidth(viewHeight);

        // Falls back to 3 dp when the view has no measured height yet.
        int height = viewHeight > 0 ? viewHeight : ResourceUtils.dp2px(3);

        // Number of dash-plus-gap pairs that fit across, each pair being two heights wide; for
        // example, width 300 and height 10 give 15, and a result of 0 becomes 2.
        int lineNUmGroup = viewWidth / height / 2;

        lineNUmGroup = lineNUmGroup > 0 ? lineNUmGroup : 2;

        if (!initView) {
            start(lineNUmGroup);
            initView = true;
        }

        // One full pattern length; with 15 groups and height 10 this is 16 × 20 = 320 px, the
        // distance a dash travels per pass.
        int animGroupLen = (lineNUmGroup + 1) * (height * 2);
        int lineHeightGroupLen = (lineNUmGroup + 1) * height * 2;
        int lineH = height / 2;

        float[] pts1 = new float[(lineNUmGroup + 1) * 4];

        if (valueA.isRunning()) {
            progress = (float) valueA.getAnimatedValue();
        }

        for (int i = 0; i < lineNUmGroup + 1; i++) {
            // Dash i starts at i × 20 px in the example, shifted right by progress × 320, and is
            // one height long, drawn along the vertical middle.
            pts1[4 * i] = progress * animGroupLen + i * lineHeightGroupLen / (lineNUmGroup + 1);
            pts1[4 * i + 1] = lineH;
            pts1[4 * i + 2] = pts1[4 * i] + height;
            pts1[4 * i + 3] = lineH;
        }

        float[] pts2 = new float[(lineNUmGroup + 1) * 4];

        for (int i = 0; i < lineNUmGroup + 1; i++) {
            // The same pattern placed one full length to the left, so it slides in to fill the gap
            // the first set leaves as it moves right.
            pts2[4 * i] = progress * animGroupLen + i * lineHeightGroupLen / (lineNUmGroup + 1) - animGroupLen;
            pts2[4 * i + 1] = lineH;
            pts2[4 * i + 2] = pts2[4 * i] + height;
            pts2[4 * i + 3] = lineH;
        }
        canvas.drawLines(pts1, paint);
        canvas.drawLines(pts2, paint);
        if (valueA.isRunning()) {
            invalidate();
        }
    }

    private void start(final int lineNum) {
        // The first call creates the animator, which also starts it; later calls restart that same
        // animator.
        if (valueA == null) {
            valueA = getValueAnimator(lineNum);
        } else {
            valueA.start();
        }
        invalidate();
        //动画停助手，重新开
        postDelayed(new Runnable() {
            public void run() {
                startLineAnimation(ProgressingLine.this, lineNum);
                ProgressingLine.this.invalidate();
            }
        }, valueA.getDuration());
    }

    private ValueAnimator getValueAnimator(int linNum) {
        ValueAnimator valueA = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Each pass lasts 500 ms per group; 15 groups give 7.5 s.
        valueA.setDuration(DELAY_TIME * linNum);
        valueA.setInterpolator(new LinearInterpolator());
        valueA.start();
        invalidate();
        return valueA;
    }

    public static void startLineAnimation(ProgressingLine progressingLine, final int num) {
        progressingLine.start(num);
    }
}
