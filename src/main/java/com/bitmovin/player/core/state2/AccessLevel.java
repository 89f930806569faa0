package com.bitmovin.player.core.state2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


/**
 * Access levels in regard to SDK users.
 */
public enum AccessLevel {
    /**
     * Private use within the SDK.
     */
    Internal,

    /**
     * Use outside of the SDK.
     */
    Public;

    /**
     * Built from values(), so it follows the declaration order above.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(AccessLevel.values());
}
