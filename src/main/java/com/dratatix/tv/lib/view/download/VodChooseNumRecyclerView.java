/*
 * Provides the vertical list used by the episode chooser, an XRecyclerView with pull-to-refresh,
 * load-more and overscroll glow turned off. Scroll helpers convert data indexes to adapter
 * positions by adding the refresh and header row count. Touch dispatch tracks vertical finger
 * movement and reports up or down changes to a listener. Reports are sent only while the list
 * content is taller than the space left under a 16:9 area sized to the screen width.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class VodChooseNumRecyclerView extends XRecyclerView {
    private LinearLayoutManager mLayoutManager;
    public interface OnMoveOrientationChangedListener{
        void onMoveOrientationChanged(boolean isUp);
    }

    /**
     * Y of the last touch that moved more than the 10 px threshold, or of the last ACTION_DOWN.
     */
    private float mEvLastY;

    public void setOnMoveOrientationChangedListener(OnMoveOrientationChangedListener mOnMoveOrientationChangedListener) {
        this.mOnMoveOrientationChangedListener = mOnMoveOrientationChangedListener;
    }

    private VodChooseNumRecyclerView.OnMoveOrientationChangedListener mOnMoveOrientationChangedListener;

    /**
     * When false, touch dispatch skips direction tracking entirely.
     */
    private boolean canScrollVertically = true;

    public VodChooseNumRecyclerView(Context context) {
        super(context);
        initView();
    }

    public VodChooseNumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodChooseNumRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(BaseApplication.instance);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(mLayoutManager);
        //去除Recycler滚到尽头的颜色变化
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPullRefreshEnabled(false);
        setLoadingMoreEnabled(false);
    }

    public void scrollToAddAd() {
        // When a header row, such as a just-added ad, is still the first fully visible item, jump
        // to the top so the whole header shows.
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() < getRefreshAndHeaderCount()) {
            scrollToPosition(0);
        }
    }

    public void scrollToTop(int position){
        if (position >= 0) {
            // Adds the header count so position is a data index; negative positions are ignored.
            int newPos = getRefreshAndHeaderCount() + position;
            mLayoutManager.scrollToPositionWithOffset(newPos, 0);
        }
    }

    public void scrollToMid(int position, int dr) {
        // Header rows count as the first item only up to the header count, so the visible span is
        // measured over data rows.
        int firstItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int offset = getRefreshAndHeaderCount();
        if (firstItem < offset) {
            firstItem = offset;
        }
        // Moves back half the visible span; for example, position 20 with rows 5 to 15 visible
        // gives 20 − 10 / 2 = 15. When dr > 0 only fully visible rows are counted.
        int mid = position - (dr > 0
                ? mLayoutManager.findLastCompletelyVisibleItemPosition() - firstItem
                : mLayoutManager.findLastVisibleItemPosition() - firstItem) / 2;
        // Clamped so entries near the start scroll to the top instead of a negative position.
        if (mid < 0) mid = 0;
        mLayoutManager.scrollToPositionWithOffset(mid + offset, 0);
    }

    public void setCanScrollVerticallyEnable(boolean canScrollVertically){
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility() != VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }

        if (!canScrollVertically) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mEvLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float offsetY = moveY - mEvLastY;
                // Small moves leave the last Y unchanged, so they add up until they cross 10 px.
                if(Math.abs(offsetY) <= 10){
                    //移动过少的时候不改方向
                    break;
                }
                if (mOnMoveOrientationChangedListener != null) {
                    if (isPhoneNeedQuickReturn()) {
                        // A negative offset means the finger moved up the screen, reported as
                        // true.
                        if(offsetY < 0){
                            //向y轴负向滑动
                            mOnMoveOrientationChangedListener.onMoveOrientationChanged(true);
                        }else if (offsetY > 0){
                            mOnMoveOrientationChangedListener.onMoveOrientationChanged(false);
                        }
                    }
                }
                mEvLastY = moveY;
                break;
        }

        // Tracking never consumes events; normal scrolling always proceeds.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    private int phoneRecyclerHeight = 0;
    private boolean isPhoneNeedQuickReturn(){
        // Computed once and cached: screen height minus a 16:9 area as wide as the screen; for
        // example, 1920 − 1080 × 9 / 16 = 1313 px.
        if(phoneRecyclerHeight <= 0) {
            phoneRecyclerHeight = BaseApplication.getScreenSize()[1] - ResourceUtils.getScreenWidth() * 9 / 16;
        }

        int recyclerContentHeight = computeVerticalScrollRange();
        return recyclerContentHeight > phoneRecyclerHeight;
    }
}
