/*
 * Converts SourceEvent.VideoQualityRemoved to and from a one-element structure whose only element,
 * videoQuality at index 0, is a VideoQuality handled by a SealedSerializer. deserialize reads the
 * indices the decoder reports until -1. It decodes the element when index 0 appears, records it in
 * a bit mask, and builds the event only if the mask equals 1. Any other index goes to the
 * invalid-index handler. write emits the element unconditionally and closes the structure, and
 * both sides use a descriptor built once at class load.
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

public final class VideoQualityRemovedSerializer implements KSerializer {
    public static final VideoQualityRemovedSerializer INSTANCE = new VideoQualityRemovedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private VideoQualityRemovedSerializer() {
    }

    @Override
    public SourceEvent.VideoQualityRemoved deserialize(final Decoder decoder) {
        // Holds bit 1 once videoQuality is read, and 1 is the only value that lets the event be
        // built.
        int seenFields = 0;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        VideoQuality videoQuality = null;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                InvalidIndexHandler.reportInvalidIndex(index);
                return null;
            }
            else {
                // Non-nullable decode. The earlier value is handed in as the previous value if
                // index 0 repeats.
                videoQuality = compositeDecoder.decodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoQuality);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // An empty structure leaves seenFields at 0, so the error is thrown rather than an event
        // being built with a null quality.
        if(1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, serialDesc);
            throw null;
        }
        return new SourceEvent.VideoQualityRemoved(videoQuality);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return VideoQualityRemovedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((SourceEvent.VideoQualityRemoved)value));
    }

    public void write(final Encoder encoder, final SourceEvent.VideoQualityRemoved value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Always written, which matches the decoder's requirement that element 0 be present.
        compositeEncoder.encodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), value.getVideoQuality());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Registers videoQuality as required element 0 of 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved", null, 1, "videoQuality", false);
        descriptor = classDescriptor;
    }
}
