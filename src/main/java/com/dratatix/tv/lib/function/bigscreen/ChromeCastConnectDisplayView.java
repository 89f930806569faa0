/*
 * Overlay for a video playing on a cast device: a background image, a Chromecast logo and a status
 * line. It starts GONE in the normal state, and callers decide when to show it. While attached it
 * listens for ChromeCastStatusEvent and switches between the normal and error logo and text by
 * result code. getChromeCastIcon exposes the icon container to callers, and setBackGround loads
 * the backdrop from a URL.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelio.pad.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseApplication;
import unnamed.ChromeCastStatusEvent;
import unnamed.ImageLoader;

public class ChromeCastConnectDisplayView extends FrameLayout {
    private ImageView ivBg;
    private ImageView ivChromecast;
    private TextView tvChromecastStatus;
    private View view_chromecast;

    public ChromeCastConnectDisplayView(Context context) {
        super(context);
        init();
    }

    public ChromeCastConnectDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChromeCastConnectDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with the application context rather than this view's context, so the layout's
        // attributes resolve against the application theme.
        inflate(BaseApplication.instance, R.layout.chromecast_connect_display, this);
        this.view_chromecast = findViewById(R.id.view_chromecast);
        this.ivBg = (ImageView) findViewById(R.id.iv_chrome_cast_bg);
        this.ivChromecast = (ImageView) findViewById(R.id.iv_chromecast);
        this.tvChromecastStatus = (TextView) findViewById(R.id.tv_chromecast_status);
        // The normal logo and text are set up front so the view has content before its first
        // status event.
        refreshUI(0);
        setVisibility(GONE);
    }

    public View getChromeCastIcon() {
        return this.view_chromecast;
    }

    public void setBackGround(String url) {
        ImageLoader.load(this.ivBg, url);
    }

    /**
     * Result code 0 selects the normal logo and text; any other value, negative included, selects
     * the error pair.
     */
    private void refreshUI(int state) {
        int resImage;
        int resText;
        if (state == 0) {
            resImage = R.drawable.chromecast_logo_pairing_large;
            resText = R.string.video_page_content_big_screen_video_is_in_chromecast;
        } else {
            resImage = R.drawable.chromecast_logo_pairing_error_large;
            resText = R.string.video_page_content_big_screen_video_error;
        }
        this.ivChromecast.setImageResource(resImage);
        this.tvChromecastStatus.setText(resText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastVideoResult(ChromeCastStatusEvent event) {
        // The result code is used as it arrives, with no check against the current visibility.
        refreshUI(event.resultCode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus registration follows the attach and detach calls, so status events posted while
        // detached are not received and the view keeps its last state until the next one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
