/*
 * Converts a Thumbnail in both directions through a ThumbnailSurrogate. Encoding copies eight
 * thumbnail values into a surrogate, and decoding reads a surrogate and builds a Thumbnail from
 * its values. Both directions use the surrogate's generated serializer, whose descriptor this
 * class reports.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.thumbnail.Thumbnail;


public final class ThumbnailSerializer implements KSerializer {

	public static final ThumbnailSerializer INSTANCE = new ThumbnailSerializer();
	private static final SerialDescriptor descriptor = ThumbnailSurrogate.Companion.serializer().getDescriptor();

	private ThumbnailSerializer() {
	}

	@Override
	public Thumbnail deserialize(Decoder decoder) {
		ThumbnailSurrogate deserialized = (ThumbnailSurrogate) decoder.decodeSerializableValue(ThumbnailSurrogate.Companion.serializer());
		// The surrogate's startTime, endTime, w and h map to the thumbnail's start, end, width and
		// height. The argument order must mirror encodeThumbnail so that a written thumbnail
		// decodes with the same field values.
		return new Thumbnail(deserialized.getStartTime(), deserialized.getEndTime(), deserialized.getX(), deserialized.getY(), deserialized.getW(), deserialized.getH(), deserialized.getUri(), deserialized.getText());
	}

	public void encodeThumbnail(Encoder encoder, Thumbnail thumbnail) {
		// Start, end, x, y, width, height, URI and text are passed by position to the surrogate
		// constructor, matching the getters deserialize reads back.
		encoder.encodeSerializableValue(ThumbnailSurrogate.Companion.serializer(),
				new ThumbnailSurrogate(thumbnail.getStart(), thumbnail.getEnd(), thumbnail.getX(), thumbnail.getY(), thumbnail.getWidth(), thumbnail.getHeight(), thumbnail.getUri(), thumbnail.getText()));
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override // kotlinx.serialization.KSerializer
	public void serialize(Encoder encoder, Object obj) {
		encodeThumbnail(encoder, (Thumbnail) obj);
	}
}
