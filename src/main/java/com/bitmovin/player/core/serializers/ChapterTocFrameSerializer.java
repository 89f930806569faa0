/*
 * Writes a ChapterTocFrame by copying its fields and sub-frames into a ChapterTocFrameData and
 * encoding that value with ChapterTocFrameData's serializer. This serializer also reports that
 * serializer's descriptor. Only the writing direction produces output: deserialize throws whatever
 * ResourceHelper.createHandle returns.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame;
import com.bitmovin.player.api.metadata.id3.Id3Frame;

import unnamed.ResourceHelper;

public final class ChapterTocFrameSerializer implements KSerializer {
    public static final ChapterTocFrameSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ChapterTocFrameSerializer() {
    }

    static {
        ChapterTocFrameSerializer chapterTocFrameSerializer = new ChapterTocFrameSerializer();
        INSTANCE = chapterTocFrameSerializer;
        // Reporting the data class's descriptor means formats see the same shape that write
        // actually emits.
        descriptor = ChapterTocFrameData.Companion.serializer().getDescriptor();
    }

    public void write(Encoder encoder, ChapterTocFrame chapterTocFrame) {
        String str = chapterTocFrame.elementId;
        boolean z = chapterTocFrame.isRoot;
        boolean z2 = chapterTocFrame.isOrdered;
        String[] strArr = chapterTocFrame.children;
        int subFrameCount = chapterTocFrame.getSubFrameCount();
        // Sub-frames are fetched one by one through getSubFrame for indices 0 to count - 1; a
        // count of 0 gives an empty array.
        Id3Frame[] id3FrameArr = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            id3FrameArr[i] = chapterTocFrame.getSubFrame(i);
        }
        int subFrameCount2 = chapterTocFrame.getSubFrameCount();
        String str2 = chapterTocFrame.id;
        String str3 = chapterTocFrame.getType();
        // The count is read a second time and passed next to the array, so both values come from
        // getSubFrameCount.
        encoder.encodeSerializableValue(ChapterTocFrameData.Companion.serializer(), new ChapterTocFrameData(str, z, z2, strArr, id3FrameArr, subFrameCount2, str2, str3));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (ChapterTocFrame) obj);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing ChapterTocFrame not implemented");
    }
}
