/*
 * A ClassSerializer bound to the Kotlin class of AdSource2, exposed as the single shared INSTANCE.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.core.admodel.AdSource2;

import kotlin.jvm.internal.Reflection;

public final class AdSerializer extends ClassSerializer {
    public static final AdSerializer INSTANCE = new AdSerializer();

    private AdSerializer() {
        super(Reflection.getOrCreateKotlinClass(AdSource2.class));
    }
}
