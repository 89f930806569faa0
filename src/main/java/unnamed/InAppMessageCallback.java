/*
 * Holds one target and uses it in two callbacks: accept passes it as ThickContent with a Boolean
 * to InAppMessageStreamManager.G, and invoke hands it as a video size to a CuesHandler.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

public final class InAppMessageCallback implements AdContentProvider.CompletionCallback, CompletionHandler {
    public final Object target;

    public InAppMessageCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        InAppMessageStreamManager.G((CampaignProto.ThickContent) this.target, (Boolean) obj);
    }

    @Override
    public void invoke(Object obj) {
        // The cast fails unless the target is a VideoSize2, so each instance suits only one of the
        // two callbacks.
        VideoSize2 videoSize = (VideoSize2) this.target;
        ((Player2.CuesHandler) obj).onVideoSizeChanged(videoSize);
    }
}
