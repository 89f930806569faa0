package com.bitmovin.player.core.serializers;

import com.bitmovin.player.core.admodel.AdSource2;

import unnamed.Reflection;

/**
 * Serializer bound to the AdSource2 class.
 */
public final class AdSerializer extends ClassSerializer {
    public static final AdSerializer INSTANCE = new AdSerializer();

    private AdSerializer() {
        super(Reflection.kotlinClass(AdSource2.class));
    }
}
