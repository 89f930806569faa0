/*
 * Converts a SubtitleTrack to and from a SubtitleTrackSurrogate, using the surrogate's serializer
 * and descriptor so the stored form is the surrogate's. It maps the eight fields by hand in each
 * direction.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;


public final class SubtitleTrackSerializer implements KSerializer {
    public static final SubtitleTrackSerializer INSTANCE = new SubtitleTrackSerializer();
    /**
     * Borrowed from the surrogate serializer so both directions agree on the shape.
     */
    private static final SerialDescriptor descriptor = SubtitleTrackSurrogate.Companion.serializer().getDescriptor();

    private SubtitleTrackSerializer() {
    }

    @Override
    public SubtitleTrack deserialize(Decoder decoder) {
        SubtitleTrackSurrogate subtitleTrackSurrogate = decoder.decodeSerializableValue(SubtitleTrackSurrogate.Companion.serializer());
        // The SubtitleTrack constructor takes url, mimeType, label, id, isDefault, language,
        // isForced and roles in that order, which differs from the surrogate order used in
        // serialize. Each argument is placed by position, so swapping two of the same type would
        // compile and silently exchange values.
        return new SubtitleTrack(subtitleTrackSurrogate.getUrl(), subtitleTrackSurrogate.getMimeType(), subtitleTrackSurrogate.getLabel(), subtitleTrackSurrogate.getId(), subtitleTrackSurrogate.isDefault(), subtitleTrackSurrogate.getLanguage(), subtitleTrackSurrogate.isForced(), subtitleTrackSurrogate.getRoles());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SubtitleTrack) value);
    }

    public void serialize(Encoder encoder, SubtitleTrack subtitleTrack) {
        // The surrogate constructor order is language, mimeType, forced, url, label, id, default,
        // roles, and the getters here follow it.
        encoder.encodeSerializableValue(SubtitleTrackSurrogate.Companion.serializer(), new SubtitleTrackSurrogate(subtitleTrack.getLanguage(), subtitleTrack.getMimeType(), subtitleTrack.isForced(), subtitleTrack.getUrl(), subtitleTrack.getLabel(), subtitleTrack.getId(), subtitleTrack.isDefault(), subtitleTrack.getRoles()));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
