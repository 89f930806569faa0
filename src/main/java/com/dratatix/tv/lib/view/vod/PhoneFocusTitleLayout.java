/*
 * Shows the phone focus title bar: a background, the title text, an optional content-provider logo
 * and an introduction toggle button. The owner chains reset, setCpLogo and setTitle, then calls
 * show to reveal the bar and fix its height to its measured size. Each tap on the toggle flips
 * isIntroductionShow, swaps the icon and logo, tells the registered OnIntroductionListener and
 * logs a tracking event. hideTitleWithAnimation and showTitleWithAnimation fade the button row and
 * shift the title and background by padding pixels; the shifts keep their end position through
 * fill-after.
 */
package com.dratatix.tv.lib.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;

public class PhoneFocusTitleLayout extends FrameLayout {

    private View mBg;
    private ViewGroup mTitleLayout;
    private ViewGroup mBtnLayout;
    private TextView mTvTitle;
    private ImageView mIvCpLogo;
    private ImageView mIvIntroduction;

    /**
     * Set back to false by reset; otherwise it flips after each tap on the introduction button.
     */
    private boolean isIntroductionShow = false;
    private OnIntroductionListener mOnIntroductionListener;

    //title 滑动了多少
    private int padding = ResourceUtils.dpToPx(10);

    public PhoneFocusTitleLayout(Context context) {
        super(context);
        init();
    }

    public PhoneFocusTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneFocusTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_focus_title, this);

        mBg = findViewById(R.id.bg);
        mTitleLayout = findViewById(R.id.title_layout);
        mBtnLayout = findViewById(R.id.title_btn);
        mTvTitle = findViewById(R.id.tv_title);
        mIvCpLogo = findViewById(R.id.iv_cp_logo);
        mIvIntroduction = findViewById(R.id.iv_introduction);

        initListener();
        reset();
    }

    private void initListener() {
        mIvIntroduction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified before the flag flips, so a tap while the introduction
                // is shown sends onHide and a tap while it is hidden sends onShow.
                if (isIntroductionShow) {
                    hideIntroduction();
                    if (mOnIntroductionListener != null) {
                        mOnIntroductionListener.onHide();
                    }
                } else {
                    showIntroduction();
                    if (mOnIntroductionListener != null) {
                        mOnIntroductionListener.onShow();
                    }
                }
                isIntroductionShow = !isIntroductionShow;
                TrackingDimensions2.createEventFacade().event_videoClickInfo(Screen.VIDEO_PLAYER);
            }
        });
        // Registering a click listener makes the bar clickable, so taps on it are consumed here
        // rather than reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public PhoneFocusTitleLayout setCpLogo(String cpLogo) {
        // A null or empty logo returns without touching the image view, and reset does not clear
        // the image, so an earlier logo image stays loaded.
        if (StringUtils2.isEmpty(cpLogo)) {
            return this;
        }
        ImageLoader.load(mIvCpLogo, cpLogo);
        return this;
    }

    public PhoneFocusTitleLayout setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Returns this for chaining. The bar starts GONE and appears only after show.
     */
    public PhoneFocusTitleLayout reset() {
        setVisibility(GONE);
        // The background's and title's fill-after slides would otherwise keep them shifted up across a reset.
        mBg.clearAnimation();
        mTitleLayout.clearAnimation();
        mIvIntroduction.setImageResource(R.drawable.viu_info);
        isIntroductionShow = false;

        mTvTitle.setVisibility(VISIBLE);
        mTitleLayout.setVisibility(VISIBLE);
        mBtnLayout.setVisibility(VISIBLE);
        // The logo stays hidden by default. It is shown only while the introduction is open, or in
        // show on devices where the introduction button is hidden.
        mIvCpLogo.setVisibility(GONE);
        mIvIntroduction.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 展示
     */
    public void show() {
        setVisibility(VISIBLE);
        // UNSPECIFIED specs give the bar's natural height. The background and the bar's own layout
        // params are then fixed to that height, so the bar must already have layout params.
        measure(0, 0);
        mBg.getLayoutParams().height = getMeasuredHeight();
        getLayoutParams().height = getMeasuredHeight();

        // On these devices, the content-provider logo takes the place of the introduction button.
        if (DeviceUtils.shouldHideIntroduction()) {
            mIvIntroduction.setVisibility(GONE);
            mIvCpLogo.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏
     */
    public void hideTitleWithAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the button row's space, so the rest of the bar does not move.
                // Without this, the fade would end with the row shown again, because the alpha
                // animation has no fill-after.
                mBtnLayout.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBtnLayout.startAnimation(alphaAnimation);

        // Moves the title up by padding pixels (10 dp) and, with fill-after, holds it there until
        // showTitleWithAnimation or reset.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -padding);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mTitleLayout.startAnimation(translateAnimation);

        Animation bgTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -padding);
        bgTranslateAnimation.setDuration(500);
        bgTranslateAnimation.setFillAfter(true);
        mBg.startAnimation(bgTranslateAnimation);


    }

    public void showTitleWithAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        mBtnLayout.startAnimation(alphaAnimation);
        // Set after the fade starts, because hideTitleWithAnimation left the row INVISIBLE.
        mBtnLayout.setVisibility(VISIBLE);

        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, -padding,
                Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mTitleLayout.startAnimation(translateAnimation);

        // The end value is RELATIVE_TO_SELF 0, which is an offset of 0 as in the title's
        // animation. Both therefore return to their resting place.
        Animation bgTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, -padding,
                Animation.RELATIVE_TO_SELF, 0);
        bgTranslateAnimation.setDuration(500);
        bgTranslateAnimation.setFillAfter(true);
        mBg.startAnimation(bgTranslateAnimation);
    }

    public void showTitle() {
        mTitleLayout.setVisibility(VISIBLE);
        mBtnLayout.setVisibility(VISIBLE);
        mTvTitle.setVisibility(VISIBLE);
    }

    public void setDemandColorBg(int color) {
        mBg.setBackgroundColor(color);
    }

    /**
     * During the introduction the logo is shown and the button shows the close icon.
     * hideIntroduction restores the info icon and hides the logo.
     */
    private void showIntroduction() {
        mIvCpLogo.setVisibility(VISIBLE);
        mIvIntroduction.setImageResource(R.drawable.demand_close);
    }

    private void hideIntroduction() {
        mIvCpLogo.setVisibility(GONE);
        mIvIntroduction.setImageResource(R.drawable.viu_info);
    }


    public void setOnIntroductionListener(OnIntroductionListener onIntroductionListener) {
        mOnIntroductionListener = onIntroductionListener;
    }

    public interface OnIntroductionListener {
        void onShow();

        void onHide();
    }
}
