package unnamed;

/**
 * On each event it sends the item view model's player event function an OnPlayerPlayChange
 * carrying wasPlayingBeforeBookmark as read at that moment.
 */
public final class ResponseForwarder implements LoginLauncher.Listener {
    public final MicroDramaItemViewModel source;

    public ResponseForwarder(MicroDramaItemViewModel source) {
        this.source = source;
    }

    @Override
    public final void onEvent() {
        final MicroDramaItemViewModel microDramaItemViewModel = this.source;
        microDramaItemViewModel.playerEventFunction.invoke((Object)new UiEvent.OnPlayerPlayChange(microDramaItemViewModel.wasPlayingBeforeBookmark));
    }
}
