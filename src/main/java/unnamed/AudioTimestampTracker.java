/*
 * Keeps a TimestampPoller around an AudioTrack plus a numbered state whose value sets
 * sleepDurationUs. The constructor builds the poller and then calls reset, which enters state 0
 * and records the current time.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public long lastFramePosition;
    public long lastPlaybackPosition;
    public long lastUpdateTimeUs;
    public final TimestampPoller poller;
    /**
     * setState assigns this before validating it, so an unsupported value stays stored even though
     * setState then throws.
     */
    public int state;
    public long sleepDurationUs;

    /**
     * Pairs the track with one AudioTimestamp allocated in its constructor.
     */
    public static final class TimestampPoller {
        public final AudioTrack audioTrack;
        public boolean hasTimestamp;
        public long lastNanoTime;
        public long lastTimeUs;
        public long retryCount;
        public long lastPositionFrames;
        public final AudioTimestamp timestamp;

        public TimestampPoller(AudioTrack audioTrack) {
            this.audioTrack = audioTrack;
            this.timestamp = new AudioTimestamp();
        }
    }

    public AudioTimestampTracker(AudioTrack audioTrack) {
        // Must be assigned before reset(), because reset() enters state 0 only when poller is
        // non-null.
        this.poller = new TimestampPoller(audioTrack);
        reset();
    }

    /**
     * sleepDurationUs per state: 0 and 1 give 10 ms, 2 and 3 give 10 s, 4 gives 500 ms. Any other
     * value throws IllegalStateException.
     */
    public final void setState(int newState) {
        this.state = newState;
        if (newState == 0) {
            this.lastFramePosition = 0L;
            // State 0 zeroes the frame position and sets the playback position to -1. It also
            // stores the current time in microseconds, nanoTime divided by 1000.
            this.lastPlaybackPosition = -1L;
            this.lastUpdateTimeUs = System.nanoTime() / 1000;
            this.sleepDurationUs = 10000L;
            return;
        }
        if (newState != 1) {
            if (newState == 2 || newState == 3) {
                this.sleepDurationUs = 10000000L;
                return;
            } else {
                if (newState != 4) {
                    throw new IllegalStateException();
                }
                this.sleepDurationUs = 500000L;
                return;
            }
        }
        this.sleepDurationUs = 10000L;
    }

    public final void reset() {
        if (this.poller != null) {
            setState(0);
        }
    }
}
