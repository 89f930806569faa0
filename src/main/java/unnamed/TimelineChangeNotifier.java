/*
 * Completion callback that tells each CuesHandler passed to invoke about the source's timeline and
 * the repeat mode captured at construction.
 */
package unnamed;

public final class TimelineChangeNotifier implements AdContentProvider.CompletionCallback {
    public final TimelineSource source;
    public final int repeatMode;

    public TimelineChangeNotifier(TimelineSource source, int repeatMode) {
        this.source = source;
        this.repeatMode = repeatMode;
    }

    @Override // unnamed.AdContentProvider.CompletionCallback
    public final void invoke(Object obj) {
        Player2.CuesHandler cuesHandler = (Player2.CuesHandler) obj;
        // The timeline is read when invoke runs, not when the notifier is created.
        cuesHandler.onTimelineChanged(this.source.timeline, this.repeatMode);
    }
}
