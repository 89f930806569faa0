package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;

/**
 * A live time shift started; the app takes no step on it.
 */
public final class TimeShiftListener implements EventListener<PlayerEvent.TimeShift> {
    @Override
    public final void onEvent(PlayerEvent.TimeShift event) {
    }
}
