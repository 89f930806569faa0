/*
 * Drives one product's offline download through OfflineContentManager. startDownload checks
 * download settings, builds a manager from the product's URL, optional DRM config and save path,
 * then requests its options. DownloadListener then starts, resumes or completes the download as
 * option states and progress arrive, and onProgress holds it once settings stop allowing
 * downloads. Each state change is written through DownloadCallbackManager and echoed to event-bus
 * posts and analytics. The product, manager, session holder and paused flag are shared between the
 * controller methods and the listener callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.offline.OfflineContentManager;
import com.bitmovin.player.api.offline.OfflineContentManagerListener;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.offline.options.OfflineOptionEntry;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;
import com.bitmovin.player.api.offline.options.ThumbnailOfflineOptionEntry;
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry;
import com.bitmovin.player.api.source.SourceConfig;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFADownloadEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class ProductDownloadController {
    /**
     * Static, so each new controller replaces the helper for every instance. Only deleteDownload
     * reads it.
     */
    public static DatabaseHelper database;
    public OfflineContentManager offlineManager;
    public Product_Info product;
    /**
     * This one listener is passed to every manager the controller creates, so callbacks always act
     * on the controller's current fields.
     */
    public final DownloadListener listener = new DownloadListener();
    public final DownloadCallbackManager stateStore = DownloadCallbackManager.getInstance();
    /**
     * suspendDownload sets paused, and start and resume clear it. While it is true, progress
     * doesn't mark the product as downloading and a suspended entry isn't resumed automatically.
     */
    public boolean paused = false;
    /**
     * Holds the manager and the last options received. onOptionsAvailable acts only when it is
     * non-null, and deleteDownload clears it together with the manager.
     */
    public OfflineDownloadHolder session;

    public final class DownloadListener implements OfflineContentManagerListener {
        /**
         * Starts true and is cleared once progress arrives while settings forbid downloading.
         * Progress while downloading is allowed sets it back. As a result, the halted event fires
         * once per blocked stretch.
         */
        private boolean wifiPaused;

        private DownloadListener() {
            this.wifiPaused = true;
        }

        @Override
        public final void onCompleted(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions) {
            if (ProductDownloadController.this.product != null) {
                // Completion is posted on the "Download" bus as an SsoResultRunnable with code 0.
                // Nothing is posted when product is null.
                EventBus2.get("Download").post(new SsoResultRunnable(ProductDownloadController.this, 0));
            }
        }

        @Override
        public final void onDrmLicenseUpdated(SourceConfig sourceConfig) {
        }

        @Override
        public final void onError(SourceConfig sourceConfig, ErrorEvent errorEvent) {
            errorEvent.getMessage();
            if (ProductDownloadController.this.product != null) {
                // An error marks the product STATE_ERROR and persists it. The message is then
                // stored as a tracking dimension before the halted event and an analytics error
                // carrying the numeric error code.
                ProductDownloadController.this.product.setDownload_state(ProductDownloadManager.STATE_ERROR);
                saveProductState(ProductDownloadController.this.product);
                TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, errorEvent.getMessage());
                TrackingDimensions2.createEventFacade().event_video_download_halted(((TrackingApplication) BaseApplication.instance).getCurrentScreen(), ProductJsonMapper.toJson(ProductDownloadController.this.product));
                AnalyticsLogging.logAnalyticsEvent(ViuFADownloadEvent.videoSourceDownloadError(ProductDownloadController.this.product.toGtmJson(), String.valueOf(errorEvent.getCode().getValue())));
            }
        }

        @Override
        public final void onOptionsAvailable(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions) {
            // product is dereferenced before any null check, so options must only arrive after
            // product has been set.
            ProductDownloadController.this.product.getNameAndNumber();
            if (ProductDownloadController.this.session != null) {
                // The options are stored on the session so that process() below receives the same
                // object whose entry actions are set here.
                ProductDownloadController.this.session.options = offlineContentOptions;
                Objects.toString(offlineContentOptions);
                List<VideoOfflineOptionEntry> videoOptions = offlineContentOptions.getVideoOptions();
                int i = 0;
                try {
                    // Only the first video option decides the branch. An empty list throws, and
                    // the catch below marks the product STATE_ERROR.
                    VideoOfflineOptionEntry videoOfflineOptionEntry = videoOptions.get(0);
                    Objects.toString(videoOfflineOptionEntry.getState());
                    ProductDownloadController.this.product.getDownload_state();
                    // The content is already on disk but not recorded as STATE_DOWNLOADED, so
                    // completion is posted as in onCompleted instead of downloading again.
                    if (videoOfflineOptionEntry.getState() == OfflineOptionEntryState.Downloaded && ProductDownloadController.this.product.getDownload_state().intValue() != ProductDownloadManager.STATE_DOWNLOADED) {
                        if (ProductDownloadController.this.product != null) {
                            EventBus2.get("Download").post(new SsoResultRunnable(ProductDownloadController.this, 0));
                            return;
                        }
                        return;
                    }
                    // For a new, failed or deleting entry, every video and audio option plus the
                    // thumbnail, if any, is set to Download and the whole options object is
                    // processed. For example, 2 video options, 1 audio option and a thumbnail give
                    // 4 entries.
                    if (videoOfflineOptionEntry.getState() == OfflineOptionEntryState.NotDownloaded
                            || videoOfflineOptionEntry.getState() == OfflineOptionEntryState.Failed
                            || videoOfflineOptionEntry.getState() == OfflineOptionEntryState.Deleting) {
                        ArrayList entries = new ArrayList(offlineContentOptions.getVideoOptions());
                        entries.addAll(offlineContentOptions.getAudioOptions());
                        ThumbnailOfflineOptionEntry thumbnailOption = offlineContentOptions.getThumbnailOption();
                        if (thumbnailOption != null) {
                            entries.add(thumbnailOption);
                        }
                        while (i < entries.size()) {
                            ((OfflineOptionEntry) entries.get(i)).setAction(OfflineOptionEntryAction.Download);
                            i++;
                        }
                        int productId = ProductDownloadController.this.product.getProduct_id();
                        // The start event with the product id is posted before processing begins.
                        EventBus.getDefault().post(new DownloadStartEvent(productId));
                        ProductDownloadController.this.offlineManager.process(ProductDownloadController.this.session.options);
                    }
                    // A suspended entry is resumed automatically only while the product is still
                    // recorded as downloading and paused is false.
                    if (videoOfflineOptionEntry.getState() == OfflineOptionEntryState.Suspended && ProductDownloadController.this.product.getDownload_state().intValue() == ProductDownloadManager.STATE_DOWNLOADING && !ProductDownloadController.this.paused) {
                        int productId = ProductDownloadController.this.product.getProduct_id();
                        EventBus.getDefault().post(new DownloadStartEvent(productId));
                        ProductDownloadController.this.offlineManager.resume();
                        return;
                    }
                } catch (Exception e) {
                    if (ProductDownloadController.this.product != null) {
                        ProductDownloadController.this.product.setDownload_state(ProductDownloadManager.STATE_ERROR);
                        saveProductState(ProductDownloadController.this.product);
                    }
                }
            }
        }

        @Override
        public final void onProgress(SourceConfig sourceConfig, float progress) {
            if (ProductDownloadController.this.product != null) {
                ProductDownloadController.this.product.getNameAndNumber();
                // Once the product is recorded as downloaded, later progress callbacks are ignored
                // entirely, including the settings check below.
                if (ProductDownloadController.this.product.getDownload_state().intValue() == ProductDownloadManager.STATE_DOWNLOADED) {
                    return;
                }
            }
            if (ProductDownloadController.this.product != null && !ProductDownloadController.this.paused) {
                ProductDownloadController.this.product.setDownload_state(ProductDownloadManager.STATE_DOWNLOADING);
                // Progress is stored as a whole percentage out of a fixed total of 100, so 42.7
                // becomes 42 of 100.
                ProductDownloadController.this.product.current_download_ts = (int) progress;
                ProductDownloadController.this.product.total_ts = 100;
                saveProductState(ProductDownloadController.this.product);
                ProductDownloadController.this.stateStore.notifyDownloadProgress(ProductDownloadController.this.product);
            }
            DownloadSettings.getInstance().getClass();
            // Each progress callback rechecks the settings. While downloading is allowed,
            // wifiPaused is re-armed and nothing else happens.
            if (DownloadSettings.canDownload()) {
                this.wifiPaused = true;
                return;
            }
            // Settings now forbid downloading. The halted event with the wifi-only message is sent
            // only on the first such callback; after that the download is held and wifiPaused
            // cleared.
            if (ProductDownloadController.this.product != null && this.wifiPaused) {
                TrackingDimensions2.setDimensionString(Dimension.ERROR_MESSAGE, BaseApplication.instance.getString(R.string.download_setting_download_only_use_wifi));
                TrackingDimensions2.createEventFacade().event_video_download_halted(((TrackingApplication) BaseApplication.instance).getCurrentScreen(), ProductJsonMapper.toJson(ProductDownloadController.this.product));
            }
            DownloadSettings.getInstance().getClass();
            DownloadSettings.holdDownload(ProductDownloadController.this.product);
            this.wifiPaused = false;
        }

        @Override
        public final void onResumed(SourceConfig sourceConfig) {
            ProductDownloadController.this.product.getProduct_name();
            ProductDownloadController.this.product.getProduct_number();
            // Resuming records STATE_DOWNLOADING and persists it. Like onSuspended, this callback
            // does not check product for null.
            ProductDownloadController.this.product.setDownload_state(ProductDownloadManager.STATE_DOWNLOADING);
            saveProductState(ProductDownloadController.this.product);
            AnalyticsLogging.logAnalyticsEvent(ViuFADownloadEvent.videoSourceDownloadResume(ProductDownloadController.this.product.toGtmJson()));
        }

        @Override
        public final void onSuspended(SourceConfig sourceConfig) {
            ProductDownloadController.this.product.getNameAndNumber();
            ProductDownloadController.this.product.setDownload_state(ProductDownloadManager.STATE_PAUSED);
            saveProductState(ProductDownloadController.this.product);
            // Suspending records STATE_PAUSED, then posts a pause event with the product id on the
            // default bus.
            int productId = ProductDownloadController.this.product.getProduct_id();
            EventBus.getDefault().post(new DownloadPauseEvent(productId));
            AnalyticsLogging.logAnalyticsEvent(ViuFADownloadEvent.videoSourceDownloadPause(ProductDownloadController.this.product.toGtmJson()));
        }
    }

    public ProductDownloadController() {
        // Every construction replaces the shared static database helper.
        database = DbFactory.create();
    }

    public final void deleteDownload(Product_Info productInfo) {
        List otherUserRows;
        // A manager is built from productInfo if none exists, so content can be deleted even when
        // no download ran in this controller. It stays null if the URL is empty or creation fails.
        if (this.offlineManager == null) {
            this.offlineManager = createOfflineManager(productInfo);
        }
        try {
            // Looks for rows of the same product owned by other users. A non-positive user id
            // falls back to the stored "sp_user_id_no_service" value, with -1 passed as the
            // default.
            int user_id = BaseApplication.getUserInfo().getUserId();
            if (user_id <= 0) {
                user_id = PreferenceStore.getInt("sp_user_id_no_service", -1);
            }
            DatabaseHelper databaseHelper = database;
            DownloadQuery query = DownloadQuery.from(User_Product.class);
            ColumnUtils condition = ColumnUtils.equalTo(productInfo.product_id, "product_id");
            condition.and("user_id", "<>", user_id);
            query.where = condition;
            otherUserRows = databaseHelper.findAll(query);
        } catch (Exception e) {
            e.printStackTrace();
            otherUserRows = null;
        }
        // When other users still hold the product, paused is set but the manager keeps running.
        suspendDownload(productInfo, ListUtils2.isNotEmpty(otherUserRows));
        OfflineContentManager offlineContentManager = this.offlineManager;
        // Files are deleted and the manager released only when no other user row exists. For
        // example, if two users share product 5 and one of them deletes it, the files stay.
        if (offlineContentManager != null && ListUtils2.isEmpty(otherUserRows)) {
            this.offlineManager.deleteAll();
            this.offlineManager.release();
            this.offlineManager = null;
            this.session = null;
        }
        // Queue bookkeeping, events and analytics run whether or not any files were removed.
        DownloadProductManager.INSTANCE.removeProduct(productInfo);
        DownloadManager.INSTANCE.removeFormQueueByDelete(productInfo);
        EventBus.getDefault().post(new DownloadDeletedEvent());
        TrackingDimensions2.createEventFacade().event_video_download_deleted(ProductJsonMapper.toJson(productInfo));
        AnalyticsLogging.logAnalyticsEvent(ViuFADownloadEvent.videoSourceDownloadCancel(productInfo.toGtmJson()));
    }

    public final void resumeDownload(Product_Info productInfo) {
        productInfo.getNameAndNumber();
        DownloadSettings.getInstance().getClass();
        // If the settings block downloading, the current product's download is held instead.
        if (DownloadSettings.canDownload()) {
            this.paused = false;
            OfflineContentManager offlineContentManager = this.offlineManager;
            // An existing manager is resumed in place. Without one, a new download task is started
            // for productInfo through ProductDownloadManager.
            if (offlineContentManager != null) {
                offlineContentManager.resume();
                int productId = this.product.getProduct_id();
                EventBus.getDefault().post(new DownloadStartEvent(productId));
                return;
            } else {
                productInfo.getNameAndNumber();
                ProductDownloadManager.INSTANCE.startDownloadTask(productInfo);
                return;
            }
        }
        DownloadSettings settings = DownloadSettings.getInstance();
        Product_Info current = this.product;
        settings.getClass();
        DownloadSettings.holdDownload(current);
    }

    public final void startDownload(Product_Info productInfo) {
        // product is set before the settings check, so even a held download leaves this controller
        // pointing at the new product.
        this.product = productInfo;
        DownloadSettings.getInstance().getClass();
        if (DownloadSettings.canDownload()) {
            this.paused = false;
            productInfo.isDrm();
            OfflineContentManager createdManager = createOfflineManager(productInfo);
            this.offlineManager = createdManager;
            // No download starts here; processing happens in onOptionsAvailable, which calls
            // process on the received options.
            if (createdManager != null) {
                createdManager.getOptions();
            }
            Product_Info current = this.product;
            // The product is marked downloading with a total of 100 and persisted even if no
            // manager could be created.
            if (current != null) {
                current.setDownload_state(ProductDownloadManager.STATE_DOWNLOADING);
                this.product.total_ts = 100;
                saveProductState(this.product);
                this.stateStore.notifyDownloadProgress(this.product);
                return;
            }
            return;
        }
        DownloadSettings settings = DownloadSettings.getInstance();
        Product_Info current = this.product;
        settings.getClass();
        DownloadSettings.holdDownload(current);
    }

    /**
     * Returns null for an empty URL or when building the source or manager throws. On success it
     * also replaces session with a new holder, dropping any options stored on the old one.
     */
    public final OfflineContentManager createOfflineManager(Product_Info productInfo) {
        String download_url = productInfo.getDownload_url();
        if (TextUtils.isEmpty(download_url)) {
            return null;
        }
        // The title joins the name and the formatted episode number with " - ".
        String download_name = productInfo.getProduct_name() + " - " + EpisodeFormatter.format(productInfo.getProduct_number());
        try {
            SourceConfig sourceConfig = SourceConfig.fromUrl(download_url);
            if (productInfo.isDrm()) {
                // DRM products get a DRM config built from the license URL and the authorization
                // value.
                sourceConfig.setDrmConfig(DrmConfigFactory.createWidevineConfig(productInfo.license_url, productInfo.authorization));
            }
            sourceConfig.setTitle(download_name);
            OfflineContentManager offlineContentManager = OfflineContentManager.getOfflineContentManager(sourceConfig, productInfo.getSave_path(), productInfo.get_id(), this.listener, BaseApplication.instance);
            OfflineDownloadHolder holder = new OfflineDownloadHolder();
            holder.manager = offlineContentManager;
            this.session = holder;
            return offlineContentManager;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public final void saveProductState(Product_Info productInfo) {
        // Every persisted state change in this class goes through this single call with a true
        // flag.
        this.stateStore.notifyDownloadState(productInfo, true);
    }

    public final void suspendDownload(Product_Info productInfo, boolean keepRunning) {
        Objects.toString(this.offlineManager);
        OfflineContentManager offlineContentManager = this.offlineManager;
        // Without a manager nothing is suspended and paused stays unchanged, but the pause event
        // below may still fire.
        if (offlineContentManager != null) {
            this.paused = true;
            if (!keepRunning) {
                offlineContentManager.suspend();
            }
        }
        // The pause event is posted only if the product is already recorded as STATE_PAUSED, for
        // example by onSuspended.
        if (productInfo.getDownload_state().intValue() == ProductDownloadManager.STATE_PAUSED) {
            int productId = productInfo.getProduct_id();
            EventBus.getDefault().post(new DownloadPauseEvent(productId));
        }
    }
}
