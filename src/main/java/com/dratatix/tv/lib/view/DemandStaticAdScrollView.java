/*
 * A ScrollView overlay that holds one ad view and is pushed upward by the parent's touch stream
 * until it goes away. It starts hidden, and addAd replaces its content and shows it. The parent
 * forwards its events to onParentDispatchTouchEvent: a DOWN records the start position and, once
 * per cycle, the ad background height. Each MOVE shifts the view up and reports half the movement
 * to the listener, and once the view passes minus that height the ad is removed and onScrollEnd
 * fires. reset restores the position and re-arms the height measurement. Touches below the ad area
 * fall through to views underneath.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.gallelio.pad.R;

public class DemandStaticAdScrollView extends ScrollView {
    /**
     * Zero until the first DOWN reaches onParentDispatchTouchEvent. Until then, dispatchTouchEvent
     * rejects any touch below the top padding.
     */
    private int mAdHeight;
    private float mEvLastY;
    private float mStartY;
    private float mEndY;
    private boolean isFirst = true;
    private FrameLayout adRoom;
    private View mAdDemandBg;

    private OnScrollEndAnimationListener mOnScrollEndAnimationListener;

    public interface OnScrollEndAnimationListener {
        void onScrollEnd();

        void onScroll(int delta);
    }

    public void setOnScrollEndAnimationListener(OnScrollEndAnimationListener listener) {
        mOnScrollEndAnimationListener = listener;
    }

    public DemandStaticAdScrollView(Context context) {
        super(context);
        init();
    }

    public DemandStaticAdScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandStaticAdScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);

        LayoutInflater.from(getContext()).inflate(R.layout.demand_ad_scroll, this);
        mAdDemandBg = findViewById(R.id.ad_demand_bg);
        adRoom = (FrameLayout) findViewById(R.id.layout_static_ad);
        // consume clicks while the ad is shown so they do not reach the views behind it
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setVisibility(GONE);
    }

    private void scrollEnd() {
        removeAd();
        if (mOnScrollEndAnimationListener != null) {
            mOnScrollEndAnimationListener.onScrollEnd();
        }
    }

    private void scrolling(int delta) {
        if (mOnScrollEndAnimationListener != null) {
            mOnScrollEndAnimationListener.onScroll(delta);
        }
    }

    public void addAd(View ad) {
        adRoom.removeAllViews();
        adRoom.addView(ad);
        setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ignore touches below the ad area
        if (ev.getY() > getPaddingTop() + mAdHeight) {
            // Returning false means neither this view nor its children handle the gesture, so it
            // goes to the views behind.
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void onParentDispatchTouchEvent(MotionEvent ev) {
        // Events are ignored while hidden, so a drag after scrollEnd or removeAd does not move the
        // view further.
        if (getVisibility() != View.VISIBLE) return;
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            mAdDemandBg.measure(0, 0);
            mEvLastY = ev.getRawY();
            if (isFirst) {
                mAdHeight = mAdDemandBg.getMeasuredHeight();
                // End position is one ad height above the origin; for example, a 400 px background
                // gives -400.
                mEndY = -mAdHeight + 0;
                isFirst = false;
            }
            // Starting from the current Y lets a new drag continue from where the previous one
            // stopped.
            mStartY = getY();

        } else if (action == MotionEvent.ACTION_MOVE) {
            float curY = ev.getRawY();
            float delta = curY - mEvLastY;

            // Math.abs makes finger movement in either direction push the view upward. Example:
            // moving 30 px down gives a delta of +30, the view rises 30 px, and the listener
            // receives -30 / 2 = -15; moving 30 px up gives +15.
            mStartY -= Math.abs(delta);
            setY(mStartY);

            if (mStartY < mEndY) {
                scrollEnd();
            } else {
                int dy = (int) (-delta);
                scrolling(dy / 2);//half of the finger movement
            }

            mEvLastY = curY;
        }
    }

    public void removeAd() {
        adRoom.removeAllViews();
        setVisibility(GONE);
    }

    public void reset() {
        removeAd();
        setY(0);
        mStartY = 0;
        // Re-arming makes the next DOWN measure the background again, in case the ad's size
        // changed.
        if (!isFirst) isFirst = true;
    }

    public void setTopPadding(int padding) {
        adRoom.setPadding(0, padding, 0, 0);
    }

    public void setDemandColorBg(int color) {
        mAdDemandBg.setBackgroundColor(color);
    }
}
