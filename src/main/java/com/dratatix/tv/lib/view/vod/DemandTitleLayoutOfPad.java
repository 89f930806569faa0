/*
 * Shows the title bar of the on-demand video screen, with title, episode number, VIP-only badge,
 * provider logo, bookmark, download button and an info toggle, using a separate layout on pads.
 * Callers chain reset(), setMovie(), the setters and show() to fill it for the current video.
 * Movie mode shows the download button and reads the current product from VideoInfoManager;
 * episode mode hides it and shows the info toggle. The download button's state comes from the
 * stored download record and from a DownloadManager listener keyed by product id. Button clicks
 * turn that state into a start, pause, resume or retry call, or a toast.
 */
package com.dratatix.tv.lib.view.vod;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.AppResourceIds;
import com.dratatix.tv.lib.data.bookmark.BookmarkManager;
import com.dratatix.tv.lib.data.download.DownloadProgressUtils;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.viponly.VipOnlyHelper;
import unnamed.ImageLoader;
import com.dratatix.tv.lib.manager.RegionManager;
import com.dratatix.tv.lib.manager.VideoInfoManager;
import com.dratatix.tv.lib.offline.helper.DownloadItemFactory;
import com.dratatix.tv.lib.offline.helper.DownloadLimitHelper;
import com.dratatix.tv.lib.offline.helper.DownloadStarter;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import com.dratatix.tv.lib.ui.base.BaseApplication;
import unnamed.DeviceUtils;
import com.dratatix.tv.lib.utils.LogUtils;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.format.EpisodeNumFormatter;
import com.dratatix.tv.lib.utils.tracking.ClickTracker;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.tracking.download.DownloadTracker;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.obmemex.media.data.tracking.client.viu.Screen;

public class DemandTitleLayoutOfPad extends FrameLayout {

    private TextView mTvTitle;
    private TextView mTvNum;
    private ImageView mIvVipOnly;
    private ImageView mIvCpLogo;
    private VodDownloadBtnView mDownloadBtn;
    private BookmarkBtn mBookmarkBtn;
    private ImageView mIvIntroduction;

    /**
     * Tracks whether the info panel is open; the info button's click flips it, and reset() clears
     * it so the next click opens the panel again.
     */
    private boolean isIntroductionShow = false;
    private OnIntroductionListener mOnIntroductionListener;

    /**
     * Set only through setMovie() and cleared by reset(); while true, setNum() leaves the episode
     * number untouched.
     */
    private boolean isMovie = false;

    /**
     * Product id the download listener is registered under; unRegisterDownloadState() uses it, so
     * it must still hold the old id when the old listener is dropped.
     */
    private int mProductId;
    /**
     * Last known download state, which picks the branch in onDownloadBtnClick(); it is set by
     * initDownloadBtn() and updated by the listener callbacks on the UI thread.
     */
    private int mDownloadState = 101;

    public DemandTitleLayoutOfPad(@NonNull Context context) {
        super(context);
        init();
    }

    public DemandTitleLayoutOfPad(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandTitleLayoutOfPad(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views are looked up before initListener() and reset() run, because both use them; reset()
     * leaves the whole view GONE until show() is called.
     */
    private void init() {
        int src = AppResourceIds.layout.layout_demand_title;
        if (DeviceUtils.isPad()) {
            src = AppResourceIds.layout.layout_demand_title_pad;
        }

        LayoutInflater
                .from(getContext())
                .inflate(src, this);

        mTvTitle = findViewById(AppResourceIds.id.tv_title);
        mTvNum = findViewById(AppResourceIds.id.tv_num);
        mIvVipOnly = findViewById(AppResourceIds.id.iv_vip_only);
        mIvCpLogo = findViewById(AppResourceIds.id.iv_cp_logo);
        mDownloadBtn = findViewById(AppResourceIds.id.download_btn);
        mBookmarkBtn = findViewById(AppResourceIds.id.bookmark_btn);
        mIvIntroduction = findViewById(AppResourceIds.id.iv_introduction);


        initListener();

        reset();
    }

    private void initListener() {

        mIvIntroduction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped only after the listener call, so onShow() and onHide() run
                // while isIntroductionShow still holds the previous value.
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

                ClickTracker.getInstance().trackClick("Info Button");
                EventTracker.getInstance().event_videoClickInfo(Screen.VIDEO_PLAYER);
            }
        });
    }

    /**
     * Opening the panel swaps the bookmark button for the provider logo and turns the info icon
     * into a close icon; hideIntroduction() undoes each step.
     */
    private void showIntroduction() {
        mBookmarkBtn.setVisibility(GONE);
        mIvCpLogo.setVisibility(VISIBLE);
        mIvIntroduction.setImageResource(AppResourceIds.drawable.demand_close);
    }

    private void hideIntroduction() {
        mBookmarkBtn.setVisibility(VISIBLE);
        mIvCpLogo.setVisibility(GONE);
        mIvIntroduction.setImageResource(AppResourceIds.drawable.viu_info);
    }

    /**
     * An id of zero or less marks the button as not bookmarked without asking BookmarkManager.
     */
    public DemandTitleLayoutOfPad initBookmarkBtn(int productId) {

        if (productId > 0) {
            boolean isBookmark = BookmarkManager.INSTANCE.isBookmarked(productId);
            if (isBookmark) {
                mBookmarkBtn.initBookmarkState(true);
            } else {
                mBookmarkBtn.initBookmarkState(false);
            }
        } else {
            mBookmarkBtn.initBookmarkState(false);
        }

        return this;
    }

    public DemandTitleLayoutOfPad setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Call after setMovie(), since reset() clears isMovie: after setMovie(true), setNum(5) is
     * ignored. A value of zero or less keeps the text already shown.
     */
    public DemandTitleLayoutOfPad setNum(int num) {
        if (isMovie) {
            return this;
        }

        if (num > 0) {
            mTvNum.setText(EpisodeNumFormatter.format(num));
        }

        return this;
    }

    public DemandTitleLayoutOfPad setVipOnly(boolean isVipOnly) {
        mIvVipOnly.setVisibility(isVipOnly ? VISIBLE : GONE);
        return this;
    }

    /**
     * Only loads the image; whether the logo is visible is decided by show(), initMode() and the
     * info toggle.
     */
    public DemandTitleLayoutOfPad setCpLogo(String url) {
        ImageLoader.load(mIvCpLogo, url, false);
        return this;
    }

    /**
     * On pads the info toggle is hidden and the logo is shown in either mode, overriding the
     * visibility set by initMode().
     */
    public void show() {
        setVisibility(VISIBLE);

        if (DeviceUtils.isPad()) {
            mIvIntroduction.setVisibility(GONE);
            mIvCpLogo.setVisibility(VISIBLE);
        }
    }

    /**
     * Re-reads VideoInfoManager, so a change of product also re-registers the listener.
     */
    public void refreshDownloadBtn() {
        initDownloadBtn();
    }

    public void setOnIntroductionListener(OnIntroductionListener l) {
        this.mOnIntroductionListener = l;
    }

    /**
     * Returns every child to its default visibility and the download button to state 101. The
     * listener is dropped under the current mProductId, which is itself kept so that
     * initDownloadBtn() can compare against it.
     */
    public DemandTitleLayoutOfPad reset() {

        setVisibility(GONE);

        mTvNum.setVisibility(VISIBLE);

        mIvVipOnly.setVisibility(GONE);

        mIvCpLogo.setVisibility(GONE);

        mDownloadBtn.setVisibility(GONE);

        mBookmarkBtn.setVisibility(VISIBLE);

        mIvIntroduction.setImageResource(AppResourceIds.drawable.viu_info);
        isIntroductionShow = false;

        mDownloadBtn.setState(101);
        mDownloadBtn.reset();
        unRegisterDownloadState();

        isMovie = false;
        return this;
    }

    public DemandTitleLayoutOfPad setMovie(boolean movie) {
        initMode(movie);
        return this;
    }

    /**
     * Only the movie branch calls initDownloadBtn(); in episode mode the download button stays
     * hidden and no listener is registered.
     */
    private void initMode(boolean movie) {
        isMovie = movie;
        if (movie) {
            mTvTitle.setVisibility(VISIBLE);
            mTvNum.setVisibility(GONE);
            mIvVipOnly.setVisibility(GONE);
            mIvCpLogo.setVisibility(GONE);
            mDownloadBtn.setVisibility(VISIBLE);
            mBookmarkBtn.setVisibility(VISIBLE);
            mIvIntroduction.setVisibility(GONE);
            initDownloadBtn();

        } else {
            mTvTitle.setVisibility(VISIBLE);
            mTvNum.setVisibility(VISIBLE);
            mIvVipOnly.setVisibility(GONE);
            mIvCpLogo.setVisibility(GONE);
            mDownloadBtn.setVisibility(GONE);
            mBookmarkBtn.setVisibility(VISIBLE);
            mIvIntroduction.setVisibility(VISIBLE);
        }
    }

    private void initDownloadBtn() {
        // The listener for the previous product is removed before mProductId is overwritten;
        // otherwise it would stay registered under an id this view no longer tracks.
        if (mProductId != VideoInfoManager.INSTANCE.productId) {
            unRegisterDownloadState();
        }
        mProductId = VideoInfoManager.INSTANCE.productId;
        // With no valid product id the button keeps its old state and click listener.
        if (mProductId <= 0) {
            return;
        }

        Product_Info productInfo = com.dratatix.tv.lib.download.DownloadInfoManager.INSTANCE.getProductInfo(mProductId);
        // A stored download record supplies the state and gets a live listener. Without one, the
        // state is 101 or 102 depending on VideoInfoManager.isDownloadAllowed.
        if (productInfo != null) {
            mDownloadState = productInfo.download_state;
            registerDownloadState();
        } else {
            if (VideoInfoManager.INSTANCE.isDownloadAllowed) {
                mDownloadState = 101;
            } else {
                mDownloadState = 102;
            }
        }

        mDownloadBtn.setState(mDownloadState);
        int progress = DownloadProgressUtils.getProgress(productInfo);
        mDownloadBtn.setProgress(progress);

        // Each call replaces the click listener, so the button always has a single handler.
        mDownloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadBtnClick();
            }
        });
    }

    /**
     * Unregistering first leaves at most one listener from this view per product id. Callbacks may
     * arrive off the main thread, so they are posted to the UI thread before the button and
     * mDownloadState change.
     */
    public void registerDownloadState() {
        unRegisterDownloadState();
        com.dratatix.tv.lib.download.DownloadManager.getInstance().registerListener(new com.dratatix.tv.lib.data.download.DownloadStateListener() {
            @Override
            public void onDownloadStateChanged(final Product_Info info) {
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadState = info.getDownload_state();
                        mDownloadBtn.setState(info.getDownload_state());

                    }
                });
            }

            @Override
            public void onDownloadProgressed(final int percent) {
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadBtn.setProgress(percent);

                    }
                });
            }
        }, mProductId);
    }


    private void unRegisterDownloadState() {
        com.dratatix.tv.lib.download.DownloadManager.getInstance().unregisterListener(mProductId);
    }


    public interface OnIntroductionListener {
        void onShow();

        void onHide();
    }

    /**
     * Collects the restriction flags, builds the download item and looks up its stored record by
     * the item's product id. It then acts on mDownloadState; states with no matching case do
     * nothing.
     */
    public void onDownloadBtnClick() {

        // download restrictions collected as bit flags
        int downloadLimit = 1;
        // A play start time later than the current time adds flag 2, which the 102 branch uses to
        // pick its toast.
        if (isUpcomingPlay()) {
            downloadLimit = DownloadLimitHelper.addFlag(downloadLimit, 2);

        }

        if (VipOnlyHelper.isVipOnlyAndNoVip(VideoInfoManager.INSTANCE.vipOnlyInfo)) {
            downloadLimit = DownloadLimitHelper.addFlag(downloadLimit, 4);
        }

        if (RegionManager.INSTANCE.isDownloadBlocked()) {
            downloadLimit = DownloadLimitHelper.addFlag(downloadLimit, 8);
        }

        DownloadLimitHelper.DownloadItem info = DownloadItemFactory.create();
        LogUtils.e("点击按钮");
        LogUtils.e("当前状态downloadState==" + mDownloadState);


        int productId = info.getProductId();

        Product_Info productInfo = com.dratatix.tv.lib.download.DownloadInfoManager.INSTANCE.getProductInfo(productId);

        switch (mDownloadState) {
            // The listener is registered before starting, so state changes from the start itself
            // reach the button. Nothing starts unless the context is a BaseActivity.
            case 101: {//点击开启下载
                registerDownloadState();
                String vipDeadlineDes = VipOnlyHelper.getLeftTimeDescOfVipOnly(VideoInfoManager.INSTANCE.vipOnlyInfo);

                if (getContext() instanceof BaseActivity) {
                    new DownloadStarter().start((BaseActivity) getContext(),
                            info, downloadLimit, vipDeadlineDes, mDownloadBtn);
                }

                break;
            }
            // In this and the resume, pause and retry branches below, a missing download record
            // means the click does nothing.
            case 999: {//点击重新下载
                if (productInfo != null) {
                    mDownloadBtn.clickStart();
                    DownloadTracker.trackDownloadAction(Screen.VIDEO_PLAYER, productInfo.product_name, productId, productInfo.product_number, productInfo.image_url, "Retry Download");
                    com.dratatix.tv.lib.download.DownloadManager.getInstance().retry(productInfo);
                }

                break;
            }
            case 3: {//点击恢复下载

                if (productInfo != null) {
                    mDownloadBtn.clickStart();
                    DownloadTracker.trackDownloadAction(Screen.VIDEO_PLAYER, productInfo.product_name, productId, productInfo.product_number, productInfo.image_url, "Resume Download");
                    com.dratatix.tv.lib.download.DownloadManager.getInstance().resume(productInfo);
                }

                break;
            }
            case 1:
            case 2: {//点击暂停下载

                if (productInfo != null) {
                    mDownloadBtn.clickStart();
                    DownloadTracker.trackDownloadAction(Screen.VIDEO_PLAYER, productInfo.product_name, productId, productInfo.product_number, productInfo.image_url, "Pause Download");
                    com.dratatix.tv.lib.download.DownloadManager.getInstance().pause(productInfo);
                }

                break;
            }
            case 5:
            case 6: {//点击重新下载
                if (productInfo != null) {
                    mDownloadBtn.clickStart();
                    DownloadTracker.trackDownloadAction(Screen.VIDEO_PLAYER, productInfo.product_name, productId, productInfo.product_number, productInfo.image_url, "Retry Download");
                    com.dratatix.tv.lib.download.DownloadManager.getInstance().retry(productInfo);
                }

                break;
            }
            // Clicks in these states are ignored.
            case 0:
            case 4: {

                break;
            }
            case 102: {

                if (DownloadLimitHelper.hasFlag(downloadLimit, 2)) {
                    ResourceUtils.showToast(ResourceUtils.getString(AppResourceIds.string.video_is_not_available_download_later));

                } else {
                    ResourceUtils.showToast(ResourceUtils.getString(AppResourceIds.string.download_copyright_restricted_toast));
                }
                break;
            }
        }

    }

    /**
     * Compares VideoInfoManager.playStartTime with BaseApplication.getCurrentTime(); equal values
     * count as not upcoming.
     */
    private boolean isUpcomingPlay() {
        return VideoInfoManager.INSTANCE.playStartTime > BaseApplication.getCurrentTime();
    }
}
