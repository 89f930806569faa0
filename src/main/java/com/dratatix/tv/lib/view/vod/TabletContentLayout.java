/*
 * Holds the tablet area below the player: an episode chooser and a "you may like" recommendation
 * panel in one FrameLayout. initHeight sizes the area from the title height and the screen width,
 * and gives the chooser bottom scroll padding when recommendation data exists. fillData fills both
 * parts and shows the layout, and show picks movie mode (recommendations only) or series mode
 * (chooser in front). Tapping the panel's title toggles the panel with an animation, and the
 * chooser is hidden only while the panel is open.
 */
package com.dratatix.tv.lib.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dratatix.tv.lib.view.download.DemandChooseNumLayout;
import com.dratatix.tv.lib.view.download.YouMayLikeLayout;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.AnimationListenerAdapter;
import unnamed.BaseActivity;
import unnamed.DemandContentHolder;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;

/**
 * 平板下面部分布局
 * 包含 DemandChooseNumLayout + YouMayLikeLayout
 */

public class TabletContentLayout extends FrameLayout {
    private DemandChooseNumLayout mChooseNumLayout;
    private YouMayLikeLayout mLikeLayout;
    /**
     * Stored by initHeight so that initRecommendation can reapply the same padding when
     * recommendation data arrives later. Set to 0 by reset.
     */
    private int mTitleHeight = 0;


    public TabletContentLayout(Context context) {
        super(context);
        init();
    }

    public TabletContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet_content, this);

        mChooseNumLayout = findViewById(R.id.series_list_layout);

        mLikeLayout = findViewById(R.id.guess_like_layout);
        mLikeLayout.setOnTitleClickListener(new YouMayLikeLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                onLikeClick();
            }
        });
    }

    private void handlePadding(int padding) {
        // With no recommendation data, the chooser gets no bottom padding. Otherwise the padding
        // equals the title height passed in.
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            mChooseNumLayout.setScrollPaddingBottom(padding);
        } else {
            mChooseNumLayout.setScrollPaddingBottom(0);
        }
    }

    private void showLike() {
        mLikeLayout.showLikeContent();
        mLikeLayout.showSmallTitle();
        mChooseNumLayout.setVisibility(GONE);
    }

    private void hideLike() {
        mLikeLayout.hideLikeContent();
        mLikeLayout.showBigTitle();
        mChooseNumLayout.setVisibility(VISIBLE);
    }

    private void onLikeClick() {
        // When closing, the chooser is shown before the panel animates away, so it is already in
        // place. When opening, it is hidden only after the animation ends, so it stays visible
        // during the slide.
        if (mLikeLayout.isShow()) {
            mLikeLayout.showBigTitle();
            mChooseNumLayout.setVisibility(VISIBLE);
            mLikeLayout.hideWithAnimation();
        } else {
            TrackingDimensions2.createEventFacade().event_videoYouMayAlsoLike(Screen.VIDEO_PLAYER, "Show YMAL Content");
            mLikeLayout.showSmallTitle();
            mLikeLayout.showWithAnimation(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mChooseNumLayout.setVisibility(GONE);
                }
            });
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops every ancestor from intercepting this gesture, so scrolls stay inside this layout.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新下载按钮的状态
     */
    public void refreshDownloadBtn() {
        mChooseNumLayout.refresh();
    }

    public TabletContentLayout fillData(BaseActivity activity) {
        mChooseNumLayout.fillData(activity);
        mLikeLayout.fillData();
        this.setVisibility(VISIBLE);
        return this;
    }

    public void initRecommendation() {
        mLikeLayout.fillData();
        // Uses the stored title height again, because hasRecommendationData may now be true where
        // it was false during initHeight.
        handlePadding(mTitleHeight);
        mChooseNumLayout.refreshPadding();
    }

    public void show() {
        boolean isMovie = DemandContentHolder.INSTANCE.isMovie;
        // A movie has no episode list, so the panel is shown and its move button is hidden, which
        // leaves the panel open.
        if (isMovie) {
            mChooseNumLayout.setVisibility(GONE);
            showLike();
            mLikeLayout.hideMoveBtn();
        } else {
            mChooseNumLayout.setVisibility(VISIBLE);
            hideLike();
            mLikeLayout.showMoveBtn();
        }
    }

    public TabletContentLayout initHeight(int height) {
        mTitleHeight = height;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // Integer arithmetic runs left to right. Example: a screen width of 1920 and a height
            // of 100 give 1920*17/24 = 1360, then 1360*9/16 = 765, for a total of 865. With no
            // layout params yet, only the title height, the panel title and the padding are
            // updated.
            layoutParams.height = height + ResourceUtils.getScreenWidth() * 17 / 24 * 9 / 16;
        }
        mLikeLayout.initTitleHeight(height);
        handlePadding(height);
        return this;
    }

    public void reset() {
        mTitleHeight = 0;
        mChooseNumLayout.reset();
        mLikeLayout.reset();
        mChooseNumLayout.setVisibility(VISIBLE);
        mLikeLayout.showBigTitle();
        // The layout stays hidden until fillData makes it visible again.
        setVisibility(GONE);
    }

}
