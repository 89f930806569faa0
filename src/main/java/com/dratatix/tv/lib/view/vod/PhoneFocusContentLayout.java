/*
 * Builds the lower part of the phone focus screen from the shared NowPlayingState: a title bar, a
 * list header, an introduction text and a scrollable focus list. fillData copies the state into
 * these views, pads the list so it starts below the title and header, builds the adapter with its
 * ad request, and scrolls to the current item. While the list reports movement, the header and
 * title slide away, and they return when movement stops; isHide records which of these two states
 * is shown. The title bar's introduction button swaps the list for the introduction text and locks
 * vertical scrolling until the text is closed again.
 */
package com.dratatix.tv.lib.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.dratatix.tv.lib.function.adstatic.StaticAdFactory;
import com.dratatix.tv.lib.view.download.VodChooseNumRecyclerView;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.AdRequestIdFactory;
import unnamed.InsetsApplyListener;
import unnamed.ListUtils2;
import unnamed.ProductFocusAdapter;
import unnamed.ProductListAdapter;
import unnamed.ScrollListener;
import unnamed.SharedSingleton;
import unnamed.NowPlayingState;
import unnamed.r8a;
import unnamed.ValueUtils;

/**
 * Focus 手机端下面部分
 * 包括 focus 换集 和 导航栏
 */
public class PhoneFocusContentLayout extends FrameLayout {
    private VodChooseNumRecyclerView mContentList;
    private ViewGroup mListTitleLayout;
    private TextView mTvListTitle;
    private PhoneFocusTitleLayout mTitleLayout;
    private ViewGroup mLayoutIntroduction;
    private TextView mTvIntroduction;
    private ViewGroup mLayoutList;

    /**
     * Taken from NowPlayingState on each fillContentList. scrollToCurrentPosition reads both
     * fields, including when it runs later from the ad-loaded callback.
     */
    private List<FocusPageInfo.Data.Grid.ProductFocus> mDataList;
    private int mId;

    /**
     * True while the header and title are slid out of view. Only a change of state starts an
     * animation, so repeated movement events do not restart it. showIntroduction and reset set it
     * back to false.
     */
    private boolean isHide = false;


    public PhoneFocusContentLayout(Context context) {
        super(context);
        init();
    }

    public PhoneFocusContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneFocusContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_focus_content, this);

        mContentList = findViewById(R.id.grid_list);
        applyInsetsThroughGlobalLayout(mContentList);
        mListTitleLayout = findViewById(R.id.layout_list_title);
        mTvListTitle = findViewById(R.id.tv_list_title);
        mTitleLayout = findViewById(R.id.title_layout);
        mLayoutIntroduction = findViewById(R.id.layout_introduction);
        applyInsetsThroughGlobalLayout(mLayoutIntroduction);
        mTvIntroduction = findViewById(R.id.tv_introduction);
        mLayoutList = findViewById(R.id.layout_list);
        initListener();
    }

    private void initListener() {
        mTitleLayout.setOnIntroductionListener(new PhoneFocusTitleLayout.OnIntroductionListener() {
            @Override
            public void onShow() {
                // Locking scroll while the introduction covers the list keeps list movement from
                // sliding the title away underneath it.
                mContentList.setCanScrollVerticallyEnable(false);
                showIntroduction();
            }

            @Override
            public void onHide() {
                mContentList.setCanScrollVerticallyEnable(true);
                hideIntroduction();
            }
        });
        mContentList.setOnMoveOrientationChangedListener(new VodChooseNumRecyclerView.OnMoveOrientationChangedListener() {
            @Override
            public void onMoveOrientationChanged(boolean isMove) {
                // Acts only on a change: a second isMove=true while already hidden, or false while
                // already shown, does nothing.
                if (isMove && !isHide) {
                    isHide = true;
                    hideTitle();
                } else if (!isMove && isHide) {
                    isHide = false;
                    showTitle();
                }
            }
        });

    }

    /**
     * Call this after NowPlayingState is filled. The title is filled first so that handlePadding
     * measures it with its current text and logo.
     */
    public void fillData() {
        fillFocusTitle();
        mTvListTitle.setText(NowPlayingState.INSTANCE.gridName);
        mTvIntroduction.setText(NowPlayingState.INSTANCE.popupContentText);
        handlePadding();
        fillContentList();
    }

    private void fillFocusTitle() {
        mTitleLayout
                .reset()
                .setCpLogo(NowPlayingState.INSTANCE.cpLogoUrl)
                .setTitle(NowPlayingState.INSTANCE.name)
                .show();
    }

    /**
     * 在全局布局时处理 insets
     */
    private void applyInsetsThroughGlobalLayout(ViewGroup v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new InsetsApplyListener(v));
        r8a.d.m(v, new ScrollListener(0));
    }

    /**
     * The header's padding is cleared first so that its measured height is its own content only.
     * measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural height.
     */
    private void handlePadding() {
        mListTitleLayout.setPadding(0, 0, 0, 0);
        mListTitleLayout.measure(0, 0);
        int mListTitleHeight = mListTitleLayout.getMeasuredHeight();
        mTitleLayout.measure(0, 0);
        int mTitleLayoutHeight = mTitleLayout.getMeasuredHeight();
        // Example: a title of 56 px and a header of 40 px give the header a top padding of 56 and
        // the list a top padding of 96, so the list's first row starts below both.
        mListTitleLayout.setPadding(0, mTitleLayoutHeight, 0, 0);
        mContentList.setPadding(0, mListTitleHeight + mTitleLayoutHeight, 0, 0);
    }

    private void fillContentList() {

        mDataList = NowPlayingState.INSTANCE.productFocusList;
        mId = NowPlayingState.INSTANCE.productFocusId;

        // With no items, the method returns before the list is made visible or given an adapter,
        // so any earlier adapter stays in place.
        if (ListUtils2.isEmpty(mDataList)) {
            return;
        }
        mContentList.setVisibility(VISIBLE);
        // Cleared before scrolling, because scrollToCurrentPosition sets it only when the current
        // item has a previous item.
        SharedSingleton.INSTANCE.id = -1;
        ProductFocusAdapter adapter = new ProductFocusAdapter(mDataList, mId);

        // A loaded ad changes the list's layout, so the scroll to the current item is repeated.
        adapter.adLoadedListener = new ProductListAdapter.AdLoadedListener() {
            @Override
            public void onAdLoaded() {
                scrollToCurrentPosition();
            }
        };

        int seriesId = NowPlayingState.INSTANCE.seriesId;
        int productId = NowPlayingState.INSTANCE.productId;
        // The same request id is stored on the adapter and passed with the ad request, along with
        // the current series and product ids.
        adapter.adRequestId = AdRequestIdFactory.create();
        StaticAdFactory.getAdView(adapter.adContainer, "AD_DEMAND", adapter.adRequestId, seriesId, productId);
        mContentList.setAdapter(adapter);
        scrollToCurrentPosition();
    }

    /**
     * Finds the first item whose product_focus_id, converted to an int, equals mId, and scrolls it
     * to the top. It does nothing when the list is empty, when mId is -1 or when no item matches.
     * Example: ids "11", "12", "13" with mId 12 give index 1; the shared id becomes 11 and
     * scrollToTop(1) runs.
     */
    public void scrollToCurrentPosition() {
        if (ListUtils2.isEmpty(mDataList)) {
            return;
        }
        if (mId == -1) {
            return;
        }
        if (!ListUtils2.isNotEmpty(mDataList)) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mId == ValueUtils.toInt(mDataList.get(i).product_focus_id)) {
                final int chooseNum = i;
                if (i > 0) {
                    if (mDataList.get(i - 1) != null) {
                        SharedSingleton.INSTANCE.id = ValueUtils.toInt(mDataList.get(i - 1).product_focus_id);
                    }
                }
                // Posting defers the scroll until the list has processed the adapter that was just
                // set.
                mContentList.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentList.scrollToTop(chooseNum);
                    }
                });
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this layout, so it does not pass
        // through to views behind it.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops every ancestor from intercepting this gesture, so scrolls inside this layout stay
        // here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void reset() {
        mContentList.reset();
        mTitleLayout.reset();
        // Cleared without animating, so the next movement event starts the hide animation again.
        isHide = false;
    }

    public void setBackColor(int color) {
        mTitleLayout.setDemandColorBg(color);
        mListTitleLayout.setBackgroundColor(color);
    }

    /**
     * 剧情简介展示
     */
    public void showIntroduction() {
        // If the header is slid away, it is brought back first so that the title is visible above
        // the introduction.
        if (isHide) {
            isHide = false;
            showTitle();
        }
        mLayoutIntroduction.setVisibility(VISIBLE);
        mLayoutList.setVisibility(GONE);
    }

    /**
     * 剧情简介隐藏
     */
    public void hideIntroduction() {
        mLayoutIntroduction.setVisibility(GONE);
        mLayoutList.setVisibility(VISIBLE);
    }

    /**
     * Slides the header up by its own height over 500 ms. There is no fill-after, so the header
     * becomes GONE at the end of the animation instead of returning to its place.
     */
    private void hideTitle() {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mListTitleLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mListTitleLayout.startAnimation(translateAnimation);
        if (mTitleLayout != null) {
            mTitleLayout.hideTitleWithAnimation();
        }
    }

    private void showTitle() {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        mListTitleLayout.startAnimation(translateAnimation);
        // Visibility is set right away because hideTitle left the header GONE. The animation
        // starts one header height up and moves to the header's resting place.
        mListTitleLayout.setVisibility(VISIBLE);
        if (mTitleLayout != null) {
            mTitleLayout.showTitleWithAnimation();
        }
    }
}
