/*
 * Converts SourceEvent.VideoQualityChanged to and from a two-element structure. Element 0 is named
 * sourceQuality and holds the old quality, which may be null. Element 1 is named targetQuality and
 * holds the new quality. deserialize reads indices until -1, sets bit 1 or 2 in the mask i for
 * each element, and requires both; write emits both in index order. The serialized keys come from
 * the descriptor names, which differ from the event's getter names.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import unnamed.SealedSerializer;
import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.LibraryBridge;

public final class VideoQualityChangedSerializer implements KSerializer {
    public static final VideoQualityChangedSerializer INSTANCE = new VideoQualityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private VideoQualityChangedSerializer() {
    }

    @Override
    public SourceEvent.VideoQualityChanged deserialize(final Decoder decoder) {
        VideoQuality oldVideoQuality = null;
        VideoQuality newVideoQuality = null;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        // Bit 1 marks the old quality and bit 2 the new one, so reading both gives 3.
        int i = 0;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                if(index != 1) {
                    InvalidIndexHandler.reportInvalidIndex(index);
                    return null;
                }
                // The new quality uses the non-nullable call, so element 1 must carry a real
                // VideoQuality.
                newVideoQuality = compositeDecoder.decodeSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), newVideoQuality);
                i |= 2;
            }
            else {
                // The old quality uses the nullable call, so an explicit null is accepted and
                // still sets bit 1.
                oldVideoQuality = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), oldVideoQuality);
                i |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // Both elements must be present even though the old one may be null. For example, input
        // with only targetQuality gives 2 & 3 = 2, and the missing-field error reports
        // sourceQuality.
        if(3 == (i & 3)) {
            return new SourceEvent.VideoQualityChanged(oldVideoQuality, newVideoQuality);
        }
        PluginExceptionsKt.throwMissingFieldException(i, 3, serialDesc);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return VideoQualityChangedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((SourceEvent.VideoQualityChanged)value));
    }

    public void write(final Encoder encoder, final SourceEvent.VideoQualityChanged value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // A null old quality is still written as an explicit element, so bit 1 is set when the
        // output is decoded again.
        compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), value.getOldVideoQuality());
        compositeEncoder.encodeSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), value.getNewVideoQuality());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // sourceQuality is required element 0 of 2, and targetQuality is added as required element
        // 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged", null, 2, "sourceQuality", false);
        classDescriptor.addElement("targetQuality", false);
        descriptor = classDescriptor;
    }
}
