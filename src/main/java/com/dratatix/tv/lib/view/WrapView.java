/*
 * Flow layout: it measures each child at its preferred size, then places children left to right
 * with horizontal spacing, starting a new row when a child would pass the right edge. The spacing
 * values come from styled attributes at indices 0 and 1 of StyleableAttrs.WRAP_VIEW and default to
 * 10 px. Row positions and total height use each child's own height, so rows line up only when the
 * children share one height.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.StyleableAttrs;

public class WrapView extends LinearLayout {
    private float spacingHorizontal = 10;
    private float spacingVertical = 10;

    public WrapView(Context context) {
        this(context, null);
    }


    public WrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Recycled right after both reads, so the TypedArray returns to the pool.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.WRAP_VIEW);
        spacingHorizontal = typedArray.getDimension(0, spacingHorizontal);
        spacingVertical = typedArray.getDimension(1, spacingVertical);
        typedArray.recycle();
    }


    public WrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    // Places children left to right and starts a new row when the next child does not fit.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        // Right limit in parent coordinates, minus right padding; each child's right edge is
        // compared against it.
        int myWidth = right - left - this.getPaddingRight();
        int childLeft = this.getPaddingLeft();
        int childTop;
        int lineNum = 1;
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            childLeft += childWidth;
            // childTop is the row's bottom edge: with child height 40, spacing 10 and top padding
            // 0, row 2 gives 2 * 40 + 10 = 90, so the child spans 50 to 90.
            childTop = (lineNum) * childHeight + (lineNum - 1) * (int) spacingVertical + this.getPaddingTop();
            if (childLeft > myWidth) {
                lineNum++;
                // The first child on a new row starts at the left padding.
                childLeft = childWidth + this.getPaddingLeft();

                childTop = (lineNum) * childHeight + (lineNum - 1) * (int) spacingVertical
                        + this.getPaddingTop();
            }
            child.layout(childLeft - childWidth, childTop - childHeight,
                    childLeft, childTop);
            childLeft = (int) (childLeft + spacingHorizontal);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        //自己的宽度分配给子View，规定自己的宽度
        int myWidth = sizeWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lines = 1;
        int maxHeight = 0;

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            // A zero spec is UNSPECIFIED, so each child reports its preferred size whatever this
            // view's width is.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            lineWidth += childWidth;
            // Spacing is added after each child, so widths 50 and 60 with spacing 10 reach 130
            // before the next child is added.
            if (lineWidth > myWidth) {
                lines += 1;
                lineWidth = (int) (childWidth + spacingHorizontal);
            } else {
                lineWidth += spacingHorizontal;
            }
            // 指定高度
            maxHeight = (lines) * childHeight + (lines - 1) * (int) spacingVertical;
            // Recomputed for every child, so the final height uses the last child's height and the
            // total row count.
            maxHeight = maxHeight + this.getPaddingTop() + this.getPaddingBottom();
        }
        // With no children, the loop never runs and the height stays 0, without padding.
        setMeasuredDimension(sizeWidth, maxHeight);
    }
}
