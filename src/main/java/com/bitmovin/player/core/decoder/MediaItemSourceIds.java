package com.bitmovin.player.core.decoder;

import unnamed.gc;
import unnamed.j86;

public abstract class MediaItemSourceIds {
    /**
     * The source ID is the media item's configuration tag, and only if it is a String.
     */
    public static final String getSourceId(j86 mediaItem) {
        Object tag = null;
        j86.g configuration = mediaItem.b_4;
        if (configuration != null) {
            tag = configuration.h;
        }
        String string = tag instanceof String ? (String) tag : null;
        if (string != null) {
            return string;
        }
        // If there is no configuration or no String tag, gc.b is called and null is returned.
        gc.b("MediaItem has no source ID attached as a tag");
        return null;
    }
}
