package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.offline.OfflineSourceConfig;
import com.bitmovin.player.api.source.SourceType;

import java.io.File;
import java.util.Objects;

import kotlin.Pair;


/**
 * Converts OfflineSourceConfig to and from OfflineSourceConfigSurrogate. The format sees the
 * surrogate's descriptor, not one built for the config itself.
 */
public final class OfflineSourceConfigSerializer implements KSerializer {
    public static final OfflineSourceConfigSerializer INSTANCE = new OfflineSourceConfigSerializer();
    private static final SerialDescriptor descriptor = OfflineSourceConfigSurrogate.Companion.serializer().getDescriptor();

    private OfflineSourceConfigSerializer() {
    }

    @Override
    public OfflineSourceConfig deserialize(Decoder decoder) {
        OfflineSourceConfigSurrogate offlineSourceConfigSurrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.Companion.serializer());
        // The URL and source type are derived from the surrogate as a pair, not read as two plain
        // fields.
        Pair<String, SourceType> urlAndType = SourceConfigMapperKt.toUrlAndType(offlineSourceConfigSurrogate);
        // Only url, type, drmId, the two files and restrictToOffline are passed on. The other
        // surrogate fields written by serialize are not. requireNonNull throws
        // NullPointerException when cacheDirectory or trackStateFile is null.
        return new OfflineSourceConfig(urlAndType.getFirst(), urlAndType.getSecond(), offlineSourceConfigSurrogate.getDrmId(), new File(Objects.requireNonNull(offlineSourceConfigSurrogate.getCacheDirectory())), new File(Objects.requireNonNull(offlineSourceConfigSurrogate.getTrackStateFile())), offlineSourceConfigSurrogate.isRestrictToOffline(), null);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (OfflineSourceConfig) value);
    }

    public void serialize(Encoder encoder, OfflineSourceConfig offlineSourceConfig) {
        // Arguments are positional and must follow the surrogate constructor's parameter order.
        encoder.encodeSerializableValue(OfflineSourceConfigSurrogate.Companion.serializer(), new OfflineSourceConfigSurrogate(offlineSourceConfig.getUrl(), offlineSourceConfig.getType(), offlineSourceConfig.getTitle(), offlineSourceConfig.getDescription(), offlineSourceConfig.getPosterSource(), offlineSourceConfig.isPosterPersistent(), offlineSourceConfig.getOptions(), offlineSourceConfig.getSubtitleTracks(), offlineSourceConfig.getThumbnailTrack(), offlineSourceConfig.getDrmConfig(), offlineSourceConfig.getVrConfig(), offlineSourceConfig.getVideoCodecPriority(), offlineSourceConfig.getAudioCodecPriority(), offlineSourceConfig.getMetadata(), offlineSourceConfig.getDrmId(), offlineSourceConfig.getCacheDirectory$player_core_release(), offlineSourceConfig.getTrackStateFile$player_core_release(), offlineSourceConfig.isRestrictToOffline()));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
