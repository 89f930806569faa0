/*
 * Encodes a DefaultImaAdBreak by copying its fields into an ImaAdBreakSurrogate and handing that
 * to the surrogate's own serializer. The class reports the surrogate's descriptor as its own, so
 * the written shape is the surrogate's. Decoding is not supported and always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ima.DefaultImaAdBreak;

import unnamed.SerializerErrors;

public final class DefaultImaAdBreakSerializer implements KSerializer {
    public static final DefaultImaAdBreakSerializer INSTANCE = new DefaultImaAdBreakSerializer();
    /**
     * Taken from the surrogate serializer so the descriptor matches what serialize actually
     * writes.
     */
    private static final SerialDescriptor descriptor = ImaAdBreakSurrogate.Companion.serializer().getDescriptor();

    private DefaultImaAdBreakSerializer() {
    }

    @Override
    public DefaultImaAdBreak deserialize(Decoder decoder) {
        // Throws the exception built by deserializationUnsupported, so no DefaultImaAdBreak is
        // ever returned.
        throw SerializerErrors.deserializationUnsupported(decoder, "Deserializing DefaultImaAdBreak is not implemented");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DefaultImaAdBreak) value);
    }

    public void serialize(Encoder encoder, DefaultImaAdBreak defaultImaAdBreak) {
        // The arguments are positional and follow the ImaAdBreakSurrogate constructor, from
        // replaceContentDuration to the ad list. A change to that constructor's parameter order
        // must be mirrored here.
        encoder.encodeSerializableValue(ImaAdBreakSurrogate.Companion.serializer(), new ImaAdBreakSurrogate(defaultImaAdBreak.getReplaceContentDuration(), defaultImaAdBreak.getId(), defaultImaAdBreak.getScheduleTime(), defaultImaAdBreak.getFallbackTags(), defaultImaAdBreak.getPosition(), defaultImaAdBreak.getSkippableAfter(), defaultImaAdBreak.getTag(), defaultImaAdBreak.getCurrentFallbackIndex(), defaultImaAdBreak.getAds()));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
