/*
 * Media3 DRM session manager provider that can also hand out its DrmSessionManager without a
 * MediaItem.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public interface DrmManagerProvider extends DrmSessionManagerProvider {
    @Override
    DrmSessionManager get(MediaItem mediaItem);

    DrmSessionManager getDrmSessionManager();
}
