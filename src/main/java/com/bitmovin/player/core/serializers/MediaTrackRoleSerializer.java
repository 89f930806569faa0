/*
 * Maps MediaTrackRole to a three-element structure: a string schemeIdUri at index 0, and nullable
 * strings value and id at indices 1 and 2. Decoding reads elements in whatever order the decoder
 * reports them and records each in a bitmask with bits 1, 2 and 4. Only schemeIdUri is required.
 * Encoding always writes schemeIdUri and skips a null optional element unless the encoder reports
 * that it encodes defaults.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.media.MediaTrackRole;

import unnamed.IndexErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class MediaTrackRoleSerializer implements KSerializer {
    public static final MediaTrackRoleSerializer INSTANCE = new MediaTrackRoleSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The order of the element names fixes the indices 0, 1 and 2; value and id are added with
        // true, and decoding tolerates their absence.
        PluginGeneratedSerialDescriptor descriptor2 = LibraryBridge.createConfigured("com.bitmovin.player.api.media.MediaTrackRole", null, 3, "schemeIdUri", false);
        descriptor2.addElement("value", true);
        descriptor2.addElement("id", true);
        descriptor = descriptor2;
    }

    @Override
    public MediaTrackRole deserialize(Decoder decoder) {
        // decodedId mirrors id through the loop, so once reading stops it holds the last id read,
        // or null.
        String decodedId;
        SerialDescriptor descriptor2 = getDescriptor();
        StructureDecoder inputComposite = decoder.beginStructure(descriptor2);
        String roleValue = null;
        boolean reading = true;
        // one bit per decoded element
        int mask = 0;
        String schemeIdUri = null;
        String id = null;
        // The loop exits through the !reading check on the pass after index -1 is seen.
        while (true) {
            if (!reading) {
                decodedId = id;
                break;
            }
            int index = inputComposite.decodeElementIndex(descriptor2);
            if (index == -1) {
                decodedId = id;
                reading = false;
            } else if (index == 0) {
                decodedId = id;
                schemeIdUri = inputComposite.decodeStringElement(descriptor2, 0);
                mask |= 1;
            } else if (index == 1) {
                decodedId = id;
                // Bit 2 marks value as present even when it decoded to null.
                roleValue = inputComposite.decodeNullableElement(descriptor2, 1, StringValueSerializer.INSTANCE, roleValue);
                mask |= 2;
            } else if (index != 2) {
                IndexErrors.unknownIndex(index);
                return null;
            } else {
                // Only this branch assigns a newly decoded id; the other branches copy the current
                // id into decodedId, so the shared assignment after the if chain leaves id
                // unchanged.
                decodedId = inputComposite.decodeNullableElement(descriptor2, 2, StringValueSerializer.INSTANCE, id);
                mask |= 4;
            }
            id = decodedId;
        }
        inputComposite.endStructure(descriptor2);
        // Only bit 1 is required. With schemeIdUri and id present, mask is 5 and 5 & 1 == 1, so
        // the role is built with value null and the decoded id; mask 2 (value only) fails.
        if (1 == (mask & 1)) {
            // Optional elements whose bits are unset become null regardless of the local
            // variables.
            return new MediaTrackRole(schemeIdUri, (mask & 2) == 0 ? null : roleValue, (mask & 4) == 0 ? null : decodedId);
        }
        // 1 is the required-bits mask, so the error reports schemeIdUri as missing.
        PluginExceptionsKt.throwMissingFieldException(mask, 1, descriptor2);
        throw null;
    }

    private MediaTrackRoleSerializer() {
    }

    public void serialize(Encoder encoder, MediaTrackRole mediaTrackRole) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureEncoder output = encoder.beginStructure(descriptor2);
        output.encodeStringElement(descriptor2, 0, mediaTrackRole.getSchemeIdUri());
        // A null value is omitted unless encodesDefaults returns true; a non-null value is always
        // written. The same rule applies to id below.
        if (output.encodesDefaults(descriptor2) || mediaTrackRole.getValue() != null) {
            output.encodeNullableElement(descriptor2, 1, StringValueSerializer.INSTANCE, mediaTrackRole.getValue());
        }
        if (output.encodesDefaults(descriptor2) || mediaTrackRole.getId() != null) {
            output.encodeNullableElement(descriptor2, 2, StringValueSerializer.INSTANCE, mediaTrackRole.getId());
        }
        output.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (MediaTrackRole) value);
    }
}
