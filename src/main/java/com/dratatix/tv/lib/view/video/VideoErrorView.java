/*
 * Full-screen error overlay that starts hidden, fades in on request and offers a retry button and
 * a back button. Each button acts only once a listener is set. It first hides the overlay and then
 * forwards the click, so the listener already sees it gone. Showing and hiding also set the static
 * GestureView.closeChange flag: true while visible, false after dismissal. Callers should
 * therefore go through showWithAnimation and dismiss rather than setVisibility.
 */
package com.dratatix.tv.lib.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;

/**
 * on error view
 */
public class VideoErrorView extends FrameLayout {
    /**
     * Null until setOnErrorClickListener is called; while null, both buttons do nothing at all,
     * not even dismiss the overlay.
     */
    private OnErrorClickListener mOnErrorClickListener;

    public VideoErrorView(Context context) {
        super(context);
        initView();
    }

    public VideoErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public interface OnErrorClickListener {
        void onRetryClick();
        void onBackBtnClick();
    }

    private void initView() {
        View view = ResourceUtils.inflate(R.layout.video_error_view);

        view.findViewById(R.id.btn_retry_play).setOnClickListener(v -> {
            if (mOnErrorClickListener != null) {
                dismiss();
                mOnErrorClickListener.onRetryClick();
            }
        });

        view.findViewById(R.id.error_back_btn).setOnClickListener(v -> {
            onBackClick(v);
        });

        // The view is added before its layout params are read, because addView supplies the
        // FrameLayout params the cast relies on; those params are then widened in place to fill
        // this layout.
        addView(view);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Starts gone, and dismiss returns early on a view that is not visible, so closeChange is
        // not written until the overlay has been shown once.
        setVisibility(View.GONE);
    }

    private void onBackClick(View v) {
        if (mOnErrorClickListener != null) {
            dismiss();
            mOnErrorClickListener.onBackBtnClick();
        }
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        mOnErrorClickListener = onErrorClickListener;
    }

    public void showWithAnimation() {
        // Already visible means no second 500 ms fade and no repeated flag write.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
        GestureView.closeChange = true;
    }

    public void dismiss() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        setVisibility(View.GONE);
        GestureView.closeChange = false;
    }
}
