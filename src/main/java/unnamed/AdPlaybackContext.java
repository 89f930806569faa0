package unnamed;

import com.obmemex.media.data.tracking.client.viu.Screen;

/**
 * The screen and content source of the video ad being requested now, read by the ad tracking.
 * BaseVideoAdManager sets the screen when a list of ads is requested, Ima the source when it
 * requests an ad.
 */
public final class AdPlaybackContext {
    public static Screen screen;
    public static int sourceId;

    private AdPlaybackContext() {
    }
}
