/*
 * Supplies the element list for a per-value class descriptor of RemoteControlConfig. When invoked
 * with a ClassSerialDescriptorBuilder, it optionally declares receiverStylesheetUrl and then one
 * required string element for each custom receiver config key, in key set order. The element
 * positions it produces are the indices RemoteControlConfigSerializer writes to, so both must walk
 * the same map in the same order.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.casting.RemoteControlConfig;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

final class RemoteControlConfigDescriptorBuilder extends Lambda implements Function1 {
    final boolean hasStylesheetUrl;
    final RemoteControlConfig value;

    public RemoteControlConfigDescriptorBuilder(boolean hasStylesheetUrl, RemoteControlConfig remoteControlConfig) {
        super(1);
        this.hasStylesheetUrl = hasStylesheetUrl;
        this.value = remoteControlConfig;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ClassSerialDescriptorBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ClassSerialDescriptorBuilder builder) {
        if (this.hasStylesheetUrl) {
            // Declared first, so it takes index 0 and shifts every custom key up by one.
            builder.element("receiverStylesheetUrl", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
        }
        for (String key : this.value.getCustomReceiverConfig().keySet()) {
            builder.element(key, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
        }
    }
}
