/*
 * Plain holder, not a View, for an inflated static_ad_header whose fl_search_ad frame carries one
 * ad. The header and the frame both start GONE. addAd reveals both with the given view, removeAd
 * hides and empties them, and getHeaderView hands the root to whoever places it on screen.
 */
package com.dratatix.tv.lib.view.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;

public class HeaderStaticAd {
    private View header;
    private FrameLayout adRoom;

    public HeaderStaticAd() {
        init();
    }

    private void init() {
        header = ResourceUtils.inflate(R.layout.static_ad_header);
        adRoom = header.findViewById(R.id.fl_search_ad);
        header.setVisibility(View.GONE);
        adRoom.setVisibility(View.GONE);
    }

    public void addAd(View adView) {
        header.setVisibility(View.VISIBLE);
        adRoom.removeAllViews();
        adRoom.setVisibility(View.VISIBLE);
        adRoom.addView(adView);
    }

    public View getHeaderView() {
        return header;
    }

    public void removeAd() {
        header.setVisibility(View.GONE);
        adRoom.setVisibility(View.GONE);
        adRoom.removeAllViews();
    }

}
