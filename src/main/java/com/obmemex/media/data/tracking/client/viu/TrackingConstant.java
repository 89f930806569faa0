/*
 * Shared constants for tracking values: screen orientation labels, media source tags, and
 * fallbacks for an unknown category title or grid position.
 */
package com.obmemex.media.data.tracking.client.viu;

public class TrackingConstant {
    public static final String SCREEN_CHROMECAST = "Big Screen";

    /**
     * SCREEN_ORIENTATION_LANDSCAPE prop.
     */
    public static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";

    /**
     * SCREEN_ORIENTATION_PORTRAIT prop.
     */
    public static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";

    public static final String CATEGORY_UNKNOWN_TITLE = "Banner";

    /**
     * A negative sentinel for an unknown grid position, so it cannot be mistaken for a real index.
     */
    public static final int GRID_UNKNOWN_POSITION = -1;

    public static final String SOURCE_FROM_LOCAL_FILE = "local";
    public static final String SOURCE_FROM_REMOTE_STREAM = "remote";
    public static final String SOURCE_FROM_LOCAL_DOWNLOAD = "local_download";
}
