/*
 * Abstract base serializer that writes an AdBreak by copying its id, schedule time, ads and
 * replace-content duration into an AdBreakSurrogate and encoding that surrogate. deserialize
 * always throws. A subclass supplies the serial name through the SerialNameProvider given to the
 * constructor, and the descriptor is built from it once per instance.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdBreak;

import kotlin.text.StringsKt;

import unnamed.DeserializationErrors;
import unnamed.ListHelper;
import unnamed.LoggingKt;
import unnamed.SerialNameProvider;
import unnamed.UiState;

public abstract class ClassSerializer implements KSerializer {
    private final SerialDescriptor descriptor;

    /**
     * A blank serial name is only logged through LoggingKt.logError; construction continues and
     * the descriptor is still built with that name. The surrogate's descriptor is the one element
     * descriptor passed in.
     */
    public ClassSerializer(SerialNameProvider serialNameProvider) {
        String serialName = String.valueOf(serialNameProvider.getSerialName());
        SerialDescriptor[] elementDescriptors = {AdBreakSurrogate.Companion.serializer().getDescriptor()};
        if (StringsKt.isBlank(serialName)) {
            LoggingKt.logError("Blank serial names are prohibited");
        }
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(serialName);
        this.descriptor = new PluginGeneratedSerialDescriptor(serialName, UiState.Loading.INSTANCE, builder.elementNames.size(), ListHelper.listOf(elementDescriptors), builder);
    }

    /**
     * Encodes the surrogate copy, not the AdBreak itself, so the written shape is the surrogate's.
     */
    public void encodeAdBreak(Encoder encoder, AdBreak value) {
        AdBreakSurrogate adBreakSurrogate =
                new AdBreakSurrogate(value.getId(), value.getScheduleTime(), value.getAds(), value.getReplaceContentDuration());
        encoder.encodeSerializableValue(AdBreakSurrogate.Companion.serializer(), adBreakSurrogate);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeAdBreak(encoder, (AdBreak) value);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        // Reading is not supported: the notImplemented error is thrown on every call.
        throw DeserializationErrors.notImplemented(decoder, "Deserializing AdBreak not implemented");
    }
}
