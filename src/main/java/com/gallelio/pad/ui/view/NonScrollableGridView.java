/*
 * GridView sized to the full height of all its rows, so it does not scroll on its own. Measuring
 * first lets the grid settle its column count. It then measures each adapter view at the column
 * width, takes the tallest per row, and adds row spacing and padding. Finally it remeasures at
 * exactly that height. Only ACTION_DOWN reaches the grid's touch handling, and vertical scroll
 * offsets are forced to 0.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

public class NonScrollableGridView extends GridView {
    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Moves and ups return false without reaching the grid, so drags never scroll it.
        return ev.getAction() == MotionEvent.ACTION_DOWN && super.onTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Adapter adapter = getAdapter();
        if ((adapter == null) || (adapter.getCount() == 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The grid's own pass settles the column count first, so the first measure already has it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int columnCount = getNumColumns();

        int totalHeight = 0;
        int i = 0;
        final int itemCount = adapter.getCount();
        // Example: 7 items in 3 columns give ceil(7/3.0) = 3 rows, the last holding a single item.
        final int rowCount = (int) Math.ceil((float) itemCount / columnCount);

        // Width left after padding and column gaps, split evenly; 640 wide with 20 padding each
        // side and 2 gaps of 10 over 3 columns gives (640-40-20)/3 = 193.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                (widthSize - getPaddingLeft() - getPaddingRight() - (columnCount - 1) * getHorizontalSpacing()) / columnCount,
                MeasureSpec.EXACTLY);

        final int top = getPaddingTop(), bottom = getPaddingBottom();
        totalHeight = top + bottom;
        final int margin = getVerticalSpacing();

        for (int row = 0; row < rowCount; row++) {
            int rowMaxHeight = 0;
            int childHeight;

            for (int col = 0; col < columnCount; col++) {
                i = row * columnCount + col;
                if (i < itemCount) {
                    // A fresh view is built for every item with no recycled view, and it is only
                    // measured here, not kept.
                    final View childView = adapter.getView(i, null, this);

                    childView.measure(childWidthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                    if ((childHeight = childView.getMeasuredHeight()) > rowMaxHeight) {
                        rowMaxHeight = childHeight;
                    }
                } else {
                    break;
                }
            }

            totalHeight += rowMaxHeight;

            // Spacing goes only between rows, so n rows add n-1 gaps.
            if (row < rowCount - 1) {
                totalHeight += margin;
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Any vertical offset is dropped, keeping the rows fixed in place.
        super.scrollTo(x, 0);
    }
}
