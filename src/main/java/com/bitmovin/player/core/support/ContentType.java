/*
 * Enum of content types, each carrying a MIME string; its only constant, Json, holds
 * "application/json", which getMimeType returns.
 */
package com.bitmovin.player.core.support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum ContentType {
    Json("application/json");
    private final String mimeType;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }
}
