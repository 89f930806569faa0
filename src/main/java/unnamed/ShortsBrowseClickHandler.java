/*
 * Handles a click on a shorts item by navigating to the micro drama screen for its series, then
 * recording the click and calling FullscreenHelper.applyMode(1).
 */
package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShortsBrowseClickHandler implements Function1 {
    public final Function1 onNavigate;

    public ShortsBrowseClickHandler(Function1 onNavigate) {
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object item) {
        // item must be a ShortsItem, else ClassCastException.
        ShortsItem shortsItem = (ShortsItem) item;
        Bundle bundle = new Bundle();
        bundle.putString("micro_drama_vod_series_id", shortsItem.seriesId);
        // The episode number is always 1, whichever item was clicked.
        bundle.putInt("micro_drama_vod_number", 1);
        this.onNavigate.invoke(new ScreenEvent.OnGoNewScreen(com.gallelio.pad.R.id.microDramaVodFragment, bundle));
        ThumbnailClickTracker.trackShortsClick(shortsItem, "Shorts - Browse", "shorts/browse");
        FullscreenHelper.applyMode(1);
        return Unit.INSTANCE;
    }
}
