/*
 * Shows two subtitle lines from one inflated layout, a dialog line and a caption line, and lets
 * the player restyle them for the screen mode. Callers set text and caption visibility directly,
 * while changeCaptionPosition, the two weight methods and setScreenModeFullScreen all restyle the
 * same two TextViews. The weight methods cast each view's layout params to
 * LinearLayout.LayoutParams, so both views must sit in a LinearLayout inside the inflated layout.
 */
package com.dratatix.tv.lib.view.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallelio.pad.R;

import unnamed.MultiWindowState;
import unnamed.ResourceUtils;

public class ViuSubtitleView extends FrameLayout {

    private TextView mTvCaption;
    private TextView mTvDialog;

    public ViuSubtitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public ViuSubtitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViuSubtitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.video_subtitle_view, this);
        mTvDialog = findViewById(R.id.subtitle_text);
        mTvCaption = findViewById(R.id.caption_text);
    }

    public void changeCaptionPosition(boolean isFullScreen){
        // Gravity acts on the text inside the caption view: full screen pins it to the bottom
        // centre, otherwise to the top centre.
        int gravity = isFullScreen ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mTvCaption.setGravity(gravity);
    }

    public void changeWeightToDefault() {
        // Only the ratio between weighted siblings matters, so here the dialog line gets 967/60,
        // about 16 times the caption's weight. Calling setLayoutParams again is what makes the
        // view request a new layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCaption.getLayoutParams();
        params.weight = 60;
        mTvCaption.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mTvDialog.getLayoutParams();
        params1.weight = 967;
        mTvDialog.setLayoutParams(params1);
    }

    public void changeWeightToTimeline() {
        // Timeline mode keeps a similar ratio, 850/55, about 15.5 to 1 in favour of the dialog
        // line.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCaption.getLayoutParams();
        params.weight = 55;
        mTvCaption.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mTvDialog.getLayoutParams();
        params1.weight = 850;
        mTvDialog.setLayoutParams(params1);
    }

    public void setCaptionShow(boolean isShow) {
        mTvCaption.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setCaptionText(CharSequence text) {
        mTvCaption.setText(text);
    }

    public void setDialogText(CharSequence text) {
        mTvDialog.setText(text);
    }

    public void setScreenModeFullScreen(boolean isFullScreen) {
        // The 20 dp top and bottom padding applies whenever full screen is requested, even in
        // multi-window mode, unlike the text sizes below.
        if(isFullScreen){
            setPadding(0, ResourceUtils.dpToPx(20), 0, ResourceUtils.dpToPx(20));
        }else {
            setPadding(0, 0, 0, 0);
        }

        // The large text sizes are used only in full screen outside multi-window mode. Every other
        // case falls back to the default sizes.
        if (isFullScreen && ! MultiWindowState.INSTANCE.hasInMultiWindowMode) {
            // Sizes are passed as COMPLEX_UNIT_PX because getDimensionPixelSize already gives
            // pixels. The default unit would scale them a second time.
            mTvDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sub_fullScreen_textSize));
            mTvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(R.dimen.caption_fullScreen_textSize));
        } else {
            mTvDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sub_default_textSize));
            mTvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(R.dimen.caption_default_textSize));
        }
    }
}
