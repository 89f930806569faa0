/*
 * Receives media3 Metadata objects through one callback method.
 */
package unnamed;

import androidx.media3.common.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
