/*
 * A collapsible recommendation panel made of a clickable title bar, a shadow, a move arrow and a
 * YouMayLikeContent. fillData loads the content and then shows or hides the whole panel depending
 * on whether DemandContentHolder has recommendation data. showLikeContent and hideLikeContent
 * switch between the expanded and collapsed looks and keep isShow in step with them. The animated
 * variants slide the panel by its own height over 500 ms and apply the final look when the slide
 * ends. On a tablet layout, expanding anchors the panel below title_layout in a RelativeLayout
 * parent and stretches the inner layout, and collapsing removes that anchor.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gallelio.pad.R;

import unnamed.AnimationListenerAdapter;
import unnamed.ThemeColors;
import unnamed.DemandContentHolder;
import unnamed.DeviceUtils;
import unnamed.BaseApplication;

public class YouMayLikeLayout extends FrameLayout {
    private ViewGroup mLayoutLike;
    private View mVShadow;
    private YouMayLikeContent mLikeContent;
    private ImageView mIvMove;
    private View mLikeTitle;

    private boolean isShow = false;
    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so calling showBigTitle before
     * initTitleHeight gives the same height as showSmallTitle.
     */
    private int mTitleHeight = -2;

    private OnTitleClickListener mOnTitleClickListener;

    public YouMayLikeLayout(Context context) {
        super(context);
        init();
    }

    public YouMayLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouMayLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Slides from the current position down by one full panel height; the collapsed look is
     * applied only when the slide ends, so the content stays drawn while it moves and isShow stays
     * true until then.
     */
    private Animation getHideAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideLikeContent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    /**
     * Slides up into place from one panel height below, then applies the expanded look and passes
     * the end event to the caller's listener, which must not be null.
     */
    private Animation getShowAnimation(Animation.AnimationListener animationListener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                showLikeContent();
                animationListener.onAnimationEnd(animation);
            }
        });
        return animation;
    }

    private void init() {
        int layout = DeviceUtils.isPad() ? R.layout.layout_you_may_like_pad : R.layout.layout_you_may_like;
        LayoutInflater.from(getContext()).inflate(layout, this);
        mLayoutLike = findViewById(R.id.layout_like);
        mVShadow = findViewById(R.id.v_shadow);
        mLikeTitle = findViewById(R.id.like_title);
        mLikeContent = findViewById(R.id.like_content);
        mIvMove = findViewById(R.id.iv_move);
        mLikeTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title clicks are ignored until a listener is set, and hideMoveBtn makes the
                // title unclickable.
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitleClick();
                }
            }
        });

        if (DeviceUtils.isPad()) {
            int themeColor = ThemeColors.getBackgroundColor();
            // Darkens the theme background by scaling each RGB channel to 60% while keeping alpha;
            // for example (255, 101, 10) becomes (153, 60, 6), because the int cast truncates 60.6
            // to 60.
            int color = Color.argb(Color.alpha(themeColor), (int) (Color.red(themeColor) * 0.6f), (int) (Color.green(themeColor) * 0.6f), (int) (Color.blue(themeColor) * 0.6f));
            mLikeTitle.setBackgroundColor(color);
            mLikeContent.setBackgroundColor(color);
        }
    }

    public void fillData() {
        mLikeContent.fillData();
        // The content is filled before this check, so its list is current whichever branch runs.
        if (DemandContentHolder.INSTANCE.hasRecommendationData()) {
            setVisibility(VISIBLE);
            mLikeContent.setDataMode(YouMayLikeContent.ONLY_SERIES_DATA);
            return;
        }
        setVisibility(GONE);
        mLikeContent.setDataMode(YouMayLikeContent.NO_DATA);
    }

    public int getTitleHeight() {
        // A 0 spec is MeasureSpec.UNSPECIFIED, so the title reports its natural height without
        // limits from the parent.
        mLikeTitle.measure(0, 0);
        int measuredHeight = mLikeTitle.getMeasuredHeight();
        int metric = BaseApplication.getScreenSize()[1];
        return measuredHeight;
    }

    public void hideLikeContent() {
        mVShadow.setVisibility(VISIBLE);
        mLikeContent.setVisibility(GONE);
        mIvMove.setImageResource(R.drawable.move_up);
        isShow = false;

        if (DeviceUtils.isTabletLayout()) {
            ViewGroup.LayoutParams originPram = getLayoutParams();
            if (originPram instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) originPram;
                // Setting the anchor to 0 and then removing the rule both clear the BELOW anchor
                // added by showLikeContent.
                params.addRule(RelativeLayout.BELOW, 0);
                params.removeRule(RelativeLayout.BELOW);
                // The inner height goes back to WRAP_CONTENT only when the parent uses
                // RelativeLayout params.
                mLayoutLike.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public void hideMoveBtn() {
        mIvMove.setVisibility(GONE);
        mLikeTitle.setClickable(false);
    }

    public void hideWithAnimation() {
        startAnimation(getHideAnimation());
    }

    public void initTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
    }

    public boolean isShow() {
        return isShow;
    }

    public void reset() {
        // Collapses first, so the tablet anchor and inner height are reset before the panel is
        // hidden and its content cleared.
        hideLikeContent();
        mLikeContent.reset();
        setVisibility(GONE);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        mOnTitleClickListener = onTitleClickListener;
    }

    public void setShow(boolean show) {
        // Changes only the flag; no views are updated.
        isShow = show;
    }

    public void showBigTitle() {
        // Uses the height stored by initTitleHeight, which is WRAP_CONTENT until that method is
        // called.
        mLikeTitle.getLayoutParams().height = mTitleHeight;
    }

    public void showLikeContent() {
        mVShadow.setVisibility(GONE);
        mLikeContent.setVisibility(VISIBLE);
        mIvMove.setImageResource(R.drawable.move_down);
        isShow = true;
        if (DeviceUtils.isTabletLayout()) {
            ViewGroup.LayoutParams originPram = getLayoutParams();
            if (originPram instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) originPram;
                params.addRule(RelativeLayout.BELOW, R.id.title_layout);
            }
            mLayoutLike.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void showMoveBtn() {
        mIvMove.setVisibility(VISIBLE);
        mLikeTitle.setClickable(true);
    }

    public void showSmallTitle() {
        mLikeTitle.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void showWithAnimation(Animation.AnimationListener animationListener) {
        // The expanded look is applied before the slide starts, so the content is drawn as it
        // moves in; the arrow icon changes only when showLikeContent runs at the end.
        mVShadow.setVisibility(GONE);
        mLikeContent.setVisibility(VISIBLE);
        isShow = true;
        if (DeviceUtils.isTabletLayout()) {
            ViewGroup.LayoutParams originPram = getLayoutParams();
            if (originPram instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) originPram;
                params.addRule(RelativeLayout.BELOW, R.id.title_layout);
            }
            mLayoutLike.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        startAnimation(getShowAnimation(animationListener));
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }
}
