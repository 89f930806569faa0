/*
 * Writes a TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate. It encodes that surrogate with the surrogate's serializer, whose
 * descriptor this class also reports. Decoding always throws the value built by
 * ResourceHelper.createHandle.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.TextInformationFrame;

import unnamed.ResourceHelper;

public final class TextInformationFrameSerializer implements KSerializer {

	public static final TextInformationFrameSerializer INSTANCE = new TextInformationFrameSerializer();
	private static final SerialDescriptor descriptor = TextInformationFrameSurrogate.Companion.serializer().getDescriptor();

	private TextInformationFrameSerializer() {
	}

	@Override
	public Void deserialize(Decoder decoder) {
		throw ResourceHelper.createHandle(decoder, "Deserializing of TextInformationFrame not implemented");
	}

	public void encodeTextInformationFrame(Encoder encoder, TextInformationFrame textInformationFrame) {
		// description, value and id are read as fields of the frame, and type through getType. The
		// surrogate constructor takes them by position in this order, so reordering either side
		// mixes the string values without any error.
		encoder.encodeSerializableValue(TextInformationFrameSurrogate.Companion.serializer(), new TextInformationFrameSurrogate(textInformationFrame.description, textInformationFrame.value, textInformationFrame.id, textInformationFrame.getType()));
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override // kotlinx.serialization.KSerializer
	public void serialize(Encoder encoder, Object obj) {
		encodeTextInformationFrame(encoder, (TextInformationFrame) obj);
	}
}
