/*
 * Writes a DefaultLinearAd by copying ten of its values into a LinearAdSurrogate and encoding that
 * with the surrogate's own serializer, whose descriptor this class also reports. Decoding always
 * throws the value built by ResourceHelper.createHandle.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ads.DefaultLinearAd;

import unnamed.ResourceHelper;

public final class DefaultLinearAdSerializer implements KSerializer {

	public static final DefaultLinearAdSerializer INSTANCE = new DefaultLinearAdSerializer();
	private static final SerialDescriptor descriptor = LinearAdSurrogate.Companion.serializer().getDescriptor();

	private DefaultLinearAdSerializer() {
	}

	@Override
	public Void deserialize(Decoder decoder) {
		throw ResourceHelper.createHandle(decoder, "Deserializing DefaultLinearAd not implemented");
	}

	public void encodeLinearAd(Encoder encoder, DefaultLinearAd linearAd) {
		// The values are copied by position in this order: width, height, linear flag, id, media
		// file URL, click-through URL, data, duration, skippable-after and UI config. The
		// surrogate constructor must keep the same order. Neighbouring values of the same type
		// could be swapped without any compile error.
		encoder.encodeSerializableValue(LinearAdSurrogate.Companion.serializer(),
				new LinearAdSurrogate(linearAd.getWidth(), linearAd.getHeight(), linearAd.isLinear(), linearAd.getId(), linearAd.getMediaFileUrl(), linearAd.getClickThroughUrl(), linearAd.getData(), linearAd.getDuration(), linearAd.getSkippableAfter(), linearAd.getUiConfig()));
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override // kotlinx.serialization.KSerializer
	public void serialize(Encoder encoder, Object obj) {
		encodeLinearAd(encoder, (DefaultLinearAd) obj);
	}
}
