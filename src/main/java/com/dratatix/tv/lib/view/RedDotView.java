/*
 * The badge keeps one set of layout params and re-applies it after each gravity or margin change.
 * setTargetView moves the badge onto a target, and setBadgeCount switches it between hidden and
 * showing a number.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round red badge with an unread count, laid over the corner of a target view: the target is
 * wrapped in a FrameLayout at its place in its parent, and the badge sits above it. A count of 0 or
 * less hides the badge.
 */
public class RedDotView extends TextView {
    private final FrameLayout.LayoutParams badgeParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.TOP);

    public RedDotView(Context context) {
        super(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setGravity(Gravity.CENTER);
        int pad = dpToPx(3);
        setPadding(pad, 0, pad, 0);
        // Equal minimum width and height on an oval give a round dot for a short count; a count
        // wider than 14 dp stretches it into an oval.
        setMinWidth(dpToPx(14));
        setMinHeight(dpToPx(14));
        setLayoutParams(badgeParams);
        setVisibility(View.GONE);
    }

    public void setTargetView(View target) {
        // The badge first leaves any earlier target so it can be moved. With a null or parentless
        // target it stays detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The holder is tagged with this badge, so a second call on the same target reuses the
        // holder instead of wrapping the target again.
        if (parent instanceof FrameLayout && parent.getTag() == this) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout holder = new FrameLayout(getContext());
        holder.setTag(this);
        holder.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.addView(this);
        // The holder takes the target's index and layout params, so it fills the target's old
        // slot; inside it, the target sits at wrap size under the badge.
        parent.addView(holder, index, targetParams);
    }

    public void setRedHotViewGravity(int gravity) {
        badgeParams.gravity = gravity;
        setLayoutParams(badgeParams);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        badgeParams.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        setLayoutParams(badgeParams);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            // The old text is kept while the badge is hidden.
            setVisibility(View.GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }

    private int dpToPx(int dp) {
        // Rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
