/*
 * Wraps a ChooseNumView in a ScrollView that fills the viewport and hides its scrollbar.
 * refreshData and reset pass straight through to the child. scrollToCurrentPosition works out the
 * grid rows from the screen width and scrolls so the row holding the current play count sits at
 * the bottom of the visible area. setScrollPaddingBottom forwards its padding to the child and
 * keeps it here so it can be taken off the usable height.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.gallelio.pad.R;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.utils.AppLog;
import unnamed.ResourceUtils;

import java.util.List;

public class DemandChooseNumRingScrollView extends ScrollView {

    private ChooseNumView mChooseNumView;

    private int bottomPadding;

    public DemandChooseNumRingScrollView(Context context) {
        super(context);
        init();
    }

    public DemandChooseNumRingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandChooseNumRingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);

        mChooseNumView = new ChooseNumView(getContext());
        addView(mChooseNumView);
    }

    public void refreshData(List<DemandPageInfo.Data.Series.Product> mProductList, int currentPlayNum) {
        mChooseNumView.initData(mProductList, currentPlayNum);
    }

    public void reset() {
        mChooseNumView.clear();
    }

    public void scrollToCurrentPosition() {

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        AppLog.d("DemandChooseNumRingLayout::width==" + width);
        AppLog.d("DemandChooseNumRingLayout::height==" + height);

        // The measured height is 0 until layout has run, so a call made before layout does
        // nothing.
        if (height <= 0) {
            return;
        }

        // Each row is assumed to be one item tall, with five items per row: one fifth of the
        // screen width left after two side widths and four gaps, plus one gap. For example, with a
        // screen width of 1080, a side width of 40 and a gap of 20: (1080-80-80)/5 = 184, and
        // 184+20 gives 204 px.
        int circleSpace = ResourceUtils.getDimensionPixelSize(R.dimen.demand_circle_space);
        int incircleItemWidth = circleSpace + (ResourceUtils.getScreenWidth() -
                ResourceUtils.getDimensionPixelSize(R.dimen.demand_incircle_other_width) * 2 - circleSpace * 4) / 5;
        int validHeight = height - bottomPadding;
        int currentIndex = mChooseNumView.getCurrentPlayCount();

        // 当前行数
        int currentLayoutNum = validHeight / incircleItemWidth;
        // 总行数
        int totalLayoutNum;
        // This rounds up to whole rows: a count of 10 gives 2 rows, and 12 gives 3.
        if (currentIndex % 5 == 0) {
            totalLayoutNum = currentIndex / 5;
        } else {
            totalLayoutNum = currentIndex / 5 + 1;

        }

        // If more rows fit than the current item needs, the view stays where it is.
        if (currentLayoutNum > totalLayoutNum) {
            return;
        }

        int totalHeight = totalLayoutNum * incircleItemWidth;
        // For example, a valid height of 500 with 204 px rows fits 2 rows; a count of 12 needs 3
        // rows, so totalHeight is 612 and the view scrolls by 112.
        final int scrollY = totalHeight - validHeight;
        // Posting defers the scroll to the view's message queue so it runs after the current pass.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, scrollY);
            }
        });
    }


    public void setScrollPaddingBottom(int paddingBottom) {
        bottomPadding = paddingBottom;

        mChooseNumView.setScrollPaddingBottom(bottomPadding);
    }
}
