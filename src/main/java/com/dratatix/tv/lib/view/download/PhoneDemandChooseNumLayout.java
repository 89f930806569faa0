/*
 * Inflates the phone episode-chooser layout into this FrameLayout as soon as it is built. Each of
 * the three constructors, whether code or XML inflation calls it, ends in init, so the child views
 * exist right after construction.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.gallelio.pad.R;
import com.dratatix.tv.lib.adapter.choosenum.ChooseNumAdapter;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.ui.play.VideoPlayHost;
import com.dratatix.tv.lib.view.DemandStaticAdScrollView;
import com.dratatix.tv.lib.view.ad.DemandHeaderView;

import java.util.List;

/**
 * Phone端VOD选集列表布局
 */

public class PhoneDemandChooseNumLayout extends FrameLayout {

    private GridNumView mLayoutGridNum;
    private ViewGroup mChooseNumLayout;
    private ViewGroup mChooseNumTitleLayout;
    private int mChooseNumTitleHeight;
    private DemandStaticAdScrollView mAdScrollView;
    private DemandHeaderView mHeader;
    private List<DemandPageInfo.Data.Series.Product> mProductList;
    private ChooseNumAdapter mAdapter;
    private int mProductId;
    private int currentPlayNum;
    private VodChooseNumRecyclerView mChooseNumRecyclerView;
    private PublisherAdView mAdView;
    private boolean isAdShowButGone;

    private ImageView mBtnShowNum;
    private VideoPlayHost mVideoPlayActivity;

    /**
     * This is used when the view is created from code with no XML attributes.
     */
    public PhoneDemandChooseNumLayout(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * This is the constructor that XML layout inflation calls.
     */
    public PhoneDemandChooseNumLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneDemandChooseNumLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int layoutId = R.layout.layout_demand_choose_num_phone;
        // With this view as the root and no attach flag, the inflater attaches the inflated views
        // as children of this FrameLayout rather than returning a separate tree.
        LayoutInflater.from(getContext()).inflate(layoutId,this);
    }
}
