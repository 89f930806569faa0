/*
 * ScrollView whose scrolling can be switched off through a public flag. While it is off, touch
 * events are declined and every scrollTo request becomes a jump to the top-left corner.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DemandScrollView extends ScrollView {
    public boolean scrollEnabled = true;

    public DemandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public final void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        } else {
            // Pins the view at 0,0 so content cannot be left partly scrolled while disabled.
            super.scrollTo(0, 0);
        }
    }

    public void setScrollable(boolean enable) {
        this.scrollEnabled = enable;
    }
}
