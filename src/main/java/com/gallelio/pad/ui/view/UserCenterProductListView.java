/*
 * ListView that tells its parent to stop intercepting at every intercept check and never
 * intercepts itself, so an enclosing scroller cannot take its gestures.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class UserCenterProductListView extends ListView {
    public UserCenterProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
