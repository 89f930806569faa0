/*
 * Buffering watchdog driven by delayed messages on a weakly held handler. startTimeoutCalculate
 * posts TIME_OUT after a buffer timeout chosen by whether the current source is an ad, and
 * stopTimeoutCalculate cancels it and hides the view. On timeout, an ad source records an AD001
 * tracking error and notifies the listener. Any other source records VOD001, fades the view in for
 * DELAY_TIME, fades it out, then re-arms the timer. isCalculatingOrShowing gates each step, so the
 * content cycle repeats until stop is called.
 */
package com.dratatix.tv.lib.view.video;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.Locale;

import unnamed.MessageHandler;
import unnamed.AdInfoManager;
import unnamed.ResourceUtils;
import unnamed.AdConfig2;
import unnamed.TrackingDimensions2;

public class VideoTimeOutView extends FrameLayout implements MessageHandler {
    /**
     * Set on arming; cleared by stop, by an ad timeout and just before re-arming after a fade-out.
     * While true it blocks double arming, and while false show and dismiss do nothing.
     */
    private boolean isCalculatingOrShowing;

    private OnAdTimeOutListener mOnAdTimeOutListener;

    /**
     * Milliseconds the timeout view stays visible before HIDE_VIEW fades it out.
     */
    private final int DELAY_TIME = 3000;
    private final int HIDE_VIEW = 1;
    private final int TIME_OUT = 2;

    /**
     * Source id given to AdInfoManager.isAd; set it before startTimeoutCalculate, since the delay
     * is chosen at arming time, while timeOut checks it again when the message fires.
     */
    private int currentSource;
    /**
     * Field initializers run before the constructor bodies, so the handler exists before initView;
     * messages come back through handleMessage.
     */
    private MessageHandler.WeakMessageHandler myHandler = new MessageHandler.WeakMessageHandler(this);


    public interface OnAdTimeOutListener {
        void onAdTimeOut();
    }

    public VideoTimeOutView(Context context) {
        super(context);
        initView();
    }

    public VideoTimeOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTimeOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public void setCurrentSource(int source) {
        this.currentSource = source;
    }


    public void startTimeoutCalculate() {
        if (isCalculatingOrShowing) {
            return;
        }

        isCalculatingOrShowing = true;
        // The delay comes from AdConfig2.getBufferTimeOut, asked for the ad or the content value.
        myHandler.sendEmptyMessageDelayed(TIME_OUT, AdConfig2.INSTANCE.getBufferTimeOut(
                AdInfoManager.INSTANCE.isAd(currentSource)
        ));
    }

    public void stopTimeoutCalculate() {
        isCalculatingOrShowing = false;
        // Only TIME_OUT is removed; a pending HIDE_VIEW can still arrive, but dismissWithAnimation
        // then returns because the flag is already false.
        myHandler.removeMessages(TIME_OUT);
        setVisibility(View.GONE);
    }

    public void setOnTimeOutListener(OnAdTimeOutListener onAdTimeOutListener) {
        mOnAdTimeOutListener = onAdTimeOutListener;
    }

    private void initView() {
        View view = ResourceUtils.inflate(R.layout.video_timeout_view);
        addView(view);
        // addView has already attached FrameLayout params, so the cast holds and the fill-parent
        // sizes are set in place.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setVisibility(View.GONE);
    }

    private void showWithAnimation() {
        if (!isCalculatingOrShowing) {
            return;
        }

        if (getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
        // Queues the automatic fade-out that leads to re-arming.
        myHandler.sendEmptyMessageDelayed(HIDE_VIEW, DELAY_TIME);
    }

    private void dismissWithAnimation() {
        if (!isCalculatingOrShowing) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        startAnimation(animation);
        setVisibility(View.GONE);

        // The flag must be cleared first, otherwise startTimeoutCalculate would return at its
        // guard and the watchdog would stay off.
        isCalculatingOrShowing = false;
        startTimeoutCalculate();
    }

    private void timeOut() {
        if (AdInfoManager.INSTANCE.isAd(currentSource)) {
            TrackingDimensions2.setDimensionString(Dimension.ERROR_CODE, "AD001");
            // Seconds come from integer division of the millisecond timeout, e.g. 8500 ms is
            // reported as "8 second timeout".
            TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, String.format(Locale.getDefault(), "%d second timeout", AdConfig2.INSTANCE.getBufferTimeOut(true) / 1000));
            TrackingDimensions2.createEventFacade().event_systemError(Screen.VIDEO_PLAYER);

            // The ad path clears the flag without showing the view, so the watchdog stays off
            // until started again.
            isCalculatingOrShowing = false;
            if (mOnAdTimeOutListener != null) {
                mOnAdTimeOutListener.onAdTimeOut();
            }
            return;
        }
        // The content path shows first; the tracking fields are then set and the event is sent.
        showWithAnimation();
        TrackingDimensions2.setDimensionString(Dimension.ERROR_CODE, "VOD001");
        TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, String.format(Locale.getDefault(), "%d second timeout",
                AdConfig2.INSTANCE.getBufferTimeOut(false) / 1000));
        TrackingDimensions2.createEventFacade().event_systemError(Screen.VIDEO_PLAYER);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case HIDE_VIEW:
                dismissWithAnimation();
                break;
            case TIME_OUT:
                timeOut();
                break;
        }
    }
}
