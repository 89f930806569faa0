/*
 * Drives an on-demand video page through two message stages. When arg1 is 105, it stores page info
 * in the DemandContentHolder singleton and requests the product list. When arg1 is 106, it stores
 * the list, records history and tracking data, and then either shows an unavailable dialog for a
 * changed product or runs the playback checks. The remaining overrides request the actual playback
 * URL, load a path into the view, and ask for a playback URL for the held ccs product id.
 */
package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.dialog.VideoNotAvailableDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

public final class ProductListHandler extends VideoPagePresenter {
    /**
     * -1 means no earlier product. The mismatch check only fires when this value is positive, so 0
     * also counts as unset.
     */
    public int previousProductId = -1;
    public String fromParam = null;
    /**
     * When true, the 106 stage skips the product-mismatch check and goes straight to
     * checkPlaybackRestrictions.
     */
    public boolean skipProductCheck = false;
    /**
     * Set to true on the first 106 message; nothing here resets it.
     */
    public boolean demandRequested = false;

    @Override
    public final void onMessage(VideoPageView view, Message message, MessageHandler.WeakMessageHandler weakMessageHandler, String instanceId) {
        // The two arg1 checks are separate ifs, but a single message can match at most one of
        // them.
        if (message.arg1 == 105) {
            DemandContentHolder demandContentHolder = DemandContentHolder.INSTANCE;
            demandContentHolder.setData((DemandPageInfo) message.obj);
            InstanceMessageHandler instanceMessageHandler = new InstanceMessageHandler(weakMessageHandler, DemandPageInfo.class);
            int productId = demandContentHolder.productId;
            int seriesId = demandContentHolder.seriesId;
            String fromParam = this.fromParam;
            // -1 marks a missing id after setData. If either id is missing, the request is failed
            // instead of being sent with -1 in the URL.
            if (productId == -1 || seriesId == -1) {
                instanceMessageHandler.sendFailed();
            } else {
                instanceMessageHandler.instanceId = instanceId;
                // For example, product 12 and series 34 give the base URL followed by
                // &product_id=12&series_id=34&size=1000.
                String productUrl = new StringBuilder(UrlBuilder.build("/api/mobile?r=/vod/product-list")).append("&product_id=").append(productId).append("&series_id=").append(seriesId).append("&size=").append(1000).toString();
                // The from parameter is appended only when set, so by default the request carries
                // none.
                if (fromParam != null) {
                    productUrl = StringBuilderAppender.concat(productUrl, "&from=", fromParam);
                }
                String targetUrl = AppUrlHelper.buildLanguageUrl(productUrl, null);
                instanceMessageHandler.sendRequest(targetUrl);
            }
        }
        if (message.arg1 == 106) {
            DemandContentHolder demandContentHolder = DemandContentHolder.INSTANCE;
            demandContentHolder.setProductList((DemandPageInfo) message.obj);
            demandContentHolder.hasRequestDemand = true;
            view.bindTrackingBean();
            int productId = demandContentHolder.productId;
            // The play-history task for the product starts only when a user is logged in. The
            // bookmark event below is posted under the same condition.
            if (BaseApplication.userLoggedIn) {
                PlayHistoryTask playHistoryAction = new PlayHistoryTask(productId);
                playHistoryAction.start();
            }
            PreferenceStore.putBoolean("is_watch_history_last_movie", demandContentHolder.isMovie);
            TrackingDimensions.addVodDimensions();
            // The resolution dimension falls back to 480p when no hd preference is stored.
            TrackingDimensions2.setDimensionString(Dimension.EPISODE_RESOLUTION, PreferenceStore.getString("hd", "480p"));
            PartnerTrackingConfig partnerTrackingConfig = PartnerTrackingConfig.INSTANCE;
            if (StringUtils2.allNotEmpty(new String[]{partnerTrackingConfig.referrer, "\u5343\u5c0b"})) {
                TrackingDimensions2.createEventFacade().event_referrerSection(Screen.VIDEO_PLAYER, partnerTrackingConfig.referrer);
            }
            TrackingDimensions2.setDimensionString(Dimension.VIDEO_PLAY_MODE, "remote");
            if (!this.demandRequested) {
                this.demandRequested = true;
            }
            if (BaseApplication.userLoggedIn) {
                EventBus2.getDefault().post(new BookmarkSimpleFetcher());
            }
            if (!this.skipProductCheck) {
                int previousId = this.previousProductId;
                // A positive earlier id that differs from the loaded product means another product
                // arrived. For example, earlier 5 and loaded 7 shows the unavailable dialog and
                // returns. Earlier -1, or earlier 7 with 7 loaded, falls through to the playback
                // checks.
                if (previousId > 0 && previousId != demandContentHolder.productId) {
                    boolean isMovie = demandContentHolder.isMovie;
                    // Movies show the dialog on the second-last activity and then finish the
                    // activity returned by getNoNullActivity. Series show it on that activity,
                    // keep it open, and pass this handler to the dialog action.
                    if (isMovie) {
                        new VideoNotAvailableDialog(AppBaseActivity.getSecondLastActivity(), new VideoPageCallback(3)).showDialog();
                    } else {
                        new VideoNotAvailableDialog(AppBaseActivity.getNoNullActivity(), new PresenterDialogAction(this, 2)).showDialog();
                    }
                    if (isMovie) {
                        AppBaseActivity.getNoNullActivity().finish();
                        return;
                    }
                    // Both branches return, so a mismatch never reaches checkPlaybackRestrictions.
                    return;
                }
            }
            // Reached when the check is skipped, no earlier product is known, or the product id is
            // unchanged.
            checkPlaybackRestrictions();
        }
    }

    @Override
    public final void onPlayRequested(VideoPageView view, String url) {
        // Records the current product id as the download target before the view starts loading the
        // path.
        VideoSourceManager.INSTANCE.downloadVideoId = DemandContentHolder.INSTANCE.productId;
        view.loadVideoPath(url);
    }

    @Override
    public final void requestPlayback(MessageHandler.WeakMessageHandler weakMessageHandler, String url, String instanceId) {
        VodDetailRequest getActualUrlRequest = new VodDetailRequest(weakMessageHandler);
        // An empty URL reports failure through the request object instead of sending. instanceId
        // is set only on the sending path.
        if (StringUtils2.isEmpty(url)) {
            getActualUrlRequest.sendFailed();
            return;
        }
        getActualUrlRequest.instanceId = instanceId;
        getActualUrlRequest.sendRequest(url);
    }

    @Override
    public final void playVideo(MessageHandler.WeakMessageHandler weakMessageHandler, String tag) {
        DemandContentHolder demandContentHolder = DemandContentHolder.INSTANCE;
        // Without a ccs product id, the method returns silently: nothing is requested and no
        // failure is sent, unlike requestPlayback.
        if (StringUtils2.isEmpty(demandContentHolder.ccsProductId)) {
            return;
        }
        new VideoPathProtocol(weakMessageHandler).requestPlaybackUrl(demandContentHolder.ccsProductId, tag, Boolean.FALSE);
    }
}
