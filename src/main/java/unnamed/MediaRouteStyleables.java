package unnamed;

import com.gallelio.pad.R;

/**
 * androidx.mediarouter's MediaRouteButton styleable; index 2 is the remote indicator drawable
 * (externalRouteEnabledDrawable).
 */
public final class MediaRouteStyleables {
    public static final int[] MediaRouteButton = R.styleable.MediaRouteButton;

    private MediaRouteStyleables() {
    }
}
