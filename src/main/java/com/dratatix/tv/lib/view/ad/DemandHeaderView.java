/*
 * Header view that inflates R.layout.demand_header and shows one ad in its layout_static_ad frame,
 * which stays GONE until addAd puts a view in and removeAd hides and empties it again.
 */
package com.dratatix.tv.lib.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

public class DemandHeaderView extends FrameLayout {
    private FrameLayout adRoom;

    public DemandHeaderView(Context context) {
        super(context);
        init();
    }

    public DemandHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.demand_header, this);
        adRoom = (FrameLayout) findViewById(R.id.layout_static_ad);
        adRoom.setVisibility(View.GONE);
    }

    public void addAd(View adView) {
        // Clearing first leaves only the newest ad in the frame; adView must have no parent, since
        // addView throws otherwise.
        adRoom.removeAllViews();
        adRoom.setVisibility(View.VISIBLE);
        adRoom.addView(adView);
    }

    public void removeAd() {
        adRoom.setVisibility(View.GONE);
        adRoom.removeAllViews();
    }

}
