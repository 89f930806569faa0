/*
 * Listener-set event that reads a value from the held player at the moment of dispatch and passes
 * it to each listener's onAvailableCommandsChanged.
 */
package unnamed;

public final class AvailableCommandsDispatcher implements ListenerSet.Event {

  public final androidx.media3.exoplayer.e player;

  public AvailableCommandsDispatcher(androidx.media3.exoplayer.e exoPlayerImpl) {
    this.player = exoPlayerImpl;
  }

  @Override
  public final void invoke(Object listener) {
    ((Player.Listener) listener).onAvailableCommandsChanged(this.player.N);
  }
}
