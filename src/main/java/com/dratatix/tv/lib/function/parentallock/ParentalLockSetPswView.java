/*
 * Runs a two-step PIN setup inside one view. The user enters a PIN on the first page and taps the
 * confirm button to slide to the second page. They then enter the PIN again and tap confirm to
 * compare the two entries. Each PasswordView reports completion, which stores its PIN in firstPsw
 * or secondPsw and enables the button, and any edit disables the button again. A match goes to the
 * OnPswResultListener; a mismatch flags both fields, shows a warning and slides back to a cleared
 * first page. The active step is read from ll_step_1's visibility, so the page animations and that
 * visibility must stay in step.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class ParentalLockSetPswView extends FrameLayout {

    /**
     * Receives the cancel tap; when null, the cancel button does nothing.
     */
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Receives the matched PIN; when null, a successful confirmation is silently dropped.
     */
    private OnPswResultListener mOnPswResultListener;

    /**
     * The two page containers; the confirm handler treats ll_step_1 being VISIBLE as being on step
     * one.
     */
    private View ll_step_1, ll_step_2;
    private PasswordView pswView1, pswView2;
    private TextView tvConformBtn;
    private TextView tvWarning;

    /**
     * Written only when a PasswordView reports completion; clearPsw empties the input views but
     * leaves these strings holding their last values.
     */
    private String firstPsw, secondPsw;
    /**
     * Milliseconds, shared by all four slide animations.
     */
    private static final long ANIMATION_DURATION = 300;
    /**
     * Created lazily once and reused. The next animations move the new page in from the right and
     * the old page out to the left; the pre animations do the reverse.
     */
    private TranslateAnimation nextAnimationNewPage, nextAnimationOldPage,
            preAnimationNewPage, preAnimationOldPage;

    public ParentalLockSetPswView(Context context) {
        super(context);
        init();
    }

    public ParentalLockSetPswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParentalLockSetPswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Picks the phone or tablet layout and inflates it with the application context, then wires
     * the listeners. Each id looked up here must exist in both layouts, or a null view makes the
     * listener setup throw.
     */
    private void init() {
        if (BaseApplication.isPhone()) {
            inflate(BaseApplication.appContext, R.layout.view_phone_parental_lock_set_psw, this);
        } else {
            inflate(BaseApplication.appContext, R.layout.view_tablet_parental_lock_set_psw, this);
        }
        ll_step_1 = findViewById(R.id.ll_step_1);
        ll_step_2 = findViewById(R.id.ll_step_2);
        pswView1 = findViewById(R.id.psw_view_1);
        pswView2 = findViewById(R.id.psw_view_2);
        tvWarning = findViewById(R.id.tv_warning);
        ImageView cancelBtn = findViewById(R.id.iv_cancel_btn);
        tvConformBtn = findViewById(R.id.tv_conform_btn);

        // Initial label only; turnToStep1 and turnToStep2 later replace it with the next and
        // set-now strings.
        tvConformBtn.setText(ResourceUtils.getString(R.string.parental_lock_setup_ok));
        tvConformBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // On step one, confirm just advances; the PIN itself was already saved in firstPsw
                // by passwordComplete.
                if (ll_step_1.getVisibility() == VISIBLE) {
                    turnToStep2();
                } else {
                    // Compares the two captured PINs, so for example 1234 followed by 1243 takes
                    // the mismatch branch.
                    boolean passwordSame = StringUtils2.isEqual(secondPsw, firstPsw);
                    if (!passwordSame) {
                        pswView2.pswError(true);
                        showWarningText(ResourceUtils.getString(R.string.parental_lock_alert_pin_unmatched));
                        // Order matters: turnToStep1 does not reset pswView1's error state, so
                        // flagging it after the switch keeps the error on the page being returned
                        // to. The warning stays until the next keystroke hides it.
                        clearPsw();
                        turnToStep1();
                        pswView1.pswError(true);
                    } else {
                        if (mOnPswResultListener != null) {
                            mOnPswResultListener.result(firstPsw);
                        }
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onCancelBtnClick();
                }
            }
        });

        pswView1.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
                // Any edit hides the warning, clears the error mark and disables confirm, so
                // confirm waits for the next completion.
                tvWarning.setVisibility(GONE);
                pswView1.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void keyEnterPress(String password, boolean isCorrectPassword) {

            }

            @Override
            public void passwordComplete() {
                // Saves the finished PIN for the comparison in the confirm handler and re-enables
                // confirm.
                firstPsw = pswView1.getPassword();
                tvConformBtn.setEnabled(true);
            }
        });
        pswView2.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password) {
                // Mirrors the first field's listener for the repeat entry.
                tvWarning.setVisibility(GONE);
                pswView2.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void keyEnterPress(String password, boolean isCorrectPassword) {

            }

            @Override
            public void passwordComplete() {
                secondPsw = pswView2.getPassword();
                tvConformBtn.setEnabled(true);
            }
        });
    }

    /**
     * Builds each animation only on first use. With RELATIVE_TO_SELF, 1.0f is one width of the
     * animated view, so going from 1.0f to 0.0f slides a page in from one full width to the right.
     * The Y values stay at 0, so movement is horizontal only.
     */
    private void initAnimation() {
        if (nextAnimationNewPage == null) {
            //1 代表相対座標
            nextAnimationNewPage = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            nextAnimationNewPage.setDuration(ANIMATION_DURATION);
        }

        if (nextAnimationOldPage == null) {
            nextAnimationOldPage = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            nextAnimationOldPage.setDuration(ANIMATION_DURATION);
        }

        if (preAnimationNewPage == null) {
            preAnimationNewPage = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            preAnimationNewPage.setDuration(ANIMATION_DURATION);
        }

        if (preAnimationOldPage == null) {
            preAnimationOldPage = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            preAnimationOldPage.setDuration(ANIMATION_DURATION);
        }
    }

    /**
     * Slides oldPage out to the left and newPage in from the right over 300 ms. oldPage becomes
     * GONE and newPage VISIBLE only when each animation ends. Because the animation objects are
     * shared, the listeners are reattached on every call so they act on the pages of the latest
     * call.
     */
    private void nextPage(final View oldPage, final View newPage) {
        initAnimation();

        oldPage.startAnimation(nextAnimationOldPage);
        nextAnimationOldPage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oldPage.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        newPage.startAnimation(nextAnimationNewPage);
        nextAnimationNewPage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newPage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Reverse slide: oldPage leaves to the right and newPage enters from the left. Unlike
     * nextPage, newPage is made VISIBLE before its animation starts, and the end callback sets
     * VISIBLE again.
     */
    private void prePage(final View oldPage, final View newPage) {
        initAnimation();

        oldPage.startAnimation(preAnimationOldPage);
        preAnimationOldPage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oldPage.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        newPage.setVisibility(VISIBLE);
        newPage.startAnimation(preAnimationNewPage);
        preAnimationNewPage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newPage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns to the first page, relabels confirm as next and moves focus to the first field. It
     * also swaps the step dots and disables confirm until a new PIN completes.
     */
    private void turnToStep1() {
        prePage(ll_step_2, ll_step_1);

        clearPsw();
        tvConformBtn.setText(ResourceUtils.getString(R.string.login_page_next));
        pswView1.requestFocus();
        findViewById(R.id.dot_one).setBackground(getResources().getDrawable(R.drawable.dot_yellow, null));
        findViewById(R.id.dot_two).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));

        tvConformBtn.setEnabled(false);
    }

    /**
     * Advances to the second page. It resets the second field's error mark so an earlier mismatch
     * is not shown there, and disables confirm until the repeat PIN completes.
     */
    private void turnToStep2() {
        nextPage(ll_step_1, ll_step_2);

        // Both fields are cleared, including the first, whose PIN now survives only in firstPsw.
        clearPsw();
        pswView2.pswError(false);
        tvConformBtn.setText(ResourceUtils.getString(R.string.parental_lock_setup_set_now));
        pswView2.requestFocus();
        findViewById(R.id.dot_one).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        findViewById(R.id.dot_two).setBackground(getResources().getDrawable(R.drawable.dot_yellow, null));

        tvConformBtn.setEnabled(false);
    }

    /**
     * Public so a host can reset the entry; it changes neither the page nor the button state.
     */
    public void clearPsw() {
        pswView1.clearPassword();
        pswView2.clearPassword();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public void setOnPswResultListener(OnPswResultListener onPswResultListener) {
        mOnPswResultListener = onPswResultListener;
    }


    public interface OnBtnClickListener {
        void onCancelBtnClick();

        void onConformBtnClick(String psw);
    }

    public interface OnPswResultListener {
        void result(String psw);
    }

    /**
     * The text stays shown until the next edit in either field hides it.
     */
    public void showWarningText(String text) {
        tvWarning.setText(text);
        tvWarning.setVisibility(VISIBLE);
    }
}
