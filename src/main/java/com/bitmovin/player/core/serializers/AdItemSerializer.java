/*
 * Encodes an AdItem for output only. write picks one of two wire shapes by source count,
 * SingleSourceAdItem or MultiSourceAdItem, and encodes it through that shape's own serializer.
 * deserialize always throws. The descriptor reported to callers is taken from the single-source
 * shape, so code that inspects it sees that layout even when the multi-source shape is written.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.advertising.AdSource;
import com.bitmovin.player.api.advertising.AdSourceType;

import java.util.ArrayList;

import unnamed.ResourceHelper;

public final class AdItemSerializer implements KSerializer {
    public static final AdItemSerializer INSTANCE = new AdItemSerializer();
    private static final SerialDescriptor descriptor = SingleSourceAdItem.Companion.serializer().getDescriptor();

    private AdItemSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Void deserialize(final Decoder decoder) {
        // Decoding is refused: the handle built from the decoder and message is thrown, so the
        // declared Void result is never returned.
        throw ResourceHelper.createHandle(decoder, "Deserialization of AdItem not implemented");
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((AdItem)value));
    }

    public void write(final Encoder encoder, final AdItem value) {
        // One source is written with its tag inline, several sources as a list
        if (value.getSources().length == 1) {
            // The source type is always written as Ima and no type is read from the source. Only
            // the first source's tag is taken.
            final SingleSourceAdItem adItem = new SingleSourceAdItem(AdSourceType.Ima, value.getPosition(), value.getSources()[0].getTag());
            encoder.encodeSerializableValue(SingleSourceAdItem.Companion.serializer(), adItem);
        } else {
            final AdSource[] sources = value.getSources();
            // An empty sources array also lands here and yields an item with an empty list. For
            // example, three sources give three AdSourceData entries with their tags in array
            // order.
            final ArrayList<AdSourceData> list = new ArrayList<>(sources.length);
            for (AdSource source : sources) {
                list.add(new AdSourceData(source.getTag()));
            }
            final MultiSourceAdItem adItem = new MultiSourceAdItem(AdSourceType.Ima, value.getPosition(), list);
            encoder.encodeSerializableValue(MultiSourceAdItem.Companion.serializer(), adItem);
        }
    }
}
