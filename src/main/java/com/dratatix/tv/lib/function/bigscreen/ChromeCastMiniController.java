/*
 * Casting mini-controller container. All three constructors funnel into initView, which inflates
 * the mini controller layout into this frame only when casting is supported and the context is a
 * FragmentActivity.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.gallelio.pad.R;

public class ChromeCastMiniController extends FrameLayout {
    private Context mContext;
    public ChromeCastMiniController(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ChromeCastMiniController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ChromeCastMiniController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        if(!Chromecast.INSTANCE.supportCasting()){
            return;
        }
        // Any other context, or unsupported casting, leaves the frame with no children.
        if (mContext instanceof FragmentActivity) {
            View.inflate((FragmentActivity) mContext, R.layout.chrome_cast_mini_controller, this);
        }
    }
}
