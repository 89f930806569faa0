/*
 * Splits this container's children around a fold of the device display, placing one child above
 * the fold and another below it. updateWindowLayout stores the latest window layout info and
 * requests a new layout. onLayout then picks the two children, asks splitViewPositions for one
 * rectangle per child, and, if both children fit, sizes and places them there. If they do not fit,
 * or no usable fold exists, it falls back to ordinary FrameLayout layout. onMeasure records the
 * last measure specs so that the fallback can re-measure with them.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import unnamed.FoldFeatureUtils;
import unnamed.ResourceUtils;
import unnamed.StyleableAttrs;

/**
 * 折叠盆布局
 * 在需要使用分屏的地方用它作为布局容器，视图组件放入容器中即为使用
 * xml属性中有两个选择属性，可指定哪个子视图在上方，默认属性值无法找到相应视图
 * 则使用前两个子视图，第一个子视图为上方视图，第二个下方
 * A layout splitter that splits screen as the fold position
 *
 * Currently, we only split the screen as horizontal fold position. To extend this,
 * we need to consider the fold orientation and move the fold view to the right position.
 */
public class FoldSplitLayout extends FrameLayout {

    /**
     * Resource ids read from XML; 0 when unset, in which case the lookup falls back to child
     * order.
     */
    private int startViewId;
    private int endViewId;

    /**
     * Saved by onMeasure so splitViewPositions can restore normal child measurements after a
     * failed trial measure.
     */
    private int lastWidthMeasureSpec;
    private int lastHeightMeasureSpec;
    /**
     * True only while the last layout pass used the split; onLayout uses it to know whether the
     * end view must be hidden again.
     */
    private boolean isShowControlBar = false;
    private WindowLayoutInfo windowLayoutInfo;

    public FoldSplitLayout(Context context) {
        super(context);
    }

    public FoldSplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    public FoldSplitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
    }

    /**
     * Falls back to the second child only when no view carries endViewId; returns null if there
     * are fewer than two children.
     */
    private View findEndView() {
        final View v = findViewById(endViewId);
        if (v == null && getChildCount() > 1) {
            return getChildAt(1);
        }
        return v;
    }

    private View findStartView() {
        final View v = findViewById(startViewId);
        if (v == null && getChildCount() > 0) {
            return getChildAt(0);
        }
        return v;
    }

    /**
     * A feature counts as valid only when FoldFeatureUtils can map it to bounds relative to this
     * view.
     */
    private boolean isValidFoldFeature(DisplayFeature feature) {
        if (feature == null) return false;
        return FoldFeatureUtils.getFoldBounds((FoldingFeature) feature, this) != null;
    }

    /**
     * Trial-measures the child with AT_MOST limits and reports whether it fits. A child sets the
     * MEASURED_STATE_TOO_SMALL bit when it wanted more than the offered size, so false means the
     * rectangle is too small for it.
     */
    private boolean measureAndCheckMinSize(Rect bounds, View v) {
        v.measure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.AT_MOST));

        return (v.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) == 0 && (v.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) == 0;
    }

    private void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, StyleableAttrs.foldSplitStyleable, 0,
                            0);
            try {
                // Index 1 of the styleable array holds the start view id and index 0 holds the end
                // view id.
                startViewId = a.getResourceId(1, 0);
                endViewId = a.getResourceId(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Returns {startRect, endRect} in this view's coordinates, or null when there is no layout
     * info, a child is missing, the fold is unusable or a child does not fit.
     */
    private Rect[] splitViewPositions(View startView, View endView) {
        if (windowLayoutInfo == null) return null;

        if (startView == null || endView == null) return null;

        final int paddingWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int paddingHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        if (windowLayoutInfo != null && windowLayoutInfo.getDisplayFeatures() != null
                && !windowLayoutInfo.getDisplayFeatures().isEmpty()) {
            // Only the first display feature is examined.
            final DisplayFeature foldFeature = windowLayoutInfo.getDisplayFeatures().get(0);

            if (isValidFoldFeature(foldFeature)) {
                final Rect foldBounds = FoldFeatureUtils.getFoldBounds((FoldingFeature)
                        foldFeature, this);

                // Splitting happens only for a fold whose window bounds begin at x = 0 and that
                // separates the display, which the class doc treats as a horizontal fold.
                if (foldBounds != null &&
                        foldFeature.getBounds().left == 0 &&
                        ((FoldingFeature) foldFeature).isSeparating()
                ) {

                    // Example with no padding, a 1000 by 2000 view and a fold from y=980 to
                    // y=1020: the start view gets x 0 to 1000 and y 0 up to 980 minus the 10dp
                    // gap.
                    final Rect startRect = new Rect(getPaddingLeft(), getPaddingTop(),
                        paddingWidth + getPaddingLeft(), foldBounds.top - ResourceUtils.dpToPx(10)); // 预留一个控制条位置

                    // Continuing the example, the end view gets x 0 to 1000 and y 1020 to 2000, so
                    // the fold area itself stays empty.
                    final Rect endRect = new Rect(getPaddingLeft(), foldBounds.bottom,
                        paddingWidth + getPaddingLeft(), paddingHeight + getPaddingTop());

                    if (measureAndCheckMinSize(startRect, startView) && measureAndCheckMinSize(endRect, endView)) {
                        return new Rect[]{
                                startRect,
                                endRect
                        };
                    }
                }
            }
        }

        // The trial measures above have left the children's measured sizes at the AT_MOST results.
        // Re-measuring with the last specs restores the sizes that normal FrameLayout layout
        // expects.
        measure(lastWidthMeasureSpec, lastHeightMeasureSpec);

        return null;
    }

    public boolean isShowControlBar() {
        return isShowControlBar;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final View startView = findStartView();
        final View endView = findEndView();
        Rect[] bounds = splitViewPositions(startView, endView);

        if (startView != null && endView != null && bounds != null) {
            final Rect startBounds = bounds[0];
            // The children are measured again with EXACTLY, so each fills its rectangle rather
            // than keeping its smaller trial size.
            startView.measure(
                    MeasureSpec.makeMeasureSpec(startBounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(startBounds.height(), MeasureSpec.EXACTLY));
            startView.layout(startBounds.left, startBounds.top, startBounds.right, startBounds.bottom);

            final Rect endBounds = bounds[1];
            endView.measure(
                    MeasureSpec.makeMeasureSpec(endBounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(endBounds.height(), MeasureSpec.EXACTLY));
            endView.layout(endBounds.left, endBounds.top, endBounds.right, endBounds.bottom);
            // Made visible here because the fallback path sets the end view to GONE.
            endView.setVisibility(VISIBLE);
            isShowControlBar = true;
        } else {
            // Plain FrameLayout placement, using the measurements restored in splitViewPositions.
            super.onLayout(changed, left, top, right, bottom);
            if (isShowControlBar)
                endView.setVisibility(GONE);
            isShowControlBar = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lastWidthMeasureSpec = widthMeasureSpec;
        lastHeightMeasureSpec = heightMeasureSpec;
    }

    public void updateWindowLayout(WindowLayoutInfo windowLayoutInfo) {
        this.windowLayoutInfo = windowLayoutInfo;
        requestLayout();
    }
}
