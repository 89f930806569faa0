/*
 * Holds a movie's introduction page, made of a scrolling description view and an optional ad
 * container. fillData passes series and product data to the description view, and show scrolls
 * back to the top and reveals the page. reset clears the description and removes any ads so the
 * layout can be reused for other content.
 */
package com.dratatix.tv.lib.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.DemandDescView;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.DemandContentHolder;

public class DemandIntroductionLayout extends FrameLayout {

    private ViewGroup mAdLayout;
    private DemandDescView mDescView;
    private ViewGroup mScrollContent;
    private ScrollView mScrollView;

    public DemandIntroductionLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DemandIntroductionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandIntroductionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_demand_introduction, this);

        mScrollView = findViewById(R.id.scroll_view);
        mScrollContent = findViewById(R.id.scrollContent);
        mAdLayout = findViewById(R.id.layout_static_ad);
        mDescView = findViewById(R.id.desc_view);
    }

    public void addAd(View adView){
        // Each call appends another view, and earlier ads stay until reset removes them.
        mAdLayout.addView(adView);
        mAdLayout.setVisibility(VISIBLE);
    }

    public void fillData(DemandPageInfo.Data.Series series,
                          DemandPageInfo.Data.CurrentProduct product,
                          List<DemandPageInfo.Data.Series.Product> seriesProductList){
        mDescView.setData(series, product, seriesProductList);

        // The layout is shown only when DemandContentHolder marks the content as a movie.
        // Otherwise it is hidden, even after filling.
        setVisibility(DemandContentHolder.INSTANCE.isMovie ? VISIBLE : GONE);
    }

    public void reset(){
        mDescView.reset();
        mAdLayout.removeAllViews();
        mAdLayout.setVisibility(GONE);
    }

    public void setDemandColorBg(int colorBg) {
        setBackgroundColor(colorBg);
    }

    public void setScrollPaddingBottom(int paddingBottom) {
        // Left, top and right padding are reset to 0 here, so only the caller's bottom value
        // survives.
        mScrollContent.setPadding(0, 0, 0, paddingBottom);
    }

    public void show() {
        // Scrolling to the top before showing means a reopened page never starts at the previous
        // scroll position.
        mScrollView.scrollTo(0, 0);

        setVisibility(VISIBLE);
    }
}
