package com.bitmovin.player.core.decoder;

import android.util.Log;

import androidx.media3.common.MediaItem;

public abstract class MediaItemSourceIds {
    /**
     * The source ID is the media item's configuration tag, and only if it is a String.
     */
    public static final String getSourceId(MediaItem mediaItem) {
        Object tag = null;
        MediaItem.LocalConfiguration configuration = mediaItem.localConfiguration;
        if (configuration != null) {
            tag = configuration.tag;
        }
        String string = tag instanceof String ? (String) tag : null;
        if (string != null) {
            return string;
        }
        // If there is no configuration or no String tag, a warning is logged and null is returned.
        Log.w("MediaItemSourceIds", "MediaItem has no source ID attached as a tag");
        return null;
    }
}
