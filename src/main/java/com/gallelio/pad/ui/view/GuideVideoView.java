/*
 * VideoView that takes the size its measure specs offer instead of the video's own size.
 * getDefaultSize with a default of 0 returns the spec size, or 0 when the spec is unspecified.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class GuideVideoView extends VideoView {
    public GuideVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
}
