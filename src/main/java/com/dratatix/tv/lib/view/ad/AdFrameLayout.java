/*
 * Hosts banner ad views inside the ad_container frame inflated from R.layout.ad_frame.
 * adAdManagerAdView moves a view out of any earlier parent and appends it. getAdManagerAdView
 * reads back the first child, and destroyAllAdView destroys every AdView child before emptying the
 * container.
 */
package com.dratatix.tv.lib.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.gallelio.pad.R;

public class AdFrameLayout extends FrameLayout {

    private android.widget.FrameLayout ad_container;

    public AdFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this frame and
        // ad_container can be found right after.
        LayoutInflater.from(context).inflate(R.layout.ad_frame, this, true);
        ad_container = findViewById(R.id.ad_container);
    }

    public void adAdManagerAdView(View adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) (adView.getParent())).removeView(adView);
        }
        // Existing children are kept, so repeated calls stack views, while getAdManagerAdView only
        // sees index 0.
        ad_container.addView(adView);
    }

    public void destroyAllAdView() {
        for (int i = 0; i < ad_container.getChildCount(); i++) {
            View child = ad_container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        ad_container.removeAllViews();
    }

    public AdView getAdManagerAdView() {
        try {
            // An empty container gives null; a first child that is not an AdView fails the cast,
            // is logged, and also gives null.
            return (AdView) ad_container.getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
