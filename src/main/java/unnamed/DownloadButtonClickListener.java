/*
 * Handles a tap on a row's download button by branching on the row's viewType at click time.
 * Before branching it parses the product's user level and numeric id and looks up stored download
 * info in the DownloadProductManager singleton. Branches for an existing download pause it, resume
 * it, or add it again, and each calls clickStart on the row's button and reports tracking or
 * analytics events first. One branch starts a new download through VodDownloadHelper, and another
 * only shows a toast.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.viponly.VipOnlyHelper;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

public final class DownloadButtonClickListener implements View.OnClickListener {
    public final VodItemViewHolder item;
    public final ProductListAdapter owner;
    public final DemandPageInfo.Data.Series.Product product;
    /**
     * Bit mask: the value 2 bit selects the toast text for viewType 102, and the whole value is
     * passed on when starting a download.
     */
    public final int flags;

    public DownloadButtonClickListener(
            int flags, ProductListAdapter owner, VodItemViewHolder item, DemandPageInfo.Data.Series.Product product
    ) {
        this.owner = owner;
        this.product = product;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final void onClick(View v) {
        // These values are computed on every tap, even for branches that never use them.
        int level = ValueUtils.parseUserLevel(product.user_level);
        ProductHolder productHolder = new ProductHolder(product);
        BaseActivity activity = owner.activity;
        Long freeTime = product.free_time;
        VodDownloadBtnView btn = item.descButton;
        int id = ValueUtils.toInt(product.product_id);
        // Null means no stored record for this id, and then the pause, resume and retry branches
        // do nothing and show nothing.
        Product_Info downloadInfo = DownloadProductManager.INSTANCE.getProductInfo(id);

        switch (item.viewType) {
            // viewTypes 1 and 2 are handled identically: the tap is recorded as a pause and the
            // download is paused.
            case 1 -> {
                if (downloadInfo != null) {
                    btn.clickStart();
                    Screen screenName = Screen.VIDEO_PLAYER;
                    TrackingEvents.trackVideoDownload(screenName, "Pause Download", downloadInfo);
                    AnalyticsEvents.logDownloadPaused(screenName, downloadInfo);
                    DownloadSettings.getInstance().pauseDownload(downloadInfo);
                }
            }
            case 2 -> {
                if (downloadInfo != null) {
                    btn.clickStart();
                    Screen screenName = Screen.VIDEO_PLAYER;
                    TrackingEvents.trackVideoDownload(screenName, "Pause Download", downloadInfo);
                    AnalyticsEvents.logDownloadPaused(screenName, downloadInfo);
                    DownloadSettings.getInstance().pauseDownload(downloadInfo);
                }
            }
            case 3 -> {
                // Only the resume branch checks Wi-Fi, and without it the user gets a toast and
                // the download is left untouched.
                if (DownloadSettings.getInstance().isWifiAvailable()) {
                    if (downloadInfo != null) {
                        btn.clickStart();
                        AnalyticsEvents.logDownloadResumed(Screen.VIDEO_PLAYER, downloadInfo);
                        DownloadSettings.getInstance();
                        DownloadManager.INSTANCE.addToQueueByResume(downloadInfo);
                    }
                } else {
                    ResourceUtils.showToastResId(R.string.download_notification_no_wifi_desc);
                }
            }
            // The three retry branches (999, 5 and 6) all add the download again and differ only
            // in the extra event: 999 reports a renewal, 5 reports a retry with Screen.VIDEO, and
            // 6 sends nothing beyond the shared tracking call.
            case 999 -> {
                if (downloadInfo != null) {
                    btn.clickStart();
                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", downloadInfo);
                    TrackingDimensions2.createEventFacade().event_video_download_renewed(ProductJsonMapper.map(downloadInfo));
                    DownloadSettings.getInstance().addDownload(downloadInfo);
                }
            }
            case 5 -> {
                if (downloadInfo != null) {
                    btn.clickStart();
                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", downloadInfo);
                    Screen screenName = Screen.VIDEO;
                    TrackingDimensions2.createEventFacade().event_download_retry(screenName, ProductJsonMapper.map(downloadInfo));
                    DownloadSettings.getInstance().addDownload(downloadInfo);
                }
            }
            case 6 -> {
                if (downloadInfo != null) {
                    btn.clickStart();
                    TrackingEvents.trackVideoDownload(Screen.VIDEO_PLAYER, "Retry Download", downloadInfo);
                    DownloadSettings.getInstance().addDownload(downloadInfo);
                }
            }
            // A new download receives both the raw free time and level and a description derived
            // from them.
            case 101 -> {
                VodDownloadHelper.startDownload(activity, productHolder, flags,
                        VipOnlyHelper.getLeftTimeDescOfVipOnly(freeTime, level), btn, level, freeTime);
            }
            case 102 -> {
                String title;
                if ((flags & 2) == 2) {
                    title = ResourceUtils.getString(R.string.video_is_not_available_download_later);
                } else {
                    title = ResourceUtils.getString(R.string.download_copyright_restricted_toast);
                }
                ResourceUtils.showToast(title);
            }
            // Any other viewType ignores the tap.
            default -> {
            }
        }
    }
}
