/*
 * A download button that shows one of several download states by switching four child views,
 * inflated from either a pad or a phone layout. Callers pass a state code to setState, which picks
 * a private method that sets the visibility of the icon, progress bar, overlay and initializing
 * view, plus the icon's drawable and alpha, and then re-enables the button. clickStart dims the
 * whole button and blocks clicks while an action is pending, and setState, clickEnd and reset undo
 * that. setProgress only updates the bar, which is visible in the waiting, downloading and paused
 * states.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gallelio.pad.R;

import unnamed.DeviceUtils;
import unnamed.DownloadSettings;

public class VodDownloadBtnView extends FrameLayout {
    /**
     * State codes accepted by setState; AVAILABLE_DOWNLOAD and any value not listed here are both
     * drawn by availableDownload().
     */
    public static final int EXPIRED = 999;
    public static final int INITIALIZING = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int COMPLETED = 4;
    public static final int ERROR = 5;
    public static final int OVER_TIME = 6;
    public static final int AVAILABLE_DOWNLOAD = 101;
    public static final int UNAVAILABLE_DOWNLOAD = 102;

    private ImageView mIvIcon;
    /**
     * Shown only in the INITIALIZING state, where it takes the icon's place.
     */
    private View mInitView;
    private ProgressBar mProgressBar;
    /**
     * Overlay made visible only while DOWNLOADING and only when DownloadSettings allows downloads.
     */
    private View mVTranslate;

    public VodDownloadBtnView(Context context) {
        super(context);
        init();
    }

    public VodDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VodDownloadBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every state method below sets all four child views and the icon's drawable and alpha, so the
     * result never depends on which state was shown before.
     */
    private void availableDownload() {
        // INVISIBLE keeps the bar's space in the layout, unlike the GONE used by the error and
        // expired states.
        mProgressBar.setVisibility(INVISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download);
        mIvIcon.setAlpha(1f);
    }

    private void completed() {
        mProgressBar.setVisibility(INVISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download_complete);
        mIvIcon.setAlpha(1f);
    }

    private void downloading() {
        mProgressBar.setVisibility(VISIBLE);
        mVTranslate.setVisibility(VISIBLE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download_pause);
        mIvIcon.setAlpha(1f);
    }

    /**
     * Same as downloading() but without the overlay; setState chooses it when DownloadSettings
     * does not currently allow downloads.
     */
    private void downloadingWaitWifi() {
        mProgressBar.setVisibility(VISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download_pause);
        mIvIcon.setAlpha(1f);
    }

    private void error() {
        mProgressBar.setVisibility(GONE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download_error);
        mIvIcon.setAlpha(1f);
    }

    /**
     * Looks like availableDownload() except that the progress bar is GONE rather than INVISIBLE,
     * so it gives up its layout space.
     */
    private void expired() {
        mProgressBar.setVisibility(GONE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download);
        mIvIcon.setAlpha(1f);
    }

    private void init() {
        // Both layouts must define iv_icon, progress_init, progress_bar and v_translate; a missing
        // id leaves its field null, and the first state method that touches it throws
        // NullPointerException.
        int layoutId = DeviceUtils.isPad() ? R.layout.demand_download_btn_pad : R.layout.demand_download_btn;
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        mIvIcon = findViewById(R.id.iv_icon);
        mInitView = findViewById(R.id.progress_init);
        mProgressBar = findViewById(R.id.progress_bar);
        mVTranslate = findViewById(R.id.v_translate);
    }

    private void initializing() {
        mProgressBar.setVisibility(INVISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(VISIBLE);
        mIvIcon.setVisibility(GONE);
        mIvIcon.setImageResource(R.drawable.btn_download);
        mIvIcon.setAlpha(1f);
    }

    private void paused() {
        mProgressBar.setVisibility(VISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download);
        mIvIcon.setAlpha(1f);
    }

    private void unavailableDownload() {
        mProgressBar.setVisibility(INVISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download);
        // Uses the same drawable as the available state, but at 30% opacity.
        mIvIcon.setAlpha(0.3f);
    }

    private void waiting() {
        mProgressBar.setVisibility(VISIBLE);
        mVTranslate.setVisibility(GONE);
        mInitView.setVisibility(GONE);
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(R.drawable.btn_download_pause);
        mIvIcon.setAlpha(1f);
    }

    public void clickEnd() {
        setAlpha(1f);
        setClickable(true);
    }

    /**
     * Dims the whole button to 30% and disables clicks; only clickEnd, reset or setState restores
     * it.
     */
    public void clickStart() {
        setAlpha(0.3f);
        setClickable(false);
    }

    public void reset() {
        clickEnd();
    }

    /**
     * The ProgressBar keeps the value even in states where the bar is INVISIBLE or GONE, so it
     * shows again once a visible state is set.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setState(int state) {
        switch (state) {
            case INITIALIZING:
                initializing();
                break;
            case WAITING:
                waiting();
                break;
            case DOWNLOADING:
                // The setting is read on every call, so redrawing DOWNLOADING after the setting
                // changes switches between the two looks.
                if (DownloadSettings.getInstance().isDownloadAllowed()) {
                    downloading();
                } else {
                    downloadingWaitWifi();
                }
                break;
            case PAUSED:
                paused();
                break;
            case COMPLETED:
                completed();
                break;
            case ERROR:
            // ERROR and OVER_TIME fall through to the same error look.
            case OVER_TIME:
                error();
                break;
            case EXPIRED:
                expired();
                break;
            case UNAVAILABLE_DOWNLOAD:
                unavailableDownload();
                break;
            case AVAILABLE_DOWNLOAD:
            default:
                availableDownload();
                break;
        }
        // Runs after every state change, so setting a state also ends any dimmed, unclickable
        // period begun by clickStart.
        clickEnd();
    }
}
