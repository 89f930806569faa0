package com.bitmovin.player.core.tracks;

import androidx.media3.common.Format;

import com.bitmovin.player.api.source.SourceType;

/**
 * Gives a caption format of a source its display label.
 */
public interface CaptionLabeler {
    String getLabel(SourceType sourceType, Format format);
}
