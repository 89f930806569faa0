package com.bitmovin.player.core.support;

import unnamed.ClassAndStreamUtils;
import unnamed.EnumEntryList;

/**
 * Each constant carries its MIME type string, read through getMimeType.
 */
public enum ContentType {
    Json("application/json");
    private final String mimeType;
    private static final EnumEntryList entries = ClassAndStreamUtils.enumSerializer(values());

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }
}
