/*
 * Runs a three-step PIN change inside one FrameLayout: step one checks the current PIN with
 * ParentalLockUtil, step two takes a new PIN, and step three asks for it again. One confirm button
 * drives the flow. The step it acts on is read from which step container is visible, so the
 * page-switch helpers must leave exactly one showing. The three PasswordView inputs share
 * listeners that hide warnings and keep the button disabled until an input reports completion. A
 * matching repeat goes to OnPswResultListener, a mismatch slides back to step two, and page
 * changes use four lazily built slide animations.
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

public class ParentalLockChangePswView extends FrameLayout {
    /**
     * Length of each page slide in milliseconds, shared by all four animations.
     */
    private static final long ANIMATION_DURATION = 300;

    private View ll_step_1;
    private View ll_step_2;
    private View ll_step_3;
    private PasswordView pswView1;
    private PasswordView pswView2;
    private PasswordView pswView3;
    private TextView tvConformBtn;
    private TextView tvWarning;
    /**
     * New PIN captured on step two and compared against the step three entry; it is overwritten
     * each time step two is confirmed.
     */
    private String firstPsw;
    private OnBtnClickListener mOnBtnClickListener;
    private OnPswResultListener mOnPswResultListener;
    /**
     * All four animations are built on first use by initAnimation and reused for every later page
     * change.
     */
    private TranslateAnimation nextAnimationNewPage;
    private TranslateAnimation nextAnimationOldPage;
    private TranslateAnimation preAnimationNewPage;
    private TranslateAnimation preAnimationOldPage;


    public ParentalLockChangePswView(Context context) {
        super(context);
        init();
    }

    public ParentalLockChangePswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParentalLockChangePswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The phone or tablet layout is chosen at runtime, so both must define every id looked up
        // below, or findViewById returns null and the calls on those views throw.
        if (BaseApplication.isPhone()) {
            inflate(BaseApplication.appContext, R.layout.view_phone_parental_lock_change_psw, this);
        } else {
            inflate(BaseApplication.appContext, R.layout.view_tablet_parental_lock_change_psw, this);
        }
        ll_step_1 = findViewById(R.id.ll_step_1);
        ll_step_2 = findViewById(R.id.ll_step_2);
        ll_step_3 = findViewById(R.id.ll_step_3);

        pswView1 = findViewById(R.id.psw_view_1);
        pswView2 = findViewById(R.id.psw_view_2);
        pswView3 = findViewById(R.id.psw_view_3);
        tvWarning = findViewById(R.id.tv_warning);
        ImageView iv_cancel_btn = findViewById(R.id.iv_cancel_btn);
        tvConformBtn = findViewById(R.id.tv_conform_btn);
        tvConformBtn.setText(ResourceUtils.getString(R.string.parental_lock_setup_ok));
        tvConformBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is detected from visibility in this order: step one, then step two,
                // otherwise step three, so a state with neither of the first two visible is
                // treated as step three.
                if (ll_step_1.getVisibility() == View.VISIBLE) {
                    // A wrong current PIN keeps the user on step one with an emptied, error-marked
                    // input and a warning.
                    boolean isSuccess = ParentalLockUtil.checkPassword(pswView1.getPassword());
                    if (isSuccess) {
                        turnToSetNewPsw();
                    } else {
                        pswView1.clearPassword();
                        pswView1.pswError(true);
                        showWarningText(ResourceUtils.getString(R.string.parental_lock_alert_pin_passcode_error));
                    }
                } else if (ll_step_2.getVisibility() == View.VISIBLE) {
                    // Nothing is validated here; the button is enabled only by a passwordComplete
                    // callback.
                    firstPsw = pswView2.getPassword();
                    turnToRecheckPsw();
                } else {
                    String secondPsw = pswView3.getPassword();
                    // Example: if step two took 1234, entering 1234 hands 1234 to the result
                    // listener and the view stays on step three, while 1243 shows the mismatch
                    // warning and slides back to step two.
                    if (StringUtils2.isEqual(secondPsw, firstPsw)) {
                        if (mOnPswResultListener != null) {
                            mOnPswResultListener.result(secondPsw);
                        }
                    } else {
                        showWarningText(ResourceUtils.getString(R.string.parental_lock_alert_pin_unmatched));
                        // These error marks are set before returnToNewPsw, which, unlike the
                        // forward steps, does not reset them.
                        pswView2.pswError(true);
                        pswView3.pswError(true);
                        returnToNewPsw();
                    }
                }
            }
        });

        iv_cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onCancelBtnClick();
                }
            }
        });

        // All three inputs behave alike: any edit hides the warning, clears the error marks on
        // every input and disables the button until that input calls passwordComplete; Enter
        // presses are ignored.
        pswView1.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isConformed) {
            }

            @Override
            public void passwordChange(String password) {
                tvWarning.setVisibility(View.GONE);
                pswView1.pswError(false);
                pswView2.pswError(false);
                pswView3.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void passwordComplete() {
                tvConformBtn.setEnabled(true);
            }
        });

        pswView2.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isConformed) {
            }

            @Override
            public void passwordChange(String password) {
                tvWarning.setVisibility(View.GONE);
                pswView1.pswError(false);
                pswView2.pswError(false);
                pswView3.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void passwordComplete() {
                tvConformBtn.setEnabled(true);
            }
        });

        pswView3.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isConformed) {
            }

            @Override
            public void passwordChange(String password) {
                tvWarning.setVisibility(View.GONE);
                pswView1.pswError(false);
                pswView2.pswError(false);
                pswView3.pswError(false);
                tvConformBtn.setEnabled(false);
            }

            @Override
            public void passwordComplete() {
                tvConformBtn.setEnabled(true);
            }
        });
    }

    /**
     * Offsets are fractions of the page's own width. For a 600 px page, nextAnimationNewPage
     * starts 600 px to the right and slides to 0 over 300 ms, while nextAnimationOldPage moves
     * from 0 to 600 px left. The pre pair mirrors both directions.
     */
    private void initAnimation() {
        if (nextAnimationNewPage == null) {
            nextAnimationNewPage = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            nextAnimationNewPage.setDuration(ANIMATION_DURATION);
        }
        if (nextAnimationOldPage == null) {
            nextAnimationOldPage = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            nextAnimationOldPage.setDuration(ANIMATION_DURATION);
        }
        if (preAnimationNewPage == null) {
            preAnimationNewPage = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            preAnimationNewPage.setDuration(ANIMATION_DURATION);
        }
        if (preAnimationOldPage == null) {
            preAnimationOldPage = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            preAnimationOldPage.setDuration(ANIMATION_DURATION);
        }
    }

    /**
     * Forward slide: the leaving page exits left and the arriving page enters from the right.
     * Visibility is switched right after each animation starts, so the click handler's step check
     * sees the new step at once.
     */
    private void nextPage(View oldPage, View newPage) {
        initAnimation();
        oldPage.startAnimation(nextAnimationOldPage);
        oldPage.setVisibility(View.GONE);

        newPage.startAnimation(nextAnimationNewPage);
        newPage.setVisibility(View.VISIBLE);
    }

    /**
     * Backward slide, mirroring nextPage: the leaving page exits right and the arriving page
     * enters from the left.
     */
    private void prePage(View oldPage, View newPage) {
        initAnimation();
        oldPage.startAnimation(preAnimationOldPage);
        oldPage.setVisibility(View.GONE);

        newPage.startAnimation(preAnimationNewPage);
        newPage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns from step three to step two after a mismatch and disables the button until a new PIN
     * is complete. The yellow dot moves to the second position to mark the active step.
     */
    private void returnToNewPsw() {
        prePage(ll_step_3, ll_step_2);
        clearPsw();
        tvConformBtn.setText(ResourceUtils.getString(R.string.login_page_next));
        pswView2.requestFocus();
        findViewById(R.id.dot_one).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        findViewById(R.id.dot_two).setBackground(getResources().getDrawable(R.drawable.dot_yellow, null));
        findViewById(R.id.dot_three).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        tvConformBtn.setEnabled(false);
    }

    /**
     * Moves from step two to step three; firstPsw must already be stored, because clearPsw empties
     * pswView2 here.
     */
    private void turnToRecheckPsw() {
        nextPage(ll_step_2, ll_step_3);
        clearPsw();
        pswView1.pswError(false);
        pswView2.pswError(false);
        pswView3.pswError(false);
        tvConformBtn.setText(ResourceUtils.getString(R.string.parental_lock_setup_set_now));
        pswView3.requestFocus();
        findViewById(R.id.dot_one).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        findViewById(R.id.dot_two).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        findViewById(R.id.dot_three).setBackground(getResources().getDrawable(R.drawable.dot_yellow, null));
        tvConformBtn.setEnabled(false);
    }

    /**
     * Moves from a verified step one to step two, wiping the checked PIN from pswView1; the button
     * label is left as it was.
     */
    private void turnToSetNewPsw() {
        nextPage(ll_step_1, ll_step_2);
        clearPsw();
        pswView2.requestFocus();
        pswView1.pswError(false);
        pswView2.pswError(false);
        pswView3.pswError(false);
        findViewById(R.id.dot_one).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        findViewById(R.id.dot_two).setBackground(getResources().getDrawable(R.drawable.dot_yellow, null));
        findViewById(R.id.dot_three).setBackground(getResources().getDrawable(R.drawable.dot_grey, null));
        tvConformBtn.setEnabled(false);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public void setOnPswResultListener(OnPswResultListener onPswResultListener) {
        mOnPswResultListener = onPswResultListener;
    }

    /**
     * Unlike the check view, this does not mark any input as an error; callers set pswError
     * themselves.
     */
    public void showWarningText(String warning) {
        tvWarning.setText(warning);
        tvWarning.setVisibility(VISIBLE);
    }

    /**
     * Empties all three inputs whatever step is showing; firstPsw is left as it was.
     */
    public void clearPsw() {
        pswView1.clearPassword();
        pswView2.clearPassword();
        pswView3.clearPassword();
    }

    /**
     * The cancel icon forwards to onCancelBtnClick; with no listener set, the tap does nothing.
     */
    public interface OnBtnClickListener {
        void onConformBtnClick(String psw);

        void onCancelBtnClick();
    }

    /**
     * Receives the new PIN once step three matches step two; with no listener, a matching entry
     * has no effect.
     */
    public interface OnPswResultListener {
        void result(String password);
    }
}
