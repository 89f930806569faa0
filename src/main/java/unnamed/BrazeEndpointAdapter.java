package unnamed;

import android.net.Uri;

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

    /**
     * Sends Braze's request to the custom endpoint in target: its scheme and host replace the
     * request's, and a bare host keeps the request's scheme.
     */
    @Override
    public Uri getApiEndpoint(Uri endpoint) {
        String custom = (String) target;
        Uri customUri = Uri.parse(custom);
        if (customUri.getScheme() == null) {
            return endpoint.buildUpon().encodedAuthority(custom).build();
        }
        return endpoint.buildUpon().scheme(customUri.getScheme()).encodedAuthority(customUri.getEncodedAuthority()).build();
    }

    @Override
    public void showLiveCover() {
        ((HomeFragment) target).showLiveCover();
    }
}
