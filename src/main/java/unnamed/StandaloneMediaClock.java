/*
 * Playback clock that extrapolates position from a base value and the real time elapsed since that
 * base was taken, scaled by playback speed.
 */
package unnamed;

public final class StandaloneMediaClock implements PositionClock {
    public final Clock2 clock;
    public boolean isStarted;
    public PlaybackSpeed playbackParameters;
    public long positionUs;
    public long startElapsedMs;

    public StandaloneMediaClock(Clock2 clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
    }

    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        // While started, also restarts elapsed-time measurement so the new position counts from
        // now.
        if (this.isStarted) {
            this.startElapsedMs = this.clock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackSpeed getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long j = this.positionUs;
        if (this.isStarted) {
            long elapsedRealtime = this.clock.elapsedRealtime() - this.startElapsedMs;
            PlaybackSpeed parameters = this.playbackParameters;
            // At speed 1 the milliseconds are just converted to microseconds, so a base of
            // 5,000,000 µs plus 200 ms gives 5,200,000. Other speeds multiply the elapsed ms by
            // scaledUsPerMs.
            long j2 = j + (parameters.speed == 1.0f ? Constants.msToUs(elapsedRealtime) : parameters.scaledUsPerMs * elapsedRealtime);
            return j2;
        }
        return j;
    }

    @Override
    public final void setPlaybackParameters(PlaybackSpeed parameters) {
        if (this.isStarted) {
            // Rebasing first counts the time so far at the old speed, before the new speed
            // applies.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = parameters;
    }
}
