/*
 * Player-screen panel that shows a series' episodes either as a list (VodChooseNumRecyclerView
 * with ProductListAdapter and a header) or as a number grid (GridNumView), switched by a button.
 * fillData reads the product list, product id and playing number from DemandContentHolder, sets
 * padding, and builds both views. reset clears state so the panel can be reused. Every touch first
 * goes to the ad scroll view, and vertical drags past 10 px report show or hide to a
 * title-and-like listener. An ad added through addAd sits in the ad scroll view until its end
 * animation finishes, then moves into the list header.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.DemandStaticAdScrollView;
import com.dratatix.tv.lib.view.ad.DemandHeaderView;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.DemandContentHolder;
import unnamed.DeviceUtils;
import unnamed.ListUtils2;
import unnamed.ProductListAdapter;
import unnamed.TrackingDimensions2;
import unnamed.ValueUtils;

public class DemandChooseNumLayout extends FrameLayout {
    private ViewGroup mChooseNumLayout;
    private List<DemandPageInfo.Data.Series.Product> mProductList;
    private ProductListAdapter mAdapter;
    private GridNumView mLayoutGridNum;
    private VodChooseNumRecyclerView mChooseNumRecyclerView;
    private ImageView mBtnShowNum;
    private int mProductId;
    /**
     * True while the list is the visible view; the button flips it.
     */
    private boolean isShowList = true;

    private BaseActivity mVideoPlayActivity;
    private DemandHeaderView mHeader;
    private View mAdView;
    private int currentPlayNum;
    private DemandStaticAdScrollView mAdScrollView;

    private int mChooseNumTitleHeight;

    private OnTitleAndLikeShowStateChangedListener mOnTitleAndLikeShowStateChangedListener;

    /**
     * True when switching to the grid hid a visible ad view, so switching back can restore it.
     */
    private boolean isAdShowButGone;

    private ViewGroup mChooseNumTitleLayout;

    /**
     * Last state reported to the listener, so it fires only when the state changes.
     */
    private boolean isHide = false;
    /**
     * Raw Y of the last reference point for swipe detection; updated on down and after each swipe
     * past the threshold.
     */
    private float mEvLastY;

    /**
     * Stored here and applied to the list in refreshPadding, and passed to the grid at once.
     */
    private int bottomPadding;

    public DemandChooseNumLayout(Context context) {
        super(context);
        init();
    }

    public DemandChooseNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandChooseNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int mLayoutId;
        if (DeviceUtils.isPad()) {
            mLayoutId = R.layout.layout_demand_choose_num_pad;
        } else {
            mLayoutId = R.layout.layout_demand_choose_num;
        }

        LayoutInflater.from(getContext()).inflate(mLayoutId, DemandChooseNumLayout.this);

        mChooseNumLayout = findViewById(R.id.choose_num_layout);
        mChooseNumTitleLayout = findViewById(R.id.choose_num_title_layout);

        mBtnShowNum = findViewById(R.id.btn_show_num);
        mBtnShowNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowNumBtnClick();
            }
        });

        mChooseNumRecyclerView = findViewById(R.id.demand_download_list);
        mHeader = new DemandHeaderView(BaseApplication.instance);
        // The header later receives the ad when the ad scroll view finishes its end animation.
        mChooseNumRecyclerView.addHeaderView(mHeader);

        mLayoutGridNum = findViewById(R.id.layout_grid_num);
        mAdScrollView = findViewById(R.id.ad_scroll_view);

        mAdScrollView.setOnScrollEndAnimationListener(new DemandStaticAdScrollView.OnScrollEndAnimationListener() {
            @Override
            public void onScroll(int value) {
                // Scrolling the ad view moves the list by the same amount so the two stay in step.
                mChooseNumRecyclerView.scrollBy(0, value);
            }

            @Override
            public void onScrollEnd() {
                // The ad moves into the header only if addAd has supplied one.
                if (mAdView == null || mHeader == null) {
                    return;
                }

                mHeader.addAd(mAdView);
                mChooseNumRecyclerView.scrollToAddAd();
            }
        });
    }

    private void onShowNumBtnClick() {
        Screen screen = Screen.VIDEO_PLAYER;
        String action = "Show Episodes";

        TrackingDimensions2.createEventFacade().event_videoShowEpisodes(screen, action);

        if (isShowList) {
            showRingNumSpace();
        } else {
            showDownloadListSpace();
        }
    }

    public void initDownloadList() {
        // Movies and empty lists get no list adapter.
        if (ListUtils2.isEmpty(mProductList)) {
            return;
        }

        if (DemandContentHolder.INSTANCE.isMovie) {
            return;
        }

        mChooseNumRecyclerView.setVisibility(VISIBLE);

        //创建
        mAdapter = new ProductListAdapter(mProductList, mProductId, mVideoPlayActivity);
        //适配
        mChooseNumRecyclerView.setAdapter(mAdapter);

        // Runs after the adapter is set, so the posted scroll targets the new rows.
        scrollToCurrentPosition();
    }

    private void initRingChooseNum() {
        mLayoutGridNum.initData(mProductList, currentPlayNum);
    }

    private void showDownloadListSpace() {
        mLayoutGridNum.setVisibility(GONE);
        mChooseNumRecyclerView.setVisibility(VISIBLE);
        mBtnShowNum.setImageResource(R.drawable.btn_download_grid);
        isShowList = true;
        // The ad is restored only if the grid switch hid it and it is still gone.
        if (isAdShowButGone && mAdScrollView.getVisibility() == GONE) {
            mAdScrollView.setVisibility(VISIBLE);
            isAdShowButGone = false;
        }
    }

    private void showRingNumSpace() {
        mLayoutGridNum.setVisibility(VISIBLE);
        mLayoutGridNum.scrollToCurrentPosition();
        mChooseNumRecyclerView.setVisibility(GONE);
        mBtnShowNum.setImageResource(R.drawable.btn_download_list);
        isShowList = false;

        if (mAdScrollView.getVisibility() == VISIBLE) {
            mAdScrollView.setVisibility(GONE);
            isAdShowButGone = true;
        }

    }

    private void showTitleAndLike() {
        if (mOnTitleAndLikeShowStateChangedListener != null) {
            mOnTitleAndLikeShowStateChangedListener.onTitleAndLikeShowStateChanged(true);
        }
    }

    private void hideTitleAndLike() {
        if (mOnTitleAndLikeShowStateChangedListener != null) {
            mOnTitleAndLikeShowStateChangedListener.onTitleAndLikeShowStateChanged(false);
        }
    }

    public void addAd(View adView) {
        mAdView = adView;
        mAdScrollView.addAd(adView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The ad scroll view sees every event, including moves that return early below.
        mAdScrollView.onParentDispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mEvLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = ev.getRawY();

                //滑动超过一定值时 显示或隐藏 titleAndLike
                float errorY = rawY - mEvLastY;

                // 10 px dead zone. mEvLastY is not moved here, so small moves add up: two moves of
                // 6 px give 12 on the second and trigger.
                if (Math.abs(errorY) <= 10f) {
                    return super.dispatchTouchEvent(ev);
                }

                // Positive means the finger moved down, which shows the title and like; moving up
                // hides them.
                if (errorY > 0 && isHide) {
                    //下滑  显示
                    showTitleAndLike();
                    isHide = false;
                } else if (errorY < 0 && !isHide) {
                    //上滑  隐藏
                    hideTitleAndLike();
                    isHide = true;
                }

                // The reference point moves only after a move passes the threshold.
                mEvLastY = rawY;

                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void fillData(BaseActivity videoPlayActivity) {
        // DemandContentHolder must be filled before this call. mProductList shares the holder's
        // list object, so reset's clear empties the holder's list as well.
        this.mProductId = DemandContentHolder.INSTANCE.productId;
        this.mProductList = DemandContentHolder.INSTANCE.productList;
        this.currentPlayNum = DemandContentHolder.INSTANCE.playProductNum;
        this.mVideoPlayActivity = videoPlayActivity;

        boolean isMovie = DemandContentHolder.INSTANCE.isMovie;
        if (isMovie) {
            mChooseNumLayout.setVisibility(GONE);
        } else {
            mChooseNumLayout.setVisibility(VISIBLE);
        }

        // Padding is set before the list is built, so the first scroll uses the final insets.
        refreshPadding();

        initDownloadList();

        initRingChooseNum();
    }

    public void hideChooseNumWithAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        mChooseNumTitleLayout.startAnimation(animation);
        mChooseNumTitleLayout.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so touches do not fall through to views
        // behind it.
        return true;
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDemandColorBg(int color) {
        mAdScrollView.setDemandColorBg(color);
        mChooseNumTitleLayout.setBackgroundColor(color);
    }

    public void refreshPadding() {
        // Phones only get bottom padding. Tablets measure the title unconstrained and pad the list
        // and ad view by its height, so content starts below it.
        if (!DeviceUtils.isTablet()) {
            mChooseNumRecyclerView.setPadding(0, 0, 0, bottomPadding);
            return;
        }

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        mChooseNumTitleLayout.measure(widthMeasureSpec, heightMeasureSpec);
        mChooseNumTitleHeight = mChooseNumTitleLayout.getMeasuredHeight();

        mChooseNumRecyclerView.setPadding(0, mChooseNumTitleHeight, 0, bottomPadding);
        mAdScrollView.setPadding(0, mChooseNumTitleHeight, 0, 0);
    }

    public void scrollToCurrentPosition() {
        //判断空
        if (ListUtils2.isEmpty(mProductList)) {
            return;
        }

        // -1 means no current product, so there is nothing to scroll to.
        if (mProductId == -1) {
            return;
        }

        //看之前是否有内容
        if (!ListUtils2.isNotEmpty(mProductList)) {
            return;
        }

        //看集数
        int lookPosition = -1;
        // The target is the first item whose parsed product_id equals mProductId.
        for (int i = 0; i < mProductList.size(); i++) {
            DemandPageInfo.Data.Series.Product product = mProductList.get(i);
            int mVodId = ValueUtils.parseInt(product.product_id);
            if (mProductId == mVodId) {
                lookPosition = i;
                break;
            }

        }

        if (lookPosition == -1) {
            return;
        }

        final int chooseNum = lookPosition;

        // Posted so the scroll runs after the list lays out its current adapter.
        mChooseNumRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Pads centre the current item; other devices bring it to the top.
                if (DeviceUtils.isPad()) {
                    mChooseNumRecyclerView.scrollToMid(chooseNum, 0);
                } else {
                    mChooseNumRecyclerView.scrollToTop(chooseNum);
                }
            }
        });
    }

    public void reset() {
        isAdShowButGone = false;
        mHeader.removeAd();
        mLayoutGridNum.resetData();
        // Returns to list mode, which can also restore an ad hidden by the grid. isAdShowButGone
        // is cleared first, so that restore does not run here.
        showDownloadListSpace();
        mAdScrollView.reset();

        if (mProductList != null) {
            mProductList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Drops references to finishing activities so the panel does not hold them after
            // reuse.
            if (mAdapter.activity != null && mAdapter.activity.isFinishing()) {
                mAdapter.activity = null;
            }
        }

        if (mVideoPlayActivity != null && mVideoPlayActivity.isFinishing()) {
            mVideoPlayActivity = null;
        }

        isHide = false;
    }

    public void showChooseNum() {
        mChooseNumTitleLayout.setVisibility(VISIBLE);
    }

    public void showChooseNumWithAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        mChooseNumTitleLayout.startAnimation(animation);
        mChooseNumTitleLayout.setVisibility(VISIBLE);
    }

    public void setScrollPaddingBottom(int height) {
        bottomPadding = height;
        // The grid gets the padding now; the list gets it on the next refreshPadding.
        mLayoutGridNum.setScrollPaddingBottom(height);
    }

    public interface OnTitleAndLikeShowStateChangedListener {
        void onTitleAndLikeShowStateChanged(boolean isShowing);
    }

    public void setOnTitleAndLikeShowStateChangedListener(OnTitleAndLikeShowStateChangedListener onTitleAndLikeShowStateChangedListener) {
        mOnTitleAndLikeShowStateChangedListener = onTitleAndLikeShowStateChangedListener;
    }
}
