package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obmemex.media.data.tracking.client.viu.Screen;

/**
 * Holds one Handler, fixed at construction; the field cannot be reassigned.
 */
public final class HandlerHolder {
    /**
     * The playback heartbeat: a player posts message 2 once it is ready, and each one sends the
     * video player's handshake event and comes back after the AMA interval until the player
     * removes it.
     */
    public static final HandlerHolder instance = new HandlerHolder(new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 2) {
            return false;
        }
        TrackingDimensions2.createEventFacade().event_systemHandShake(Screen.VIDEO_PLAYER, null);
        message.getTarget().sendEmptyMessageDelayed(2, HandshakeConfig.INSTANCE.Time_HANDSHAKE_AMA);
        return true;
    }));

    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
