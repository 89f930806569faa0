package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.SourceEvent;

/**
 * The stream switched quality; the app takes no step on it.
 */
public final class VideoQualityChangedListener implements EventListener<SourceEvent.VideoQualityChanged> {
    @Override
    public final void onEvent(SourceEvent.VideoQualityChanged event) {
    }
}
