/*
 * Converts PlayerEvent.AdLinearityChanged to and from a one-element structure that holds the
 * boolean isLinear at index 0. deserialize reads the element indices the decoder reports until the
 * -1 end marker and records each decoded field in a bit mask. It builds the event only if the mask
 * shows the field was present. write opens the same descriptor, emits the boolean and closes it.
 * The static descriptor is created once at class load and shared by both directions.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.LibraryBridge;

public final class AdLinearityChangedSerializer implements KSerializer {
    public static final AdLinearityChangedSerializer INSTANCE = new AdLinearityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdLinearityChangedSerializer() {
    }

    @Override
    public PlayerEvent.AdLinearityChanged deserialize(final Decoder decoder) {
        boolean isLinear = false;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        // Bit 1 is set when isLinear is read, and 1 is the full required mask for this type.
        int seenFields = 0;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            // -1 is the decoder's end-of-structure marker. Any index other than 0 falls outside
            // this one-element descriptor.
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                InvalidIndexHandler.reportInvalidIndex(index);
                // If the reporting call returns, the caller gets null instead of an event.
                return null;
            }
            else {
                isLinear = compositeDecoder.decodeBooleanElement(serialDesc, 0);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // An empty structure leaves seenFields at 0 and takes the missing-field path, so the false
        // default of isLinear never becomes an event value.
        if(1 == seenFields) {
            return new PlayerEvent.AdLinearityChanged(isLinear);
        }
        PluginExceptionsKt.throwMissingFieldException(seenFields, 1, serialDesc);
        // The call above always throws, so this statement is never reached. It only ends the
        // method for Java's definite-return rule.
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return AdLinearityChangedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.AdLinearityChanged)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.AdLinearityChanged value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeBooleanElement(serialDesc, 0, value.isLinear());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Builds the descriptor from the event's class name with 1 element and registers isLinear
        // as element 0. Its false flag marks it as required, which matches the mask check in
        // deserialize.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdLinearityChanged", null, 1, "isLinear", false);
        descriptor = classDescriptor;
    }
}
