/*
 * Mutable holder that pairs an offline content manager with its options. Both fields start as null
 * until something assigns them.
 */
package unnamed;

import com.bitmovin.player.api.offline.OfflineContentManager;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;

public final class OfflineDownloadHolder {
    public OfflineContentManager manager;
    public OfflineContentOptions options;
}
