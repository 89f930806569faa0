package unnamed;

import android.net.Uri;

import com.braze.Braze;
import com.braze.IBrazeEndpointProvider;
import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;
import com.gallelio.pad.v2.presentation.home.HomeFragment;

/**
 * target is cast per interface method: a String for the endpoint and a HomeFragment for the live
 * cover. A mismatched target throws ClassCastException.
 */
public final class BrazeEndpointAdapter implements IBrazeEndpointProvider, HomeLiveVideo.OnHomeControl {
    public final Object target;

    public BrazeEndpointAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Uri getApiEndpoint(Uri endpoint) {
        return Braze.Companion.b(endpoint, (String) target);
    }

    @Override
    public void showLiveCover() {
        ((HomeFragment) target).showLiveCover();
    }
}
