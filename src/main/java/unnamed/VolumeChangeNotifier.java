/*
 * Callback that reports the volume captured at construction to the MediaPlayerContract.Listener it
 * is invoked with.
 */
package unnamed;

public final class VolumeChangeNotifier implements ListenerRegistry.CompletionCallback {
    public final float volume;

    public VolumeChangeNotifier(float f) {
        this.volume = f;
    }

    @Override
    public final void invoke(Object obj) {
        float volume = this.volume;
        ((MediaPlayerContract.Listener) obj).onVolumeChanged(volume);
    }
}
