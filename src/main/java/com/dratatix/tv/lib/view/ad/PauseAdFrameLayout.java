/*
 * Pause-time ad overlay inflated from R.layout.pause_ad_frame, holding an ad container and a close
 * button. adAdManagerAdView detaches the given view from any earlier parent, shows both views and
 * appends it. The close button or a direct closeAd call hides both, destroys every AdView child,
 * then hides this overlay's parent and removes the overlay from it.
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

public class PauseAdFrameLayout extends FrameLayout {

    private android.widget.FrameLayout ad_container;
    private View btnCloseAd;

    public PauseAdFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public PauseAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PauseAdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pause_ad_frame, this, true);
        ad_container = findViewById(R.id.ad_container);
        btnCloseAd = findViewById(R.id.iv_ad_close);
        // The click hides both views at once and closeAd repeats that, so a tap and a direct call
        // close the overlay by the same path.
        btnCloseAd.setOnClickListener(view -> {
            ad_container.setVisibility(GONE);
            btnCloseAd.setVisibility(GONE);

            closeAd();
        });
    }

    public void adAdManagerAdView(View adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) (adView.getParent())).removeView(adView);
        }
        btnCloseAd.setVisibility(VISIBLE);
        ad_container.setVisibility(VISIBLE);
        ad_container.addView(adView);
    }

    public void closeAd() {
        try {
            btnCloseAd.setVisibility(GONE);
            ad_container.setVisibility(GONE);
            destroyAllAdView();

            // The parent is hidden before this view is removed, so it stays GONE after losing this
            // child; any exception in the sequence is logged and swallowed.
            if (getParent() != null) {
                ((ViewGroup) getParent()).setVisibility(GONE);
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
