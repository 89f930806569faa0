/*
 * A contract for turning a timestamped input buffer into a Metadata result.
 */
package unnamed;

import androidx.media3.common.Metadata;

public interface MetadataBufferDecoder {
    Metadata decode(TimestampedInputBuffer inputBuffer);
}
