package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

/**
 * Passes each MediaItem straight to CmcdConfiguration.Factory.DEFAULT and returns its result
 * unchanged.
 */
public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
    @Override // com.google.android.exoplayer2.upstream.CmcdConfiguration.Factory
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfiguration.Factory.DEFAULT.createCmcdConfiguration(mediaItem);
    }
}
