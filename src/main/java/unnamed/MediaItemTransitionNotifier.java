/*
 * Captures a media item and a reason code, and each time it is invoked with a listener it calls
 * that listener's onMediaItemTransition with those same two values.
 */
package unnamed;

public final class MediaItemTransitionNotifier implements ListenerRegistry.CompletionCallback {
    public final int notificationReason;
    public final DataSourceFactory mediaItem;

    @Override
    public final void invoke(final Object o) {
        ((Player2.CuesHandler)o).onMediaItemTransition(this.mediaItem, this.notificationReason);
    }

    public MediaItemTransitionNotifier(final DataSourceFactory mediaItem, final int notificationReason) {
        this.mediaItem = mediaItem;
        this.notificationReason = notificationReason;
    }
}
