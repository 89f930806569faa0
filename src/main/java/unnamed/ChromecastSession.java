package unnamed;

import android.app.Activity;
import android.os.Message;

/**
 * Prepares casting of a downloaded product: asks the backend for the product's playback paths in
 * offline mode (they land in ResolutionPaths) and tells the callback when they are ready.
 */
public final class ChromecastSession implements MessageHandler {
    public String ccsId;
    public ListenerAdapter2 callback;
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    public void setCallback(ListenerAdapter2 callback) {
        this.callback = callback;
    }

    /**
     * Clears the paths of an earlier session, so only this product's paths are cast.
     */
    public void initialize(Activity activity, String vodDetailUrl) {
        ResolutionPaths.INSTANCE.reSet();
    }

    public void startSession() {
        VideoPathProtocol protocol = new VideoPathProtocol(this.handler);
        protocol.offlineMode = true;
        protocol.requestPlaybackUrl(this.ccsId, PartnerTrackingConfig.INSTANCE.instanceID, true);
    }

    /**
     * Drops the callback and any answer still on its way, when the offline page closes.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.callback = null;
    }

    @Override
    public void handleMessage(Message message) {
        // 209: the paths are ready; 210 and 240 leave the local player as it is.
        if (message.what == 209 && this.callback != null) {
            this.callback.onVideoReady(this.ccsId);
        }
    }
}
