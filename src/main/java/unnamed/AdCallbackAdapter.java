package unnamed;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.dratatix.tv.lib.function.videoad.BaseVideoAdManager;
import com.dratatix.tv.lib.player.trailer.TrailerVideo;

/**
 * The target's type depends on which interface is called: TrailerVideo,
 * com.bitmovin.player.core.g.w or ItemList. A mismatch throws ClassCastException.
 */
public final class AdCallbackAdapter
implements EventNotifier.CompletionCallback,
BaseVideoAdManager.OnAdStartListener,
ContentProgressProvider {
    public final Object target;

    /**
     * 8 is View.GONE, so the VIP-only view is hidden and takes no layout space once an ad starts.
     */
    @Override
    public final void onAdStarted() {
        ((TrailerVideo)this.target).getVipOnly().setVisibility(8);
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        return com.bitmovin.player.core.g.w.c((com.bitmovin.player.core.g.w)this.target);
    }

    @Override
    public final void invoke(Object object) {
        ItemList itemList = (ItemList)this.target;
        ((PlaybackEvents.CuesHandler)object).onCues(itemList);
    }

    public AdCallbackAdapter(Object object) {
        this.target = object;
    }
}
