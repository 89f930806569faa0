/*
 * A title bar view that inflates its own layout and keeps a reference to the move arrow image; it
 * holds no other state.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gallelio.pad.R;

public class YouMayLikeTitle extends FrameLayout {
    private ImageView mIvMove;

    public YouMayLikeTitle(Context context) {
        super(context);
        init();
    }

    public YouMayLikeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouMayLikeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_you_may_like_title, this);
        mIvMove = findViewById(R.id.iv_move);
    }

    /**
     * Leaves the view unchanged, since there is no state to clear.
     */
    public void reset() {

    }
}
