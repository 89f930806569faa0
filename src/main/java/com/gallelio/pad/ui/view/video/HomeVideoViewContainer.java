/*
 * A plain RelativeLayout that adds nothing beyond the constructor used for layout inflation.
 */
package com.gallelio.pad.ui.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HomeVideoViewContainer extends RelativeLayout {
    public HomeVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
