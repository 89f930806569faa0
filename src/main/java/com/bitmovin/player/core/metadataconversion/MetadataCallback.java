/*
 * Callback that receives a media3 Metadata object together with an Integer index and a media
 * period id.
 */
package com.bitmovin.player.core.metadataconversion;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.source.MediaSource;

public interface MetadataCallback {
    void onMetadata(Metadata metadata, Integer index, MediaSource.MediaPeriodId periodId);
}
