/*
 * Runnable that runs one of four actions on a single stored target, chosen by kind. Kind 0
 * delivers a player message and always calls b(true) afterwards. Kinds 1 and 2 call into a video
 * sink listener and an SsMediaSource, and any other kind completes a task through
 * Task.Companion.f.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.video.VideoSink;

import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;

    public DispatchRunnable11(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.media3.exoplayer.l message = (androidx.media3.exoplayer.l) target;
                try {
                    if (false) {
                        throw (ExoPlaybackException) null;
                    }
                    synchronized (message) {}
                    try {
                        // The finally block calls b(true) whether or not handleMessage throws. An
                        // ExoPlaybackException then reaches the catch below, where it is logged
                        // and passed to ErrorHandler.
                        message.a.handleMessage(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                } catch (ExoPlaybackException e) {
                    Log.logErrorWithThrowable("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorHandler.handle(e);
                }
                return;
            case 1:
                ((VideoSink.a) target).b();
                return;
            case 2:
                SsMediaSource.a((SsMediaSource) target);
                return;
            default:
                Task.Companion.f((TaskCompletionSource) target);
                return;
        }
    }

    /**
     * Stores object2 as the target with the given kind. The middle argument is not kept.
     */
    public DispatchRunnable11(int i, Object object, Object object2) {
        this.kind = i;
        this.target = object2;
    }

    public final Object target;
}
