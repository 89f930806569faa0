/*
 * Converts ViewingDirection to and from ViewingDirectionData by encoding through that class's
 * serializer and reporting its descriptor. Both directions copy pitch, roll and yaw in that order,
 * so a value round-trips unchanged as long as the data class keeps those three fields.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.vr.orientation.ViewingDirection;


public final class ViewingDirectionSerializer implements KSerializer {
    public static final ViewingDirectionSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ViewingDirectionSerializer() {
    }

    static {
        ViewingDirectionSerializer viewingDirectionSerializer = new ViewingDirectionSerializer();
        INSTANCE = viewingDirectionSerializer;
        descriptor = ViewingDirectionData.Companion.serializer().getDescriptor();
    }

    @Override
    public ViewingDirection deserialize(Decoder decoder) {
        // Decoding is delegated entirely to ViewingDirectionData's serializer, so missing-field
        // and format errors come from there.
        ViewingDirectionData viewingDirectionData2 = decoder.decodeSerializableValue(ViewingDirectionData.Companion.serializer());
        return new ViewingDirection(viewingDirectionData2.getPitch(), viewingDirectionData2.getRoll(), viewingDirectionData2.getYaw());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (ViewingDirection) obj);
    }

    public void write(Encoder encoder, ViewingDirection viewingDirection) {
        // The argument order pitch, roll, yaw matches the order deserialize uses to read them
        // back.
        encoder.encodeSerializableValue(ViewingDirectionData.Companion.serializer(), new ViewingDirectionData(viewingDirection.getPitch(), viewingDirection.getRoll(), viewingDirection.getYaw()));
    }
}
