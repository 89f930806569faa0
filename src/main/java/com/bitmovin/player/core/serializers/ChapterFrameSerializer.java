/*
 * Writes an ID3 ChapterFrame by copying its fields into a ChapterFrameSurrogate and encoding that
 * copy with the surrogate's serializer. Reading is not supported: deserialize always throws. The
 * descriptor is taken from the surrogate serializer, so formats see the shape that is actually
 * written.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.ChapterFrame;

import unnamed.DeserializationErrors;

public final class ChapterFrameSerializer implements KSerializer {

    public static final ChapterFrameSerializer INSTANCE = new ChapterFrameSerializer();

    /**
     * Reusing the surrogate's descriptor keeps getDescriptor in line with what encodeChapterFrame
     * emits.
     */
    private static final SerialDescriptor descriptor = ChapterFrameSurrogate.Companion.serializer().getDescriptor();

    private ChapterFrameSerializer() {
    }

    public void encodeChapterFrame(Encoder encoder, ChapterFrame value) {
        // Copies chapterId, start and end times, start and end offsets, subFrames, the sub-frame
        // count, id and type into the surrogate, in that order.
        ChapterFrameSurrogate chapterFrameSurrogate =
                new ChapterFrameSurrogate(value.chapterId, value.startTimeMs, value.endTimeMs, value.startOffset,
                        value.endOffset, value.subFrames, value.getSubFrameCount(), value.id, value.getType());
        encoder.encodeSerializableValue(ChapterFrameSurrogate.Companion.serializer(), chapterFrameSurrogate);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeChapterFrame(encoder, (ChapterFrame) value);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        // No value is ever produced: the DeserializationErrors.notImplemented result is thrown,
        // which is why the return type is Void.
        throw DeserializationErrors.notImplemented(decoder, "Deserializing ChapterFrame not implemented");
    }
}
