/*
 * Maps SourceConfig to and from SourceConfigData, which carries the encoded shape and whose
 * descriptor this serializer reports. write copies SourceConfig's getters into a SourceConfigData
 * and encodes it. deserialize decodes a SourceConfigData and rebuilds the SourceConfig, taking url
 * and type from SourceConfigMapperKt.toPair and the poster and option fields from its options
 * data. The two directions differ in shape: write passes getOptions as a whole, while deserialize
 * rebuilds SourceOptions from startOffset and timeShift and creates a new LabelingConfig.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.media.LabelingConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.api.source.SourceType;

import kotlin.Pair;


public final class SourceConfigSerializer implements KSerializer {
    public static final SourceConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private SourceConfigSerializer() {
    }

    static {
        SourceConfigSerializer sourceConfigSerializer = new SourceConfigSerializer();
        INSTANCE = sourceConfigSerializer;
        descriptor = SourceConfigData.Companion.serializer().getDescriptor();
    }

    @Override
    public SourceConfig deserialize(Decoder decoder) {
        Boolean isPosterPersistent;
        SourceConfigData sourceConfigData = decoder.decodeSerializableValue(SourceConfigData.Companion.serializer());
        // toPair turns the decoded data into the url and the SourceType, which are the first two
        // SourceConfig constructor arguments.
        Pair<String, SourceType> pair = SourceConfigMapperKt.toPair(sourceConfigData);
        // isPosterPersistent is a nullable Boolean in the options data, and null becomes false.
        // The labeling config does not come from the decoded data; a new LabelingConfig is built
        // on each call.
        return new SourceConfig(pair.getFirst(), pair.getSecond(), sourceConfigData.getTitle(), sourceConfigData.getDescription(), sourceConfigData.getPosterSource(), (isPosterPersistent = sourceConfigData.getOptionsData().isPosterPersistent()) != null ? isPosterPersistent.booleanValue() : false, sourceConfigData.getSubtitleTracks(), sourceConfigData.getThumbnailTrack(), sourceConfigData.getDrmConfig(), new LabelingConfig(null, null, null, null, 15, null), sourceConfigData.getVrConfig(), sourceConfigData.getVideoCodecPriority(), sourceConfigData.getAudioCodecPriority(), new SourceOptions(sourceConfigData.getOptionsData().getStartOffset(), sourceConfigData.getOptionsData().getTimeShift()), sourceConfigData.getMetadata(), null, 32768, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceConfig) obj);
    }

    public void write(Encoder encoder, SourceConfig sourceConfig) {
        // isPosterPersistent is passed here as a direct argument, while deserialize reads it back
        // from the options data.
        encoder.encodeSerializableValue(SourceConfigData.Companion.serializer(), new SourceConfigData(sourceConfig.getUrl(), sourceConfig.getType(), sourceConfig.getTitle(), sourceConfig.getDescription(), sourceConfig.getPosterSource(), sourceConfig.isPosterPersistent(), sourceConfig.getOptions(), sourceConfig.getSubtitleTracks(), sourceConfig.getThumbnailTrack(), sourceConfig.getDrmConfig(), sourceConfig.getVrConfig(), sourceConfig.getVideoCodecPriority(), sourceConfig.getAudioCodecPriority(), sourceConfig.getMetadata()));
    }
}
