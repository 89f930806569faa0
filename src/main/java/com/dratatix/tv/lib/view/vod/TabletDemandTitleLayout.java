/*
 * Drives the tablet title strip shown above on-demand content. Its child views are inflated once.
 * Callers then chain setters such as setMovie, setTitle, setNum, setClassification, setBookmark
 * and setVipOnly, and call show to make the strip visible. Most values come from the shared
 * singletons DemandContentHolder and ContentWindowState rather than from parameters. In movie mode
 * the download button is bound to the holder's current product: a DownloadSettings listener keyed
 * by product id keeps its state and progress current on the main thread, and clicks branch on the
 * last known state. reset hides the strip and drops that listener, so it suits reuse for another
 * product.
 */
package com.dratatix.tv.lib.view.vod;

import unnamed.TrackingDimensions2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.viponly.VipOnlyHelper;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.AnalyticsEvents;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.BookmarkManager;
import unnamed.ContentWindowState;
import unnamed.DemandContentHolder;
import unnamed.DownloadListener2;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadProductManager;
import com.dratatix.tv.lib.data.download.DownloadProgressUtils;
import unnamed.DownloadSettings;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.PremiumBadge;
import unnamed.ProductJsonMapper;
import unnamed.ResourceUtils;
import unnamed.ShareHelper;
import unnamed.StringFormat;
import unnamed.StringUtils2;
import unnamed.TrackingEvents;
import unnamed.VodDownloadHelper;

public class TabletDemandTitleLayout extends FrameLayout {
    private TextView mTvTitle;
    private TextView mTvNum;
    private ImageView mIvVipOnly;
    private TextView mTvClassification;
    private ImageView mImgClassification;
    private ImageView mIvCpLogo;

    private VodDownloadBtnView mDownloadBtn;
    private BookmarkBtn mBookmarkBtn;
    private ImageView mShareBtn;
    private boolean isMovie = false;
    /**
     * Product id whose download listener this view registers; unregistering looks the listener up
     * by this value, so it must still hold the old id when the product changes.
     */
    private int mProductId;
    /**
     * Last known download state code. initDownloadBtn sets it, the registered listener updates it,
     * and onDownloadBtnClick switches on it.
     */
    private int mDownloadState = 101;

    public TabletDemandTitleLayout(Context context) {
        super(context);
        init();
    }

    public TabletDemandTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletDemandTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout into this FrameLayout and caches the children, so every constructor ends
     * with the same view tree.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_demand_title_pad, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mIvVipOnly = (ImageView) findViewById(R.id.iv_vip_only);
        mTvClassification = (TextView) findViewById(R.id.tvClassification);
        mImgClassification = (ImageView) findViewById(R.id.imgClassification);
        mIvCpLogo = (ImageView) findViewById(R.id.iv_cp_logo);

        mDownloadBtn = (VodDownloadBtnView) findViewById(R.id.download_btn);
        mBookmarkBtn = (BookmarkBtn) findViewById(R.id.bookmark_btn);
        mShareBtn = (ImageView) findViewById(R.id.title_btn_share);

        // The children must be looked up before these calls, because both use them; reset leaves a
        // new instance hidden and with no listener.
        initListener();
        reset();
    }

    private void initDownloadBtn() {
        DemandContentHolder su = DemandContentHolder.INSTANCE;

        // Unregister before mProductId is overwritten, because unRegisterDownloadState uses the
        // field; afterwards the old product's listener could no longer be reached.
        if (mProductId != su.productId) {
            unRegisterDownloadState();
        }
        mProductId = su.productId;

        // A zero or negative id stops here, so the button keeps its previous state and gets no
        // click listener.
        if (mProductId <= 0) return;

        // A stored Product_Info means the download manager knows the product, so its state is used
        // and updates are followed. Otherwise the state is 101 if the holder allows downloads,
        // else 102. For example, no info and allowDownload false gives 102, and a click only shows
        // a toast.
        Product_Info product_info = DownloadProductManager.INSTANCE.getProductInfo(mProductId);
        if (product_info != null) {
            mDownloadState = product_info.download_state;
            registerDownloadState();
        } else {
            mDownloadState = su.allowDownload ? 101 : 102;
        }

        mDownloadBtn.setState(mDownloadState);
        mDownloadBtn.setProgress(DownloadProgressUtils.getProgress(product_info));
        mDownloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadBtnClick();
            }
        });
    }

    private void initListener() {
        // The share URL is read at click time, so it follows whatever content the holder carries
        // when tapped.
        mShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareText(DemandContentHolder.INSTANCE.shareUrl);
            }
        });
    }

    private void initMode(boolean isMovie) {
        this.isMovie = isMovie;
        mTvTitle.setVisibility(isMovie ? View.VISIBLE : View.VISIBLE);
        // Only the episode number and the download button depend on the mode, and download state
        // is loaded only for movies.
        mTvNum.setVisibility(isMovie ? View.GONE : View.VISIBLE);
        mIvVipOnly.setVisibility(isMovie ? View.GONE : View.GONE);
        mIvCpLogo.setVisibility(isMovie ? View.GONE : View.GONE);
        if (isMovie) {
            mDownloadBtn.setVisibility(View.VISIBLE);
            mBookmarkBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
            initDownloadBtn();
        } else {
            mDownloadBtn.setVisibility(View.GONE);
            mBookmarkBtn.setVisibility(View.VISIBLE);
            mShareBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Upcoming means the scheduled start time, in seconds, is later than the server clock; this
     * sets flag 2 in onDownloadBtnClick.
     */
    private boolean isUpcomingPlay() {
        return DemandContentHolder.INSTANCE.scheduleStartTime > BaseApplication.getServerTimeSeconds();
    }

    private void unRegisterDownloadState() {
        DownloadSettings.getInstance().unregisterListener(mProductId);
    }

    /**
     * Ids of zero or below count as not bookmarked; returns this so the call can be chained.
     */
    public TabletDemandTitleLayout initBookmarkBtn(int productId) {
        if (productId > 0) {
            BookmarkManager bm = BookmarkManager.INSTANCE;
            boolean mInBookmark = bm.isProductInBookmark(productId);

            if (mInBookmark) {
                mBookmarkBtn.initBookmarkState(true);
            } else {
                mBookmarkBtn.initBookmarkState(false);
            }
        } else {
            mBookmarkBtn.initBookmarkState(false);
        }
        return this;
    }

    public void onDownloadBtnClick() {
        // Bit flags handed to the download helper
        int licenseState = 1;
        // Bit 1 is always set; 2 marks upcoming, 4 a premium badge, 8 a limited parental lock,
        // 0x10 a compulsory one. For example, an upcoming title under a compulsory lock gives
        // 1|2|0x10 = 19.
        if (isUpcomingPlay()) {
            licenseState |= 2;
        }
        ContentWindowState windowState = ContentWindowState.INSTANCE;
        if (PremiumBadge.shouldShowBadge(windowState.userLevel, windowState.freeTime)) {
            licenseState |= 4;
        }

        if (windowState.isParentalLockLimited()) {
            licenseState |= 8;
        }

        if (windowState.isParentalLockCompulsory()) {
            licenseState |= 0x10;
        }

        Product_Info productInfo;
        final DownloadRequest request = new DownloadRequest();
        // The product info is fetched again for the holder's current id. Cases that need it do
        // nothing when it is null, falling through to break.
        int productId = DemandContentHolder.INSTANCE.productId;
        productInfo = DownloadProductManager.INSTANCE.getProductInfo(productId);
        switch (mDownloadState) {
            case 102:
                String msg = null;
                if ((licenseState & 2) == 2) {
                    msg = ResourceUtils.getString(R.string.video_is_not_available_download_later);
                } else {
                    msg = ResourceUtils.getString(R.string.download_copyright_restricted_toast);
                }
                ResourceUtils.showToast(msg);
                return;

            case 999:
                if (productInfo != null) {
                    mDownloadBtn.clickStart();

                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", productInfo);
                    TrackingDimensions2.createEventFacade().event_video_download_renewed(ProductJsonMapper.map(productInfo));
                    DownloadSettings.getInstance().retryDownload(productInfo);
                    return;
                }
                break;
            case 101:
                // The listener is registered before the download starts, so state changes caused
                // by starting reach the button.
                registerDownloadState();

                String leftTimeDescOfVipOnly = VipOnlyHelper.getLeftTimeDescOfVipOnly(windowState.freeTime, windowState.getRealUserLevel());

                // The helper runs only when the context is an AppBaseActivity; otherwise the click
                // only registers the listener.
                if (getContext() instanceof AppBaseActivity) {
                    VodDownloadHelper.startDownload((AppBaseActivity) getContext()
                            , request, licenseState, leftTimeDescOfVipOnly, mDownloadBtn
                            , windowState.getRealUserLevel(), windowState.freeTime);
                }

                return;

            // States 1 and 2 both pause the download with the same tracking.
            case 1:
                if (productInfo != null) {
                    mDownloadBtn.clickStart();

                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Pause Download", productInfo);
                    AnalyticsEvents.logDownloadPaused(Screen.VIDEO_PLAYER, productInfo);

                    DownloadSettings.getInstance().pauseDownload(productInfo);
                    return;
                }
                break;

            case 2:
                if (productInfo != null) {
                    mDownloadBtn.clickStart();

                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Pause Download", productInfo);
                    AnalyticsEvents.logDownloadPaused(Screen.VIDEO_PLAYER, productInfo);

                    DownloadSettings.getInstance().pauseDownload(productInfo);
                    return;
                }
                break;

            // States 5, 6 and 999 all retry; they differ only in which extra analytics event is
            // sent.
            case 5:
                if (productInfo != null) {
                    mDownloadBtn.clickStart();

                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", productInfo);
                    TrackingDimensions2.createEventFacade().event_download_retry(Screen.VIDEO,
                            ProductJsonMapper.map(productInfo));
                    DownloadSettings.getInstance().retryDownload(productInfo);
                    return;
                }
                break;

            case 6:
                if (productInfo != null) {
                    mDownloadBtn.clickStart();

                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", productInfo);
                    DownloadSettings.getInstance().retryDownload(productInfo);
                    return;
                }
                break;

            case 3:
                // State 3 resumes only on Wi-Fi, otherwise a toast explains why. Resume goes
                // through the download queue rather than retryDownload.
                if (!DownloadSettings.getInstance().isWifiAvailable()) {
                    ResourceUtils.showToastById(R.string.download_notification_no_wifi_desc);
                } else {
                    if (productInfo != null) {
                        mDownloadBtn.clickStart();

                        AnalyticsEvents.logDownloadResumed(Screen.VIDEO_PLAYER, productInfo);
                        DownloadSettings.getInstance();
                        DownloadManager.INSTANCE.addToQueueByResume(productInfo);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Re-reads the holder, so the button follows a product change or a state change made
     * elsewhere.
     */
    public void refreshDownloadBtn() {
        initDownloadBtn();
    }

    public void registerDownloadState() {
        // Any listener for the same id is dropped first, so repeated calls don't stack callbacks.
        unRegisterDownloadState();

        DownloadSettings.getInstance().registerListener(new DownloadListener2() {
            @Override
            public void onDownloadStateChanged(final Product_Info info) {
                // Both callbacks touch views, so their work is posted to the main thread.
                ResourceUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is updated as well as the button, so the next click branches
                        // on the fresh state.
                        mDownloadState = info.getDownload_state();
                        mDownloadBtn.setState(info.getDownload_state());
                    }
                });
            }

            @Override
            public void onDownloadProgressed(final int percent) {
                ResourceUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadBtn.setProgress(percent);
                    }
                });
            }
        }, mProductId);
    }

    /**
     * 重置各界面的状态。
     */
    public TabletDemandTitleLayout reset() {
        // The whole strip stays hidden until show is called.
        setVisibility(View.GONE);
        mTvNum.setVisibility(View.VISIBLE);
        mIvVipOnly.setVisibility(View.GONE);
        mIvCpLogo.setVisibility(View.GONE);
        mDownloadBtn.setVisibility(View.GONE);
        mBookmarkBtn.setVisibility(View.VISIBLE);
        mShareBtn.setVisibility(View.VISIBLE);
        mDownloadBtn.setState(101);
        mDownloadBtn.reset();
        // Removes the listener for the current mProductId; the id itself is kept.
        unRegisterDownloadState();
        // Clearing the movie flag lets setNum write episode numbers again until setMovie(true).
        isMovie = false;
        return this;
    }

    /**
     * The label shows the classification, then the content advisory after one space. "PG" plus
     * "Violence" gives "PG Violence", and a blank classification with an advisory shows only the
     * advisory.
     */
    public TabletDemandTitleLayout setClassification() {
        ContentWindowState windowState = ContentWindowState.INSTANCE;
        String classification = windowState.classification;
        String classification_url = windowState.classification_url;
        String content_advisory = windowState.content_advisory;
        if (!StringUtils2.isBlank(classification)) {
            mTvClassification.setVisibility(View.VISIBLE);
            mTvClassification.setText(classification);

            if (!TextUtils.isEmpty(classification_url)) {
                mImgClassification.setVisibility(View.VISIBLE);
                // The icon URL gets ".png" appended only when ".png" appears nowhere in it.
                if (classification_url.contains(".png")) {
                    ImageLoader.load(mImgClassification, classification_url);
                } else {
                    ImageLoader.load(mImgClassification, classification_url.concat(".png"));
                }
            } else {
                mImgClassification.setVisibility(View.GONE);
            }

        } else {
            mTvClassification.setVisibility(View.GONE);
            mImgClassification.setVisibility(View.GONE);
            // Set to empty so the advisory concatenation below never prints a null classification.
            classification = "";
        }

        if (!StringUtils2.isBlank(content_advisory)) {
            mTvClassification.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(classification)) {
                classification = classification.concat(" ");
            }
            mTvClassification.setText(classification + content_advisory);
        }

        return this;
    }

    public TabletDemandTitleLayout setCpLogo(String url) {
        // Only loads the image; the logo becomes visible in show.
        ImageLoader.load(mIvCpLogo, url);
        return this;
    }

    public void setDemandColorBg(int color) {
    }

    public TabletDemandTitleLayout setMovie(boolean isMovie) {
        initMode(isMovie);
        return this;
    }

    public TabletDemandTitleLayout setNum(int num) {
        // Ignored in movie mode and for numbers of zero or below, leaving the previous text in
        // place.
        if (!isMovie) {
            if (num > 0) {
                String ep_num = EpisodeFormatter.format(num);
                mTvNum.setText(ep_num);
            }
        }
        return this;
    }

    public TabletDemandTitleLayout setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public TabletDemandTitleLayout setVipOnly() {
        ContentWindowState windowState = ContentWindowState.INSTANCE;
        // PremiumBadge decides from user level and free time how the VIP icon is shown.
        PremiumBadge.bind(windowState.userLevel, windowState.freeTime, mIvVipOnly);
        return this;
    }

    public void show() {
        // 显示一些内容
        setVisibility(View.VISIBLE);
        // Zero specs are UNSPECIFIED measure specs, so the strip measures to its content size.
        measure(0, 0);

        // The CP logo is made visible here even if setCpLogo was never called.
        mIvCpLogo.setVisibility(View.VISIBLE);
    }

    public void showTitle() {
        mTvTitle.setVisibility(View.VISIBLE);
    }
}
