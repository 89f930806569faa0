/*
 * FrameLayout that passes every incoming child through ResourceUtils.detachFromParent before
 * adding it.
 */
package com.dratatix.tv.lib.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ResourceUtils;

public class ImaFrameLayout extends FrameLayout {

    public ImaFrameLayout(Context context) {
        super(context);
    }

    public ImaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each ViewGroup.addView overload ends in this one, and ViewGroup throws if an added child
        // still has a parent, so this step runs first on every add.
        ResourceUtils.detachFromParent(child);
        super.addView(child, index, params);
    }

}
