/*
 * Completion callback that casts its argument to a cues handler and reports a media metadata
 * change, passing a value taken from the captured listener's enclosing instance.
 */
package unnamed;

public final class MediaMetadataListener implements AdContentProvider.CompletionCallback {
    public final androidx.media3.exoplayer.e.b listener;

    public MediaMetadataListener(androidx.media3.exoplayer.e.b bVar) {
        this.listener = bVar;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player2.CuesHandler) obj).onMediaMetadataChanged(this.listener.this$0.O);
    }
}
