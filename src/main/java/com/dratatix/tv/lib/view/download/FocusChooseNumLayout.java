/*
 * Hosts an episode chooser list for a product-focus grid, with an ad scroll view layered over it.
 * fillData reads the current focus id, list and grid name from the shared NowPlayingState and
 * builds the adapter. It then scrolls the list so the current entry sits roughly mid-screen. An ad
 * passed to addAd first plays in the ad scroll view. When that view's scroll-end animation fires,
 * the ad is moved into the list's header.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.dratatix.tv.lib.view.DemandStaticAdScrollView;
import com.dratatix.tv.lib.view.ad.DemandHeaderView;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.BaseApplication;
import unnamed.ListUtils2;
import unnamed.NowPlayingState;
import unnamed.ProductFocusAdapter;
import unnamed.SharedSingleton;
import unnamed.ValueUtils;

public class FocusChooseNumLayout extends FrameLayout {
    private VodChooseNumRecyclerView mChooseNumRecyclerView;
    private TextView mTvGrid;
    private DemandHeaderView mHeader;
    private DemandStaticAdScrollView mAdScrollView;
    private View mAdView;

    private int mId;
    private List<FocusPageInfo.Data.Grid.ProductFocus> mDataList;

    public FocusChooseNumLayout(Context context) {
        super(context);
        init();
    }

    public FocusChooseNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusChooseNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The header is built here rather than in the layout and is added before any adapter is
        // set, so it precedes the data rows.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_focus_choose_num, this);
        mChooseNumRecyclerView = root.findViewById(R.id.demand_download_list);
        mTvGrid = root.findViewById(R.id.tv_grid);
        mHeader = new DemandHeaderView(BaseApplication.instance);
        mChooseNumRecyclerView.addHeaderView(mHeader);
        mAdScrollView = findViewById(R.id.ad_scroll_view);
        mAdScrollView.setOnScrollEndAnimationListener(new DemandStaticAdScrollView.OnScrollEndAnimationListener() {
            @Override
            public void onScrollEnd() {
                // Runs only after addAd has stored a view. The ad is placed into the list header,
                // and the list jumps to the top if a header row is still showing.
                if (getAdView(FocusChooseNumLayout.this) != null && getHeader(FocusChooseNumLayout.this) != null) {
                    getHeader(FocusChooseNumLayout.this).addAd(getAdView(FocusChooseNumLayout.this));
                    getChooseNumRecyclerView(FocusChooseNumLayout.this).scrollToAddAd();
                }
            }

            @Override
            public void onScroll(int dy) {
                // Mirrors each scroll step of the ad view onto the list so the two move together.
                getChooseNumRecyclerView(FocusChooseNumLayout.this).scrollBy(0, dy);
            }
        });
    }

    public void addAd(View adView) {
        mAdView = adView;
        mAdScrollView.addAd(adView);
    }

    public void setDemandColorBg(int color) {
        mAdScrollView.setDemandColorBg(color);
    }

    /**
     * Detaches the ad from the list header and resets the ad scroll view; the stored ad view
     * itself is kept.
     */
    public void reset() {
        mHeader.removeAd();
        mAdScrollView.reset();
    }

    /**
     * Static accessors let the anonymous listeners reach the private fields through the outer
     * instance.
     */
    public static VodChooseNumRecyclerView getChooseNumRecyclerView(FocusChooseNumLayout layout) {
        return layout.mChooseNumRecyclerView;
    }

    public static DemandHeaderView getHeader(FocusChooseNumLayout layout) {
        return layout.mHeader;
    }

    public static View getAdView(FocusChooseNumLayout layout) {
        return layout.mAdView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this layout so it does not fall through to views
        // behind it.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting this gesture, and lets the ad scroll view see every
        // event before normal dispatch to the children.
        getParent().requestDisallowInterceptTouchEvent(true);
        mAdScrollView.onParentDispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void fillData() {
        NowPlayingState loader = NowPlayingState.INSTANCE;
        mId = loader.productFocusId;
        mDataList = loader.productFocusList;
        mTvGrid.setText(loader.gridName);
        initDownloadList();
    }

    /**
     * Does nothing on an empty list, leaving the list view's visibility unchanged.
     */
    public void initDownloadList() {
        if (ListUtils2.isEmpty(mDataList)) {
            return;
        }
        mChooseNumRecyclerView.setVisibility(View.VISIBLE);
        // Resets the shared id to -1; scrollToCurrentPosition overwrites it with the previous
        // entry's id when a match is found past the first entry.
        SharedSingleton.INSTANCE.id = -1;
        ProductFocusAdapter adapter = new ProductFocusAdapter(mDataList, mId);
        mChooseNumRecyclerView.setAdapter(adapter);
        scrollToCurrentPosition();
    }

    public void scrollToCurrentPosition() {
        // Returns early on an empty list or when no focus id is set (-1).
        if (ListUtils2.isEmpty(mDataList) || mId == -1 || !ListUtils2.isNotEmpty(mDataList)) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mId == ValueUtils.toInt(mDataList.get(i).product_focus_id)) {
                final int chooseNum = i;
                // For example, a match at index 3 stores the id of index 2; a match at index 0
                // leaves the shared id at -1.
                if (i > 0 && mDataList.get(i - 1) != null) {
                    SharedSingleton.INSTANCE.id = ValueUtils.toInt(mDataList.get(i - 1).product_focus_id);
                }
                // Posted so the scroll runs after layout, once scrollToMid can read which rows are
                // visible.
                mChooseNumRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getChooseNumRecyclerView(FocusChooseNumLayout.this).scrollToMid(chooseNum, 0);
                    }
                });
                break;
            }
        }
    }
}
