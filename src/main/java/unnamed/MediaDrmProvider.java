/*
 * Each request for a DRM scheme UUID goes unchanged to FrameworkMediaDrm's default provider, and
 * its result is returned as it is.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.UUID;

/**
 * A {@link ExoMediaDrm.Provider} for {@link FrameworkMediaDrm} instances.
 */
public final class MediaDrmProvider implements ExoMediaDrm.Provider {

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
    }

}
