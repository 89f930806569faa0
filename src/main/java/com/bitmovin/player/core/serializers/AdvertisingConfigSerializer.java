/*
 * Writes an AdvertisingConfig by copying it into AdvertisingConfigData, which holds its schedule
 * wrapped in AdScheduleData plus its IMA UI elements, and handing that to the companion serializer
 * of AdvertisingConfigData. The descriptor is taken from that same serializer, so the shape this
 * class reports matches what write emits.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.advertising.AdvertisingConfig;

import unnamed.g95;
import unnamed.gc3;
import unnamed.kg2;
import unnamed.nn8;

public final class AdvertisingConfigSerializer implements g95 {
    public static final AdvertisingConfigSerializer INSTANCE;
    private static final nn8 descriptor;

    private AdvertisingConfigSerializer() {
    }

    static {
        AdvertisingConfigSerializer advertisingConfigSerializer = new AdvertisingConfigSerializer();
        INSTANCE = advertisingConfigSerializer;
        descriptor = AdvertisingConfigData.Companion.serializer().getDescriptor();
    }

    @Override
    public Void deserialize(kg2 decoder) {
        throw unnamed.x.a(decoder, "Deserializing AdvertisingConfig not implemented");
    }

    public void write(gc3 encoder, AdvertisingConfig value) {
        // A new pair of wrapper objects is built on every call; the encoder receives the wrapper,
        // never the AdvertisingConfig itself.
        encoder.z(AdvertisingConfigData.Companion.serializer(), new AdvertisingConfigData(new AdScheduleData(value.getSchedule()), value.getImaUiElements()));
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (AdvertisingConfig) value);
    }
}
