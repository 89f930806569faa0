/*
 * Singleton that passes the Kotlin class of BitmovinAdBreak to its ViewCallback superclass
 * constructor.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.core.ads2.BitmovinAdBreak;

import kotlin.jvm.internal.Reflection;

public final class CoreValueSerializer extends ViewCallback {

    public static final CoreValueSerializer INSTANCE = new CoreValueSerializer();

    private CoreValueSerializer() {
        super(Reflection.getOrCreateKotlinClass(BitmovinAdBreak.class));
    }
}
