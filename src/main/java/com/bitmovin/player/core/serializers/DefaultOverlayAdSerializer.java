/*
 * Writes a DefaultOverlayAd through an OverlayAdSurrogate holding seven of its values. These are
 * the same first seven values the linear ad serializer copies, without duration, skippable-after
 * or UI config. The descriptor comes from the surrogate's serializer, and deserialize always
 * throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ads.DefaultOverlayAd;

import unnamed.ResourceHelper;

public final class DefaultOverlayAdSerializer implements KSerializer {

	public static final DefaultOverlayAdSerializer INSTANCE = new DefaultOverlayAdSerializer();
	private static final SerialDescriptor descriptor = OverlayAdSurrogate.Companion.serializer().getDescriptor();

	private DefaultOverlayAdSerializer() {
	}

	@Override
	public Void deserialize(Decoder decoder) {
		throw ResourceHelper.createHandle(decoder, "Deserializing DefaultOverlayAd not implemented");
	}

	public void encodeOverlayAd(Encoder encoder, DefaultOverlayAd overlayAd) {
		// Width, height, linear flag, id, media file URL, click-through URL and data are passed by
		// position, so this order must follow the surrogate constructor.
		encoder.encodeSerializableValue(OverlayAdSurrogate.Companion.serializer(),
				new OverlayAdSurrogate(overlayAd.getWidth(), overlayAd.getHeight(), overlayAd.isLinear(), overlayAd.getId(), overlayAd.getMediaFileUrl(), overlayAd.getClickThroughUrl(), overlayAd.getData()));
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override // kotlinx.serialization.KSerializer
	public void serialize(Encoder encoder, Object obj) {
		encodeOverlayAd(encoder, (DefaultOverlayAd) obj);
	}
}
