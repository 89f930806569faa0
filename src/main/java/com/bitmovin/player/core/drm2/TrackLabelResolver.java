/*
 * Chooses the display label for a track or quality. A labeler from the source's LabelingConfig
 * wins when one exists for that object's kind and returns non-null; otherwise the object's own
 * label is used. getTrackLabel reads the built-in label first, and resolveLabel then dispatches on
 * audio track, subtitle track, video quality and audio quality.
 */
package com.bitmovin.player.core.drm2;

import com.bitmovin.player.api.media.LabelingConfig;
import com.bitmovin.player.api.media.Quality;
import com.bitmovin.player.api.media.Track;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.source.SourceConfig;

import android.util.Log;

public abstract class TrackLabelResolver {

    /**
     * Returns the label from the source's labeling config if one is provided, else the built-in label.
     */
    public static String getTrackLabel(
            SourceConfig sourceConfig,
            Object trackOrQuality
    ) {
        String label;
        // Quality is tested before Track, so an object that is both takes its built-in label from
        // Quality.
        if (trackOrQuality instanceof Quality) {
            label = ((Quality) trackOrQuality).getLabel();
        } else {
            if (!(trackOrQuality instanceof Track)) {
                // Any other type, including null, is logged and yields null, even when a source
                // config is given.
                Log.e("TrackLabelResolver", "The argument is not of the right type");
                return null;
            }
            label = ((Track) trackOrQuality).getLabel();
        }
        // Without a source config the built-in label is returned, which may itself be null.
        if (sourceConfig != null) {
            String customLabel = resolveLabel(trackOrQuality, sourceConfig.getLabelingConfig());
            if (customLabel != null) {
                return customLabel;
            }
        }
        return label;
    }
    /**
     * Returns null when no type matches or its labeler is absent. A null labelingConfig throws
     * only once one of the type checks matches.
     */
    private static String resolveLabel(Object trackOrQuality, LabelingConfig labelingConfig) {
        if ((trackOrQuality instanceof AudioTrack) && labelingConfig.getAudioLabeler() != null) {
            return labelingConfig.getAudioLabeler().getAudioLabel((AudioTrack) trackOrQuality);
        }
        if ((trackOrQuality instanceof SubtitleTrack) && labelingConfig.getSubtitleLabeler() != null) {
            return labelingConfig.getSubtitleLabeler().getSubtitleLabel((SubtitleTrack) trackOrQuality);
        }
        if ((trackOrQuality instanceof VideoQuality) && labelingConfig.getVideoQualityLabeler() != null) {
            return labelingConfig.getVideoQualityLabeler().getVideoQualityLabel((VideoQuality) trackOrQuality);
        }
        // Also catches objects of none of the four handled kinds, such as a plain Track, which get
        // null.
        if (!(trackOrQuality instanceof AudioQuality) || labelingConfig.getAudioQualityLabeler() == null) {
            return null;
        }
        return labelingConfig.getAudioQualityLabeler().getAudioQualityLabel((AudioQuality) trackOrQuality);
    }
}
