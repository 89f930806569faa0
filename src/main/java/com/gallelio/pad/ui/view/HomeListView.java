/*
 * ListView whose header banner fades and slides as the list scrolls, while a title bar and an
 * overlay fade in. All of these effects follow the on-screen Y of a first-column view inside the
 * header. initHeader must be called before any scroll, because onScrollChanged reads the views it
 * stores.
 */
package com.gallelio.pad.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.nineoldandroids.view.ViewHelper;
import com.gallelio.pad.R;

public class HomeListView extends ListView {
    public View bannerView;
    public View firstColumnView;
    public View titleBar;
    public View overlayView;
    /**
     * Overwritten on each scroll until the first positive screen Y is seen, then fixed for the
     * life of the view.
     */
    public float initialBannerY;
    public boolean firstScroll = true;
    public final int[] screenLocation = new int[2];

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initHeader(View header, View titleBar, View overlayView) {
        super.addHeaderView(header);

        this.titleBar = titleBar;
        this.overlayView = overlayView;
        bannerView = header.findViewById(R.id.home_banner);

        ViewHelper.setAlpha(this.titleBar, 0.0F);

        firstColumnView = header.findViewById(R.id.home_first_column);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        float alpha = 0.0F;

        firstColumnView.getLocationOnScreen(screenLocation);
        if (firstScroll && (initialBannerY = screenLocation[1]) > 0) {
            firstScroll = false;
        }

        // Example: initial Y 400 and current Y 100 give alpha 0.25, so the banner sits 150 lower
        // with alpha 0.0625, the title bar is at 0.75 and the overlay at 0.9375; at Y of 0 or
        // less, alpha stays 0.
        if (screenLocation[1] > 0 && initialBannerY != 0F) {
            alpha = screenLocation[1] / initialBannerY;
        } else if (screenLocation[1] > 0) {
            alpha = 1F;
        }

        ViewHelper.setTranslationY(bannerView, initialBannerY * (1 - alpha) / 2);
        ViewHelper.setAlpha(bannerView, alpha * alpha);
        ViewHelper.setAlpha(titleBar, (1 - alpha));
        ViewHelper.setAlpha(overlayView, 1F - alpha * alpha);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        // While disabled, touches are consumed here so list items never receive them.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
