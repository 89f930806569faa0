/*
 * Adapts one untyped target to three callback interfaces, so the caller must supply the target
 * that matches the interface used: a PlaybackState for listener events, an upload provider wrapper
 * for run, and FLAC stream metadata for timestamp conversion; a mismatch throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.io.IOException;

import org.chromium.net.impl.JavaUrlRequestUtils;
import org.chromium.net.impl.VersionSafeCallbacks;

public final class CallbackAdapter implements Listeners.Event, BinarySearchSeeker.SeekTimestampConverter, JavaUrlRequestUtils.CheckedRunnable {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackState state = (PlaybackState) this.target;
        ((PlayerInterface.Listener) listener).onPlaybackSuppressionReasonChanged(state.playbackSuppressionReason);
    }

    @Override
    public void run() throws IOException {
        ((VersionSafeCallbacks.UploadDataProviderWrapper) target).close();
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Maps a time in microseconds to the FLAC sample number that the binary search seeker uses
        // as its target value.
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }
}
