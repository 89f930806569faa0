/*
 * Encodes a PlayerEvent.CueExit by copying its cue into a CueData and delegating to CueData's
 * serializer. The output therefore has CueData's shape under the serial name PlayerEvent.CueExit.
 * Decoding throws instead of returning a value.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.ResourceHelper;
import unnamed.DescriptorFactory;

public final class CueExitSerializer implements KSerializer {
    public static final CueExitSerializer INSTANCE = new CueExitSerializer();
    /**
     * Built from CueData's descriptor, so the advertised schema matches what serialize writes
     * through the CueData serializer.
     */
    private static final SerialDescriptor descriptor = DescriptorFactory.createRenamed("PlayerEvent.CueExit", CueData.Companion.serializer().getDescriptor());

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing PlayerEvent.CueExit not implemented");
    }

    private CueExitSerializer() {
    }

    public void serialize(Encoder encoder, PlayerEvent.CueExit cueExit) {
        // Besides the cue's start, end, text, styled text, html and image, one more field comes
        // from CueMapper.map applied to the whole cue.
        encoder.encodeSerializable(CueData.Companion.serializer(), new CueData(cueExit.getCue().getStart(), cueExit.getCue().getEnd(), cueExit.getCue().getText(), cueExit.getCue().getStyledText(), cueExit.getCue().getHtml(), cueExit.getCue().getImage(), CueMapper.map(cueExit.getCue())));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.CueExit) value);
    }
}
