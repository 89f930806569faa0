/*
 * Builds the phone-sized content panel: a title bar, an episode chooser that switches between a
 * scrolling product list and a number grid, an introduction panel and a "you may like" strip. Data
 * comes from the shared DemandContentHolder singleton through fillData, which rebuilds the title
 * and padding first, then the list and grid, and then picks the movie or series layout. Scrolling
 * the list up hides the title, the chooser header and the like strip with animations, and
 * scrolling down or opening the grid or introduction brings them back, with isHide tracking which
 * state is current. reset clears everything and hides the panel for reuse.
 */
package com.dratatix.tv.lib.view.vod;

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
import com.dratatix.tv.lib.function.adstatic.StaticAdFactory;
import com.dratatix.tv.lib.view.ad.DemandHeaderView;
import com.dratatix.tv.lib.view.download.GridNumView;
import com.dratatix.tv.lib.view.download.VodChooseNumRecyclerView;
import com.dratatix.tv.lib.view.download.YouMayLikeLayout;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.AnimationListenerAdapter;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.DemandContentHolder;
import unnamed.DeviceUtils;
import unnamed.IdGenerator;
import unnamed.ListUtils2;
import unnamed.ProductListAdapter;
import unnamed.TrackingDimensions2;
import unnamed.ValueUtils;
import unnamed.r8a;
import unnamed.vna;

public class PhoneContentLayout extends FrameLayout {

    private DemandHeaderView mHeader;
    private PhoneDemandTitleLayout mTitleLayout;
    private DemandIntroductionLayout mIntroductionLayout;
    private VodChooseNumRecyclerView mContentListView;
    private ProductListAdapter mAdapter;
    /**
     * Holds the holder's own list object, not a copy, so clearing it in reset also empties
     * DemandContentHolder.productList.
     */
    private List<DemandPageInfo.Data.Series.Product> mProductList;
    private GridNumView mLayoutGridNum;
    private ImageView mBtnShowNum;
    /**
     * Compared with each product's product_id to find the list row to scroll to; -1 disables that
     * scroll.
     */
    private int mProductId;
    private int currentPlayNum;

    /**
     * True while an upward scroll has hidden the title, chooser header and like strip; it stops
     * the hide or show animations from replaying on every move in the same direction.
     */
    private boolean isHide = false;

    private BaseActivity mVideoPlayActivity;
    private ViewGroup mChooseNumTitleLayout;
    /**
     * Set when opening the like strip hid a visible introduction, so that closing the strip shows
     * the introduction again.
     */
    private boolean needShowIntroduction = false;
    private ViewGroup mSeriesSpace;
    private YouMayLikeLayout mLikeLayout;
    /**
     * True while the product list is shown and the grid is hidden; the show-num button flips it.
     */
    private boolean isShowList = true;
    /**
     * Bottom padding last added to the list for the like strip's title, kept so handlePadding
     * replaces it instead of stacking it. Example: base padding 20 and likeHeight 48 gives 68; a
     * later call with likeHeight 0 gives 68 - 48 + 0 = 20.
     */
    private int mAppliedLikePadding = 0;

    public PhoneContentLayout(Context context) {
        super(context);
        init();
    }

    public PhoneContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(BaseApplication.context).inflate(R.layout.layout_phone_content, this);

        mTitleLayout = findViewById(R.id.title_layout);
        mSeriesSpace = findViewById(R.id.series_space);
        mIntroductionLayout = findViewById(R.id.introduction_layout);
        mLikeLayout = findViewById(R.id.guess_like_layout);
        mLayoutGridNum = findViewById(R.id.layout_grid_num);
        mLikeLayout.setOnTitleClickListener(this::onLikeClick);
        mChooseNumTitleLayout = findViewById(R.id.choose_num_title_layout);
        mBtnShowNum = findViewById(R.id.btn_show_num);
        mBtnShowNum.setOnClickListener(this::onShowNumBtnClick);
        mContentListView = findViewById(R.id.content_list);
        r8a.d.m(mContentListView, new vna(0));
        mHeader = new DemandHeaderView(BaseApplication.context);

        // The header row scrolls with the list; reset removes its ad.
        mContentListView.addHeaderView(mHeader);
        mContentListView.setOnMoveOrientationChangedListener(new VodChooseNumRecyclerView.OnMoveOrientationChangedListener() {
            @Override
            public void onMoveOrientationChanged(boolean moveUp) {
                // Lists of three or fewer products never hide the chrome on scroll; before an
                // adapter exists this check is skipped.
                if (mAdapter != null && mAdapter.products.size() <= 3) {
                    return;
                }
                if (moveUp) {
                    // isHide is set before the animations start, so further upward moves do
                    // nothing until showTitleAndLikeWithAnimation clears it.
                    if (!isHide) {
                        isHide = true;
                        hideTitleAndLike();
                    }
                } else {
                    if (isHide) {
                        showTitleAndLikeWithAnimation();
                    }
                }
            }
        });

        mLayoutGridNum = findViewById(R.id.layout_grid_num);
        r8a.d.m(mLayoutGridNum, new vna(0));
        // Makes the layout clickable so it consumes touches
        mChooseNumTitleLayout.setOnClickListener(v -> {
        });

    }

    /**
     * The like strip slides down by its own height only when recommendation data exists; the
     * chooser header and the title are hidden in every case.
     */
    private void hideTitleAndLike() {
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(500);
            mLikeLayout.startAnimation(animation);
            mLikeLayout.setVisibility(GONE);
        }
        hideChooseNumWithAnimation();
        if (mTitleLayout != null) {
            mTitleLayout.hideTitleWithAnimation();
        }
    }

    /**
     * Stacks the overlays above the list. The introduction and the grid get bottom scroll padding
     * equal to the like strip title height, which is 0 without recommendations. measure(0, 0) uses
     * an unspecified size, so each view reports its natural height. Example: title 120 and chooser
     * 60 give the chooser a top padding of 120 and the list a top padding of 180.
     */
    private void handlePadding() {
        int likeHeight = 0;
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            likeHeight = mLikeLayout.getTitleHeight();
        }
        mIntroductionLayout.setScrollPaddingBottom(likeHeight);
        mLayoutGridNum.setScrollPaddingBottom(likeHeight);

        // Padding is cleared before measuring so the chooser height excludes the title offset
        // added on a previous call.
        mChooseNumTitleLayout.setPadding(0, 0, 0, 0);
        mChooseNumTitleLayout.measure(0, 0);
        int chooseNumLayoutHeight = mChooseNumTitleLayout.getMeasuredHeight();
        mTitleLayout.measure(0, 0);
        int titleLayoutHeight = mTitleLayout.getMeasuredHeight();
        mChooseNumTitleLayout.setPadding(0, titleLayoutHeight, 0, 0);
        mContentListView.setPadding(
                0,
                chooseNumLayoutHeight + titleLayoutHeight,
                0,
                mContentListView.getPaddingBottom() - mAppliedLikePadding + likeHeight);
        mAppliedLikePadding = likeHeight;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * The grid gets the full product list and highlights currentPlayNum.
     */
    private void initRingChooseNum() {
        mLayoutGridNum.initData(mProductList, currentPlayNum);
    }

    public void refreshBookMarkBtn() {
        mTitleLayout.initBookmarkBtn(DemandContentHolder.INSTANCE.seriesId);
    }

    /**
     * A null series leaves the title as it was. Opening the introduction locks vertical scrolling
     * of the list, and closing it unlocks scrolling.
     */
    private void initTitle(DemandPageInfo.Data.Series series) {
        if (series == null) return;
        DemandContentHolder holder = DemandContentHolder.INSTANCE;
        mTitleLayout.reset()
                .setMovie(holder.isMovie)
                .setCpLogo(series.cp_logo_url)
                .setTitle(series.name)
                .setVipOnly()
                .setClassification()
                .initBookmarkBtn(holder.seriesId)
                .setNum(holder.playProductNum)
                .show();
        mTitleLayout.setOnIntroductionListener(new PhoneDemandTitleLayout.OnIntroductionListener() {

            @Override
            public void onShow() {
                mContentListView.setCanScrollVerticallyEnable(false);
                showIntroduction();
            }

            @Override
            public void onHide() {
                mContentListView.setCanScrollVerticallyEnable(true);
                hideIntroduction();
            }
        });
    }

    /**
     * Logs the tap, then toggles between the two chooser views; the button icon shows the view
     * that a tap will switch to.
     */
    private void onShowNumBtnClick(View view) {
        TrackingDimensions2.createEventFacade().event_videoShowEpisodes(Screen.VIDEO_PLAYER, "Show Episodes");
        if (isShowList) {
            showRingNumSpace();
        } else {
            showDownloadListSpace();
        }
    }

    private void showDownloadListSpace() {
        mLayoutGridNum.setVisibility(GONE);
        mContentListView.setVisibility(VISIBLE);
        mBtnShowNum.setImageResource(R.drawable.btn_download_grid);
        isShowList = true;
    }

    /**
     * Scrolls the grid to the current episode, and restores any chrome that scrolling had hidden.
     */
    private void showRingNumSpace() {
        mLayoutGridNum.setVisibility(VISIBLE);
        mLayoutGridNum.scrollToCurrentPosition();
        mContentListView.setVisibility(GONE);
        mBtnShowNum.setImageResource(R.drawable.btn_download_list);
        isShowList = false;
        if (isHide) {
            showTitleAndLikeWithAnimation();
        }
    }

    /**
     * When the strip is open, a tap closes it and brings back an introduction that the strip had
     * hidden. Otherwise the tap logs the event and opens the strip, and a visible introduction is
     * hidden only after the show animation ends.
     */
    private void onLikeClick() {
        if (mLikeLayout.isShow()) {
            mLikeLayout.hideWithAnimation();
            mSeriesSpace.setVisibility(VISIBLE);
            if (needShowIntroduction) {
                mIntroductionLayout.setVisibility(VISIBLE);
                needShowIntroduction = false;
            }
            return;
        }
        TrackingDimensions2.createEventFacade().event_videoYouMayAlsoLike(Screen.VIDEO_PLAYER, "Show YMAL Content");

        // Show "You may also like" and hide the introduction once the animation ends
        mLikeLayout.showWithAnimation(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mIntroductionLayout.getVisibility() == VISIBLE) {
                    mIntroductionLayout.setVisibility(GONE);
                    needShowIntroduction = true;
                }
            }
        });
    }

    /**
     * If the title's number row is taller than 0 but shorter than the chooser header, the header
     * slides up by their difference so a band of that height stays in view; otherwise it slides up
     * by its full height. Example: titleHeight 40 and chooser 100 give -60 px. The header becomes
     * GONE when the animation ends.
     */
    public void hideChooseNumWithAnimation() {
        TranslateAnimation animation;
        float titleHeight = mTitleLayout.getNumLayoutHeight();
        // Uses the height from the last measure, which handlePadding performs.
        float chooseNumHeight = mChooseNumTitleLayout.getMeasuredHeight();
        if (mTitleLayout != null && titleHeight > 0 && chooseNumHeight > titleHeight) {
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.ABSOLUTE, titleHeight - chooseNumHeight);

        } else {
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
        }
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mChooseNumTitleLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mChooseNumTitleLayout.startAnimation(animation);
    }

    public void showChooseNum() {
        mChooseNumTitleLayout.setVisibility(VISIBLE);
    }

    /**
     * The header slides down from one own-height above its place and is made visible at once,
     * without waiting for the animation.
     */
    public void showChooseNumWithAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        mChooseNumTitleLayout.startAnimation(animation);
        mChooseNumTitleLayout.setVisibility(VISIBLE);
    }

    /**
     * Returns every child to its starting state, chooses the list over the grid and hides the
     * whole panel. The shared product list is emptied and the adapter notified. References to an
     * activity that is finishing are cleared.
     */
    public void reset() {
        showChooseNum();
        mTitleLayout.showTitle();
        mTitleLayout.reset();
        mIntroductionLayout.reset();
        mLikeLayout.reset();

        mIntroductionLayout.setVisibility(GONE);
        mSeriesSpace.setVisibility(VISIBLE);
        setVisibility(GONE);
        mHeader.removeAd();
        mLayoutGridNum.resetData();
        showDownloadListSpace();
        if (mProductList != null) {
            mProductList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (mAdapter.activity != null && mAdapter.activity.isFinishing()) {
                mAdapter.activity = null;
            }
        }
        if (mVideoPlayActivity != null && mVideoPlayActivity.isFinishing()) {
            mVideoPlayActivity = null;
        }
        isHide = false;
    }

    /**
     * Ads go into the introduction only for movies; for series the view is ignored.
     */
    public void addAd(View adView) {
        if (DemandContentHolder.INSTANCE.isMovie) {
            mIntroductionLayout.addAd(adView);
        }
    }

    /**
     * Does nothing for movies or an empty list. Each call builds a new adapter with a new ad
     * request id and requests a static ad for the current series and product. The list scrolls to
     * the current product now and again when the ad loads.
     */
    public void initDownloadList() {
        if (ListUtils2.isEmpty(mProductList) || DemandContentHolder.INSTANCE.isMovie) {
            return;
        }
        mContentListView.setVisibility(VISIBLE);
        mAdapter = new ProductListAdapter(mProductList, mProductId, mVideoPlayActivity);
        mAdapter.onAdLoadedListener = new ProductListAdapter.OnAdLoadedListener() {
            @Override
            public void onAdLoaded() {
                scrollToCurrentPosition();
            }
        };
        DemandContentHolder holder = DemandContentHolder.INSTANCE;
        mAdapter.adRequestId = IdGenerator.newId();
        StaticAdFactory.getAdView(mAdapter.adCallback, "AD_DEMAND", mAdapter.adRequestId, holder.seriesId, holder.productId);

        mContentListView.setAdapter(mAdapter);
        scrollToCurrentPosition();
    }

    public void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Series refresh the list rows; movies have no list, so the title's download button is
     * refreshed instead.
     */
    public void refreshDownloadBtn() {
        if (!DemandContentHolder.INSTANCE.isMovie) {
            refresh();
        } else {
            mTitleLayout.refreshDownloadBtn();
        }
    }

    /**
     * Finds the first row whose product_id, converted by ValueUtils.toInt, equals mProductId.
     * Example: ids "11", "12", "13" with mProductId 12 give row 1. The scroll is posted so that it
     * runs after pending layout; tablets center the row and phones put it at the top.
     */
    public void scrollToCurrentPosition() {
        if (!ListUtils2.isEmpty(mProductList) && mProductId != -1) {
            if (ListUtils2.isNotEmpty(mProductList)) {
                for (int i = 0; i < mProductList.size(); i++) {
                    if (mProductId == ValueUtils.toInt(mProductList.get(i).product_id)) {
                        final int chooseNum = i;
                        mContentListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (DeviceUtils.isTablet()) {
                                    mContentListView.scrollToMid(chooseNum, 0);
                                } else {
                                    mContentListView.scrollToTop(chooseNum);
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * isHide is cleared first; the steps then mirror hideTitleAndLike, with the like strip sliding
     * up from one own-height below.
     */
    private void showTitleAndLikeWithAnimation() {
        isHide = false;
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            mLikeLayout.startAnimation(animation);
            mLikeLayout.setVisibility(VISIBLE);
        }
        showChooseNumWithAnimation();
        if (mTitleLayout != null) {
            mTitleLayout.showTitleWithAnimation();
        }
    }

    /**
     * The title, the introduction and the chooser header all share one background colour.
     */
    public void setDemandColorBg(int color) {
        mTitleLayout.setDemandColorBg(color);
        mIntroductionLayout.setDemandColorBg(color);
        mChooseNumTitleLayout.setBackgroundColor(color);
    }

    /**
     * Copies the current product id, the list and the play number from the holder, so the holder
     * must be filled first, then builds the list and the grid.
     */
    public void fillData(BaseActivity videoPlayActivity) {
        DemandContentHolder holder = DemandContentHolder.INSTANCE;
        this.mProductId = holder.productId;
        this.mProductList = holder.productList;
        this.currentPlayNum = holder.playProductNum;
        this.mVideoPlayActivity = videoPlayActivity;
        initDownloadList();
        initRingChooseNum();
    }

    /**
     * The title is rebuilt before handlePadding so that the padding uses its new height. The
     * introduction is filled only when both series and currentProduct are non-null. Movies show
     * the introduction and hide the chooser and list; series do the opposite.
     */
    public void fillData(BaseActivity videoPlayActivity, DemandPageInfo.Data.Series series, DemandPageInfo.Data.CurrentProduct currentProduct, List<DemandPageInfo.Data.Series.Product> products) {
        initTitle(series);
        handlePadding();
        this.fillData(videoPlayActivity);
        if (series != null && currentProduct != null) {
            mIntroductionLayout.fillData(series, currentProduct, products);
        }
        mLikeLayout.fillData();
        setVisibility(VISIBLE);
        DemandContentHolder holder = DemandContentHolder.INSTANCE;
        if (holder.isMovie) {
            mIntroductionLayout.setVisibility(VISIBLE);
            mChooseNumTitleLayout.setVisibility(GONE);
            mContentListView.setVisibility(GONE);
        } else {
            mIntroductionLayout.setVisibility(GONE);
            mChooseNumTitleLayout.setVisibility(VISIBLE);
            mContentListView.setVisibility(VISIBLE);
        }
    }

    /**
     * Padding is recomputed because the like strip title height may change with the new data; the
     * strip's visibility follows isHide only when recommendations exist.
     */
    public void initRecommendation() {
        mLikeLayout.fillData();
        handlePadding();
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            mLikeLayout.setVisibility(isHide ? GONE : VISIBLE);
        }
    }

    /**
     * Opening the introduction restores any hidden chrome and collapses the like strip's content.
     */
    public void showIntroduction() {
        if (isHide) {
            showTitleAndLikeWithAnimation();
        }
        mIntroductionLayout.show();
        mSeriesSpace.setVisibility(VISIBLE);
        mLikeLayout.hideLikeContent();
    }

    /**
     * The series space stays visible whenever the introduction is hidden.
     */
    public void hideIntroduction() {
        mIntroductionLayout.setVisibility(GONE);
        mSeriesSpace.setVisibility(VISIBLE);
        mLikeLayout.hideLikeContent();
    }

}
