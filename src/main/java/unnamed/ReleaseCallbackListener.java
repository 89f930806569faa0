/*
 * Reacts to a media source callback by reposting work on the player's message handler.
 */
package unnamed;

public final class ReleaseCallbackListener implements androidx.media3.exoplayer.source.i.c {
    public final androidx.media3.exoplayer.k player;

    public ReleaseCallbackListener(androidx.media3.exoplayer.k player) {
        this.player = player;
    }

    @Override // androidx.media3.exoplayer.source.i.c
    public final void a(androidx.media3.exoplayer.source.i source, MediaLoadInfo writeBytes) {
        TrackAdapter trackAdapter = this.player.e.p;
        // Pending messages with code 2 are dropped before message 22 is queued, so queued 2
        // messages do not run after it.
        trackAdapter.removeMessages(2);
        trackAdapter.sendEmptyMessage(22);
    }
}
