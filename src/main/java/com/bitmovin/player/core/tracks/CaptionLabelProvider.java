/*
 * Gives each caption format a label and caches it by format id, so later calls for the same id
 * return the first label resolved. Resolution tries the format label, except for HLS, then the
 * language, then a numbered fallback.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.Format;

import com.bitmovin.player.api.source.SourceType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CaptionLabelProvider implements CaptionLabeler {
    /**
     * Null format ids are stored under the empty key, so every format without an id shares one
     * cached label.
     */
    private final Map<String, String> labelCache = new LinkedHashMap<String, String>();
    /**
     * Advances only when a fallback is generated, so the first fallback reads "Captions (CC1)" and
     * the second "Captions (CC2)".
     */
    private int captionCounter = 1;

    @Override
    public String getLabel(SourceType sourceType, Format format) {
        return labelCache.computeIfAbsent(
                format.id == null ? "" : format.id,
                (formatId) -> resolveLabel(format, sourceType)
        );
    }

    private String resolveLabel(Format format, SourceType sourceType) {
        String label = null;

        switch(sourceType) {
            // For HLS the format label is not used and resolution starts from the language.
            case Hls -> {
                label = null;
            }
            default -> label = format.label;
        }

        if (label == null) {
            label = format.language;
        }

        if (label == null) {
            label = generateFallbackLabel();
        }

        return label;
    }

    private String generateFallbackLabel() {
        return String.format(
                "Captions (CC%d)",
                captionCounter++
        );
    }
}
