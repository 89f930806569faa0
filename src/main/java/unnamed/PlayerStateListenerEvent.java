/*
 * ListenerSet event that passes the stored player state and each listener to SimpleBasePlayer.g.
 * The state is kept as Object and cast only when invoked.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateListenerEvent implements androidx.media3.exoplayer.source.l.a, ListenerSet.Event {
  public final Object state;

  public PlayerStateListenerEvent(Object state) {
    this.state = state;
  }

  @Override
  public void invoke(Object listener) {
    SimpleBasePlayer.g((SimpleBasePlayer.State) this.state, (Player.Listener) listener);
  }
}
