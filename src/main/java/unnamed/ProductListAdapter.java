/*
 * Binds a list of series episodes into a RecyclerView, one row per product. Each bind sets the
 * row's download button from stored download info and moves the row's progress listener to the
 * bound product id. It marks the playing product with a label and, on tablets, the loaded ad, and
 * wires click listeners that carry a flag set. A coming-soon first episode also schedules a
 * refresh on the main handler for its release time. Ad views arrive as messages in handleMessage,
 * which stores the view and rebinds every row.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratatix.tv.lib.data.download.DownloadProgressUtils;
import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;

import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter implements MessageHandler {
    public final List<DemandPageInfo.Data.Series.Product> products;
    public BaseActivity activity;
    /**
     * Product id of the episode now playing; its row shows the label and ad instead of a play
     * button, and clicking it only shows a toast.
     */
    public final int currentProductId;
    public AdLoadedListener adLoadedListener;
    public final MessageHandler.WeakMessageHandler messageHandler;
    /**
     * Key that incoming messages are matched against in handleMessage.
     */
    public String adKey;
    /**
     * Last ad view received, shown only in the current product's row on tablets.
     */
    public View adView;
    /**
     * The single pending refresh for a coming-soon row; each bind of such a row removes the old
     * one from the main handler before posting a new one.
     */
    private Runnable releaseRefreshRunnable;

    // An episode in the first position is not yet online while its scheduled start lies in the future.
    public static boolean isComingSoon(DemandPageInfo.Data.Series.Product product, int position) {
        // Example: start 1000 with server time 900 at position 0 is coming soon; the same product
        // at position 1, or with start 900, is not.
        if (ValueUtils.toLong(product.schedule_start_time) <= BaseApplication.getServerTimeSeconds() || position != 0) {
            return false;
        }
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void handleMessage(Message message) {
        // Only messages that ViewUtils.isSameInstance matches to adKey and that carry an
        // AdFrameLayout are used; notifyDataSetChanged rebinds so the current row can take the ad,
        // and then the listener is told.
        if (ViewUtils.isSameInstance(message, this.adKey)) {
            Object payload = message.obj;
            if (payload instanceof AdFrameLayout) {
                this.adView = (View) payload;
                notifyDataSetChanged();
                AdLoadedListener adLoadedListener = this.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        if (DeviceUtils.isPad()) {
            layoutId = R.layout.item_vod_choose_num_pad;
        } else {
            layoutId = R.layout.item_vod_choose_num;
        }
        // Inflated without attaching, as RecyclerView adds item views itself; the inflater comes
        // from the application context.
        return new VodItemViewHolder(LayoutInflater.from(BaseApplication.appContext).inflate(layoutId, viewGroup, false));
    }

    public final class ProductClickListener implements View.OnClickListener {
        public final int position;
        public final DemandPageInfo.Data.Series.Product product;

        public ProductClickListener(DemandPageInfo.Data.Series.Product product, int position) {
            this.product = product;
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            BaseActivity baseActivity;
            DemandPageInfo.Data.Series.Product product = this.product;
            // Checks run in order: a coming-soon item, or a missing or current product id, only
            // shows a toast and changes nothing.
            if (ProductListAdapter.isComingSoon(product, this.position)) {
                ResourceUtils.showToast(ResourceUtils.getString(R.string.no_online));
                return;
            }
            Integer productId = product.product_id;
            if (productId == null || productId.intValue() == ProductListAdapter.this.currentProductId) {
                ResourceUtils.showToast(ResourceUtils.getString(R.string.watch_now));
                return;
            }
            // The switch happens only when the app's current activity is a BaseActivity, not
            // through the adapter's own activity field; tracking, panel dismissal and analytics
            // all run before the referrer is set.
            AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
            if (currentActivity instanceof BaseActivity) {
                baseActivity = (BaseActivity) currentActivity;
                TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, "Select Episode");
                TrackingDimensions2.createEventFacade().event_videoRelatedContentClick(Screen.VIDEO_PLAYER, TrackingDimensions2.formatDimensionValue(ValueUtils.toInt(product.product_id)));
                baseActivity.dismissPanels();
                VideoGtmHelper.fillSeriesInfo(product);
                AnalyticsLogging.logAnalyticsEvent(ViuFAEngagementEvent.vodThumbnailClick(DiscoverTab.DEMAND.getSource()));
                baseActivity.setReferrerToVod(product.product_id);
            }
        }
    }

    public interface AdLoadedListener {
        void onAdLoaded();
    }

    public ProductListAdapter(List<DemandPageInfo.Data.Series.Product> products, int currentProductId, BaseActivity baseActivity) {
        this.messageHandler = new MessageHandler.WeakMessageHandler(this);
        this.products = products;
        this.currentProductId = currentProductId;
        this.activity = baseActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VodItemViewHolder vodItemViewHolder = (VodItemViewHolder) viewHolder;
        DemandPageInfo.Data.Series.Product product = this.products.get(position);
        // A null product leaves the recycled holder showing its previous content.
        if (product != null) {
            VodDownloadBtnView vodDownloadBtnView = vodItemViewHolder.descButton;
            View playButton = vodItemViewHolder.playButton;
            FrameLayout frameLayout = vodItemViewHolder.adContainer;
            TextView textView = vodItemViewHolder.runText;
            vodDownloadBtnView.reset();
            int downloadState;
            // Stored download info decides the button state when present; otherwise the button is
            // unavailable unless allow_download is 1 and the item is not coming soon.
            Product_Info productInfo = DownloadProductManager.INSTANCE.getProductInfo(ValueUtils.toInt(product.product_id));
            if (productInfo != null) {
                downloadState = productInfo.download_state;
            } else if (ValueUtils.toInt(product.allow_download) != 1 || isComingSoon(product, position)) {
                downloadState = VodDownloadBtnView.UNAVAILABLE_DOWNLOAD;
            } else {
                downloadState = VodDownloadBtnView.AVAILABLE_DOWNLOAD;
            }
            vodDownloadBtnView.setState(downloadState);
            vodDownloadBtnView.setProgress(DownloadProgressUtils.getProgress(productInfo));
            int productId = ValueUtils.toInt(product.product_id);
            // holder.position holds the product id the holder last listened for; removing that
            // listener before adding one for the new id keeps a recycled row from reacting to its
            // old product's progress.
            DownloadSettings.getInstance().removeListener(vodItemViewHolder.position);
            vodItemViewHolder.position = productId;
            vodItemViewHolder.viewType = downloadState;
            DownloadSettings.getInstance().addListener(new DownloadProgressListener(vodItemViewHolder), productId);
            // Non-current rows show the play button; on tablets their ad container is emptied and
            // hidden, so the ad sits only in the current row.
            if (ValueUtils.toInt(product.product_id) != this.currentProductId) {
                textView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTablet()) {
                    frameLayout.setVisibility(View.GONE);
                    frameLayout.removeAllViews();
                }
            } else {
                CurrentEpisodeLabel currentEpisodeLabel = CurrentEpisodeLabel.INSTANCE;
                // The current row's text view is handed to the shared label object, and its stored
                // text is reused only if it was saved for this same product.
                currentEpisodeLabel.tv = textView;
                if (this.currentProductId == currentEpisodeLabel.productId && !TextUtils.isEmpty(currentEpisodeLabel.text)) {
                    textView.setText(currentEpisodeLabel.text);
                }
                textView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                if (DeviceUtils.isTablet()) {
                    frameLayout.removeAllViews();
                    View adView = this.adView;
                    if (adView != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        // The ad view is detached from any previous parent first, since Android
                        // rejects adding a view that already has a parent.
                        ResourceUtils.detach(adView);
                        frameLayout.addView(adView);
                    } else {
                        frameLayout.setVisibility(View.GONE);
                    }
                }
            }
            ImageLoader.load(vodItemViewHolder.icon, product.cover_landscape_image_url);
            vodItemViewHolder.descText.setText(product.synopsis);
            int episodeNumber = ValueUtils.toInt(product.number);
            String numberText = "";
            // A number of -1 leaves the episode label empty.
            if (episodeNumber != -1) {
                numberText = EpisodeFormatter.format(episodeNumber);
            }
            vodItemViewHolder.numText.setText(numberText);
            // Flag bits for the download click: 1 always, 2 coming soon, 4 premium, 8 limited
            // parental lock, 16 compulsory lock when a lock exists. Example: a coming-soon premium
            // episode gets 1 | 2 | 4 = 7.
            int flags = 1;
            if (isComingSoon(product, position)) {
                flags = 1 | 2;
            }
            if (PremiumBadge.isPremium(ValueUtils.toInt(product.user_level), ValueUtils.toLong(product.free_time))) {
                flags |= 4;
            }
            if (ValueUtils.toInt(product.is_parental_lock_limited) == 1) {
                flags |= 8;
            }
            if (FeatureGate.isLockExist() && ValueUtils.toInt(product.is_parental_lock_compulsory) == 1) {
                flags |= 16;
            }
            vodItemViewHolder.root.setOnClickListener(new ProductClickListener(product, position));
            vodItemViewHolder.descButton.setOnClickListener(new DownloadButtonClickListener(flags, this, vodItemViewHolder, product));
            if (isComingSoon(product, position)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(ResourceUtils.getString(R.string.video_page_coming_soon));
                playButton.setVisibility(View.GONE);
                if (this.releaseRefreshRunnable != null) {
                    BaseApplication.mainHandler.removeCallbacks(this.releaseRefreshRunnable);
                }
                this.releaseRefreshRunnable = new ReleaseRefreshRunnable(flags, this, vodItemViewHolder, product);
                // The delay is the seconds left until release, in milliseconds: start 1000 with
                // server time 940 posts the refresh 60000 ms later. Only position 0 can be coming
                // soon, so one runnable field covers it.
                BaseApplication.mainHandler.postDelayed(this.releaseRefreshRunnable, (ValueUtils.toLong(product.schedule_start_time) - BaseApplication.getServerTimeSeconds()) * 1000L);
            }
            // The premium badge is set on each bind from the same level and free time used for bit
            // 4.
            PremiumBadge.bind(ValueUtils.toInt(product.user_level), ValueUtils.toLong(product.free_time), vodItemViewHolder.vipBadge);
        }
    }
}
