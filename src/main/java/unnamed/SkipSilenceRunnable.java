/*
 * Runnable that passes a captured skip-silence flag to a listener. The listener is read from the
 * dispatcher's b field when run, not at construction.
 */
package unnamed;

public final class SkipSilenceRunnable implements Runnable {
    public final androidx.media3.exoplayer.audio.a.a_2 eventDispatcher;
    public final boolean skipSilenceEnabled;

    public SkipSilenceRunnable(androidx.media3.exoplayer.audio.a.a_2 eventDispatcher, boolean z) {
        this.eventDispatcher = eventDispatcher;
        this.skipSilenceEnabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.media3.exoplayer.audio.a listener = this.eventDispatcher.b;
        int sdkInt = MediaUtil.SDK_INT;
        listener.onSkipSilenceEnabledChanged(this.skipSilenceEnabled);
    }
}
