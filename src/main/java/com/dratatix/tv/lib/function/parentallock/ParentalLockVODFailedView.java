/*
 * Black overlay shown over a video when parental lock blocks it. A tap on the button, or anywhere
 * on the overlay, opens the unlock page through ParentalLockVODHelper, but only when the current
 * activity is a BaseActivity. show picks the texts for full-screen or inline playback, and the
 * scale methods enlarge the content for full screen.
 */
package com.dratatix.tv.lib.function.parentallock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class ParentalLockVODFailedView extends FrameLayout {

    /**
     * inflate with this as the root returns this view itself, so scaling mLayout scales the whole
     * overlay.
     */
    private View mLayout;

    private TextView btnUnlock;
    private TextView tvContent;

    public ParentalLockVODFailedView(Context context) {
        super(context);
        init();
    }

    public ParentalLockVODFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParentalLockVODFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLayout = inflate(BaseApplication.appContext, R.layout.view_parental_lock_demand_failed, this);
        btnUnlock = findViewById(R.id.btn_unlock);
        tvContent = findViewById(R.id.tv_content);

        btnUnlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUnlockActivity();
            }
        });

        // The whole overlay is clickable too, so taps outside the button also lead to unlock
        // instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUnlockActivity();
            }
        });

        setBackgroundColor(ResourceUtils.getColor(R.color.viu_black));
    }

    public void changeToDefaultScreen() {
        mLayout.setScaleX(1);
        mLayout.setScaleY(1);
    }

    public void changeToFullScreen() {
        // Scales by 1.2 about the view's pivot, which defaults to its centre.
        mLayout.setScaleX(1.2f);
        mLayout.setScaleY(1.2f);
    }

    private void goToUnlockActivity() {
        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        // With a null or non-BaseActivity current activity, the tap does nothing.
        if (activity != null && activity instanceof BaseActivity) {
            ParentalLockVODHelper.goToUnlockPageFromVODPage(((BaseActivity) activity), ParentalLockVODHelper.REASON_VOD_CLICK);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(boolean isFullScreen) {
        setVisibility(VISIBLE);

        // In full screen the overlay asks the user to unlock; inline it shows the advisory text
        // and a continue button.
        tvContent.setText(isFullScreen ? R.string.parental_lock_unlock_in_video_content : R.string.parental_lock_player_advisory_message);
        btnUnlock.setText(isFullScreen ? R.string.parental_lock_unlock : R.string.Continue);
    }
}
