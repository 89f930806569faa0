/*
 * Flushes and releases one AudioTrack on whatever thread runs it, then, even if either call
 * throws, posts a released callback to the given handler and updates DefaultAudioSink's shared
 * release bookkeeping. The bookkeeping is a pending count and an executor guarded by
 * DefaultAudioSink.k0. Each run decrements the count once, so it relies on one matching increment
 * for each scheduled task.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioTrackReleaseTask
implements Runnable {
    public final AudioTrack audioTrack;
    public final AudioSink.b listener;
    public final Handler handler;
    public final AudioSink.a eventDispatcher;

    @Override
    public final void run() {
        AudioTrack audioTrack = this.audioTrack;
        AudioSink.b listener = this.listener;
        Handler handler = this.handler;
        AudioSink.a eventDispatcher = this.eventDispatcher;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // The callback is posted only when a listener was given and the handler's looper
            // thread is still alive; otherwise no callback is sent.
            if (listener != null && handler.getLooper().getThread().isAlive()) {
                handler.post(new AudioTrackReleasedCallback(listener, eventDispatcher));
            }
            // Shut down the shared release executor once no releases are pending.
            synchronized (DefaultAudioSink.k0) {
                // Pre-decrement, so only the last outstanding release shuts the executor down: a
                // count of 2 becomes 1 and nothing happens, while a count of 1 becomes 0 and
                // triggers shutdown.
                if (--DefaultAudioSink.m0 == 0) {
                    DefaultAudioSink.l0.shutdown();
                    DefaultAudioSink.l0 = null;
                }
            }
        }
    }

    public AudioTrackReleaseTask(AudioTrack audioTrack, androidx.media3.exoplayer.audio.d.a listener, Handler handler, AudioSink.a eventDispatcher) {
        this.audioTrack = audioTrack;
        this.listener = listener;
        this.handler = handler;
        this.eventDispatcher = eventDispatcher;
    }
}
