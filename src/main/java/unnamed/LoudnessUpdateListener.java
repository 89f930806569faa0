/*
 * Used as the listener for each controller CodecLoudnessManager creates; the codec argument is
 * ignored and the same Bundle object is returned.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    // Leaves the suggested loudness parameters unchanged
    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        return bundle;
    }
}
