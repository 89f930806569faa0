/*
 * Two flows meet here through shared singletons. requestPlayback fetches the detail page and tags
 * the reply message with its code and the asking instance, and onMessage copies the reply's
 * current item into NowPlayingState and ContentWindowState before binding the view. playVideo
 * later reads NowPlayingState.currentProductFocus to ask VideoPathProtocol for a play address, so
 * it does nothing until onMessage has stored an item; onPlayRequested hands the address to the
 * view.
 */
package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.BasePageInfo;
import com.dratatix.tv.lib.domain.FocusPageInfo;

/**
 * The featured page's presenter (r=/focus/detail). The detail answer comes back as 205 (a failure
 * as 206) and fills NowPlayingState, the content window and the subtitles; the page then binds it,
 * and VideoPagePresenter checks the restrictions and asks for the current item's play address.
 */
public final class FocusPresenter extends VideoPagePresenter {

    @Override
    public final void onMessage(VideoPageView view, Message message, MessageHandler.WeakMessageHandler listener, String instanceId) {
        // message.obj holds the parsed FocusPageInfo that onRequestSuccess put there for a 205.
        FocusPageInfo page = (FocusPageInfo) message.obj;
        FocusPageInfo.Data data = page.data;
        // Without a current item nothing is written and the view is not bound, so both singletons
        // keep the previous item's values.
        if (data == null || data.current_product_focus == null) {
            return;
        }
        FocusPageInfo.Data.CurrentProductFocus focus = data.current_product_focus;
        NowPlayingState state = NowPlayingState.INSTANCE;
        // playVideo reads this object later for its ccs product id.
        state.currentProductFocus = focus;
        state.productFocusId = ValueUtils.toInt(focus.product_focus_id);
        state.productId = ValueUtils.toInt(focus.product_id);
        state.name = focus.name;
        state.popupContentText = focus.popup_content_text;
        state.shareUrl = focus.share_url;
        state.imageUrl = focus.cover_image_url;
        state.cpLogoUrl = focus.cp_logo_url;
        state.nowSeriesName = focus.series_name;
        state.nowProductCoverImageUrl = focus.cover_image_url;
        state.seriesId = ValueUtils.toInt(focus.series_id);
        state.categoryId = ValueUtils.toInt(focus.category_id);
        state.categoryName = focus.category_name;
        // These flags count as true only when they convert to 1; any other value gives false.
        state.isMovie = ValueUtils.toInt(focus.is_movie) == 1;
        state.productAllowChromeCast = ValueUtils.toInt(focus.allow_chromecast_play_big_screen) == 1;
        state.timeDuration = ValueUtils.toInt(focus.time_duration);
        state.startTime = ValueUtils.toInt(focus.start_time);
        if (data.grid != null) {
            state.gridId = data.grid.custom_grid_id;
            state.gridName = data.grid.name;
            // The grid's whole row list is stored as given, even when it is null.
            state.productFocusList = data.grid.product_focus;
            // The item's episode number is the one its row in the grid carries.
            if (data.grid.product_focus != null) {
                // The loop never breaks, so if two rows share the id the last one's number wins;
                // if no row matches, nowProductNum keeps its earlier value.
                for (FocusPageInfo.Data.Grid.ProductFocus item : data.grid.product_focus) {
                    if (item != null && ValueUtils.toInt(item.product_focus_id) == state.productFocusId) {
                        state.nowProductNum = ValueUtils.toInt(item.product_number);
                    }
                }
            }
        }
        ContentWindowState window = ContentWindowState.INSTANCE;
        window.isParentalLockLimited = ValueUtils.toInt(focus.is_parental_lock_limited) == 1;
        window.isParentalLockCompulsory = ValueUtils.toInt(focus.is_parental_lock_compulsory) == 1;
        window.campaignName = focus.campaign_name;
        // Copies the flag just derived above, so both singletons agree.
        window.isMovie = state.isMovie;
        window.userLevel = ValueUtils.toInt(focus.user_level);
        window.hasContentWindow = focus.has_content_window;
        // The value is multiplied by 1000 in long arithmetic before it is passed, so 90 becomes
        // 90000 without int overflow.
        window.setVipOnlyStartPositionFromNet(ValueUtils.toLong(focus.duration_start) * 1000L);
        SubtitleManager.INSTANCE.setFocusSubtitle(focus.subtitle);
        // Binding comes last so the view reads state that is already filled.
        view.bindTrackingBean();
    }

    @Override
    public final void onPlayRequested(VideoPageView view, String url) {
        view.loadVideoPath(url);
    }

    @Override
    public final void playVideo(MessageHandler.WeakMessageHandler listener, String instanceId) {
        // Before any detail answer this is null and no request is made.
        FocusPageInfo.Data.CurrentProductFocus focus = NowPlayingState.INSTANCE.currentProductFocus;
        // Without a ccs product id there is nothing to play.
        if (focus == null || StringUtils2.isEmpty(focus.ccs_product_id)) {
            return;
        }
        new VideoPathProtocol(listener).requestPlaybackUrl(focus.ccs_product_id, instanceId, Boolean.FALSE);
    }

    @Override
    public final void requestPlayback(MessageHandler.WeakMessageHandler listener, String url, final String instanceId) {
        // The callbacks only tag the Message; instanceId is final so the anonymous class can
        // capture it.
        PageRequest request = new PageRequest(listener, FocusPageInfo.class) {
            @Override
            public void onRequestFailed(Message msg) {
                // The failure carries the requesting instanceId under "instanceID", the same key
                // the success path uses.
                msg.what = 206;
                msg.getData().putString("instanceID", instanceId);
            }

            @Override
            public void onRequestSuccess(Message msg, Object obj) {
                // arg1 stays 0 (neither 105 nor 106), so the restrictions are checked after
                // onMessage.
                msg.what = 205;
                msg.obj = obj;
                msg.getData().putString("instanceID", instanceId);
            }

            @Override
            public void onPageInfo(BasePageInfo info) {
                handlePageInfo(info);
            }
        };
        // An empty URL fails at once with 206, without any network call.
        if (StringUtils2.isEmpty(url)) {
            request.sendFailed();
            return;
        }
        request.sendRequest(url);
    }
}
