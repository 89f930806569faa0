/*
 * Converts an OfflineSourceConfig to and from an OfflineSourceConfigSurrogate, using the
 * surrogate's serializer and descriptor so the stored form is the surrogate's. Encoding copies
 * every getter into the surrogate in one constructor call. Decoding runs the other way in two
 * steps. It first builds the config from constructor values, with url and type derived from the
 * surrogate by toUrlAndType. It then restores the remaining fields through setters and
 * addSubtitleTrack.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.offline.OfflineSourceConfig;
import com.bitmovin.player.api.source.SourceType;

import java.io.File;
import java.util.Objects;

import kotlin.Pair;


public final class OfflineSourceConfigSerializer implements KSerializer {
    public static final OfflineSourceConfigSerializer INSTANCE = new OfflineSourceConfigSerializer();
    /**
     * Taken from the surrogate serializer, so the descriptor matches both what serialize writes
     * and what deserialize reads.
     */
    private static final SerialDescriptor descriptor = OfflineSourceConfigSurrogate.Companion.serializer().getDescriptor();

    private OfflineSourceConfigSerializer() {
    }

    @Override
    public OfflineSourceConfig deserialize(Decoder decoder) {
        // All format-level decoding is done by the surrogate serializer; the rest of this method
        // only maps the result.
        OfflineSourceConfigSurrogate offlineSourceConfigSurrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.Companion.serializer());
        // The first value of the pair becomes the url and the second the SourceType passed to the
        // constructor.
        Pair<String, SourceType> urlAndType = SourceConfigMapperKt.toUrlAndType(offlineSourceConfigSurrogate);
        // url, type, drmId, the two files and restrictToOffline go to the constructor, and the
        // other fields written by serialize are set back afterwards. requireNonNull throws
        // NullPointerException when cacheDirectory is null. A null trackStateFile stays null.
        OfflineSourceConfig offlineSourceConfig = new OfflineSourceConfig(urlAndType.getFirst(), urlAndType.getSecond(), offlineSourceConfigSurrogate.getDrmId(), new File(Objects.requireNonNull(offlineSourceConfigSurrogate.getCacheDirectory())), offlineSourceConfigSurrogate.getTrackStateFile() != null ? new File(offlineSourceConfigSurrogate.getTrackStateFile()) : null, offlineSourceConfigSurrogate.isRestrictToOffline(), null);
        // title through metadata are set in the same order that serialize reads them from the
        // config.
        offlineSourceConfig.setTitle(offlineSourceConfigSurrogate.getTitle());
        offlineSourceConfig.setDescription(offlineSourceConfigSurrogate.getDescription());
        offlineSourceConfig.setPosterSource(offlineSourceConfigSurrogate.getPosterSource());
        offlineSourceConfig.setPosterPersistent(offlineSourceConfigSurrogate.isPosterPersistent());
        offlineSourceConfig.setOptions(offlineSourceConfigSurrogate.getOptions());
        // Tracks are added one at a time, and an empty list adds none. A null list would make the
        // for-each loop throw NullPointerException.
        for (SubtitleTrack subtitleTrack : offlineSourceConfigSurrogate.getSubtitleTracks()) {
            offlineSourceConfig.addSubtitleTrack(subtitleTrack);
        }
        offlineSourceConfig.setThumbnailTrack(offlineSourceConfigSurrogate.getThumbnailTrack());
        offlineSourceConfig.setDrmConfig(offlineSourceConfigSurrogate.getDrmConfig());
        offlineSourceConfig.setVrConfig(offlineSourceConfigSurrogate.getVrConfig());
        offlineSourceConfig.setVideoCodecPriority(offlineSourceConfigSurrogate.getVideoCodecPriority());
        offlineSourceConfig.setAudioCodecPriority(offlineSourceConfigSurrogate.getAudioCodecPriority());
        offlineSourceConfig.setMetadata(offlineSourceConfigSurrogate.getMetadata());
        return offlineSourceConfig;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument; any other class fails with ClassCastException.
        serialize(encoder, (OfflineSourceConfig) value);
    }

    public void serialize(Encoder encoder, OfflineSourceConfig offlineSourceConfig) {
        // The surrogate constructor takes url and type first, then the fields that deserialize
        // restores through setters, then drmId, the cache directory, the track state file and
        // restrictToOffline. Any new field must be added here and restored in deserialize.
        encoder.encodeSerializableValue(OfflineSourceConfigSurrogate.Companion.serializer(), new OfflineSourceConfigSurrogate(offlineSourceConfig.getUrl(), offlineSourceConfig.getType(), offlineSourceConfig.getTitle(), offlineSourceConfig.getDescription(), offlineSourceConfig.getPosterSource(), offlineSourceConfig.isPosterPersistent(), offlineSourceConfig.getOptions(), offlineSourceConfig.getSubtitleTracks(), offlineSourceConfig.getThumbnailTrack(), offlineSourceConfig.getDrmConfig(), offlineSourceConfig.getVrConfig(), offlineSourceConfig.getVideoCodecPriority(), offlineSourceConfig.getAudioCodecPriority(), offlineSourceConfig.getMetadata(), offlineSourceConfig.getDrmId(), offlineSourceConfig.getCacheDirectory$player_core_release(), offlineSourceConfig.getTrackStateFile$player_core_release(), offlineSourceConfig.isRestrictToOffline()));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
