/*
 * Captures a position discontinuity (old position, new position and reason) so it can be delivered
 * through a ListenerSet. invoke casts the object it receives to Player.Listener and forwards it
 * with the stored values to SimpleBasePlayer.d.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public PositionDiscontinuityEvent(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.reason;
        Player.PositionInfo positionInfo = this.oldPosition;
        Player.PositionInfo positionInfo2 = this.newPosition;
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.d(i, positionInfo, positionInfo2, listener);
    }
}
