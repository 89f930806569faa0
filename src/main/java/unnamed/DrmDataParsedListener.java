package unnamed;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.SourceEvent;

/**
 * The source's DRM data was read; the licence request follows on its own.
 */
public final class DrmDataParsedListener implements EventListener<SourceEvent.DrmDataParsed> {
    @Override
    public final void onEvent(SourceEvent.DrmDataParsed event) {
    }
}
