package com.bitmovin.player.core.state2;

import unnamed.ClassAndStreamUtils;
import kotlinx.serialization.internal.EnumSerializer;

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
    private static final EnumSerializer entries = ClassAndStreamUtils.enumSerializer(AccessLevel.values());
}
