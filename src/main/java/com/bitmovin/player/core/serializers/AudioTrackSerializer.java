/*
 * Writes an AudioTrack by copying six of its values into an AudioTrackSurrogate and encoding that
 * with the surrogate's generated serializer. The descriptor comes from the same serializer, so the
 * written shape is the surrogate's. Decoding always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.audio.AudioTrack;

import unnamed.ResourceHelper;

public final class AudioTrackSerializer implements KSerializer {

	public static final AudioTrackSerializer INSTANCE = new AudioTrackSerializer();
	private static final SerialDescriptor descriptor = AudioTrackSurrogate.Companion.serializer().getDescriptor();

	private AudioTrackSerializer() {
	}

	@Override
	public Void deserialize(Decoder decoder) {
		// Throws whatever ResourceHelper.createHandle returns for this decoder and message; no
		// input is read.
		throw ResourceHelper.createHandle(decoder, "Deserializing AudioTrack is not implemented");
	}

	public void encodeAudioTrack(Encoder encoder, AudioTrack audioTrack) {
		// Values go to the surrogate constructor by position: url, label, id, default flag,
		// language, roles. Changing either the order here or the constructor's order silently
		// mixes fields of the same type.
		encoder.encodeSerializableValue(AudioTrackSurrogate.Companion.serializer(),
				new AudioTrackSurrogate(audioTrack.getUrl(), audioTrack.getLabel(), audioTrack.getId(), audioTrack.isDefault(), audioTrack.getLanguage(), audioTrack.getRoles()));
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override // kotlinx.serialization.KSerializer
	public void serialize(Encoder encoder, Object obj) {
		encodeAudioTrack(encoder, (AudioTrack) obj);
	}
}
