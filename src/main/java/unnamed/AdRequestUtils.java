/*
 * Converts ad request data into what a mediation adapter reads: JSON server parameters become a
 * string Bundle, their max_ad_content_rating entry overrides the configured rating, per-adapter
 * extras are found by the receiver's class, and a NativeRequest is translated field by field into
 * NativeAdOptions. The methods share no state.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class AdRequestUtils {

    /**
     * The JSON value wins whenever the key exists; only without it is the configuration's rating
     * returned.
     */
    public static String getMaxAdContentRating(JsonObject object, RequestConfiguration configuration) {
        JsonElement jsonElement;
        if (object.has("max_ad_content_rating")) {
            jsonElement = object.get("max_ad_content_rating");
            return jsonElement.getAsString();
        }
        return configuration.getMaxAdContentRating().getValue();
    }

    public static Bundle getAdSourceExtras(BaseRequest request, MediationExtrasReceiver receiver) {
        // Extras are keyed by the receiver's runtime class name, so a subclass looks under its own
        // name, not its parent's.
        Bundle other = (Bundle) request.getAdSourceExtrasBundles().get(receiver.getClass().getName());
        // Never null: a missing entry yields a new empty Bundle.
        return other == null ? new Bundle() : other;
    }

    public static Bundle toBundle(JsonObject jsonObject) {
        Bundle bundle = new Bundle();
        for (String str : jsonObject.keySet()) {
            try {
                JsonElement jsonElement = jsonObject.get(str);
                // Gson throws IllegalStateException here for an array without exactly one element,
                // and that key is skipped; a one-element array contributes its element's string.
                String string = jsonElement.getAsString();
                bundle.putString(str, string);
            } catch (IllegalStateException unused) {
            }
        }
        // The rating key is left out of the extras; getMaxAdContentRating reads it from the JSON
        // itself.
        bundle.remove("max_ad_content_rating");
        return bundle;
    }

    public static NativeAdOptions toNativeAdOptions(NativeRequest nativeRequest) {
        int mediaAspectRatio;
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        // Aspect ratios map to 0 to 4; an unlisted value reaches SwitchDefaults.unreachable and
        // the method returns null.
        switch (nativeRequest.getMediaAspectRatio()) {
            case UNKNOWN:
                mediaAspectRatio = 0;
                break;
            default:
                SwitchDefaults.unreachable();
                return null;
            case ANY:
                mediaAspectRatio = 1;
                break;
            case LANDSCAPE:
                mediaAspectRatio = 2;
                break;
            case PORTRAIT:
                mediaAspectRatio = 3;
                break;
            case SQUARE:
                mediaAspectRatio = 4;
                break;
        }
        builder.setMediaAspectRatio(mediaAspectRatio);
        int adChoicesPlacement = 0;
        // Corners map to 0 to 3 in the order top-left, top-right, bottom-right, bottom-left, with
        // the same null result for an unlisted value.
        switch (nativeRequest.getAdChoicesPlacement()) {
            case TOP_LEFT:
                adChoicesPlacement = 0;
                break;
            case TOP_RIGHT:
                adChoicesPlacement = 1;
                break;
            case BOTTOM_RIGHT:
                adChoicesPlacement = 2;
                break;
            case BOTTOM_LEFT:
                adChoicesPlacement = 3;
                break;
            default:
                SwitchDefaults.unreachable();
                return null;
        }
        builder.setAdChoicesPlacement(adChoicesPlacement);
        NativeAd.SwipeGestureDirection gestureDirection = nativeRequest.getCustomClickGestureDirection();
        // A null direction gives index -1 and so flag 0; otherwise the WhenMappings table, indexed
        // by ordinal, supplies the index, and index 3, for example, becomes flag 4.
        int gestureIndex = gestureDirection == null ? -1 : WhenMappings.$SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection[gestureDirection.ordinal()];
        // Direction flags: 1, 2, 4 and 8; 0 when no direction is set
        int gesture = gestureIndex == 1 ? 1 : gestureIndex == 2 ? 2 : gestureIndex == 3 ? 4 : gestureIndex == 4 ? 8 : 0;
        builder.enableCustomClickGestureDirection(gesture, nativeRequest.getCustomClickGestureAllowTaps());
        builder.setRequestCustomMuteThisAd(nativeRequest.getCustomMuteThisAdRequested());
        VideoOptions videoOptions = null;
        com.google.android.libraries.ads.mobile.sdk.common.VideoOptions requestVideoOptions = nativeRequest.getVideoOptions();
        // Only when the request has video options are their three flags copied; otherwise the
        // builder's default stays.
        if (requestVideoOptions != null) {
            videoOptions = new VideoOptions.Builder().setStartMuted(requestVideoOptions.getStartMuted()).setClickToExpandRequested(requestVideoOptions.getClickToExpandRequested()).setCustomControlsRequested(requestVideoOptions.getCustomControlsRequested()).build();
        }
        if (videoOptions != null) {
            builder.setVideoOptions(videoOptions);
        }
        return builder.build();
    }
}
