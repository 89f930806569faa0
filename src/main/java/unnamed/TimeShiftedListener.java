package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * A live time shift finished; the app takes no step on it.
 */
public final class TimeShiftedListener implements EventListener<PlayerEvent.TimeShifted> {
    @Override
    public final void onEvent(PlayerEvent.TimeShifted event) {
    }
}
