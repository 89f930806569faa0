/*
 * Reports a click on a recommendation item. It builds a label from the item fields, sets the grid
 * title and position tracking dimensions, then fires the click event for the home show-all screen.
 */
package unnamed;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

public final class RecommendationTracker {
    public static void trackRecommendationClick(String seriesName, String episodeNumber, String categoryName, boolean isMovie, String sequenceNumber, String itemType, String gridTitle, int gridPosition) {
        // For a movie, categoryName replaces episodeNumber in the label.
        if (isMovie) {
            episodeNumber = categoryName;
        }
        // For example, series "Drama", episode "3", sequence "2" and type "tv" give the label
        // "Drama (3) (2) (tv)".
        String label = seriesName + " (" + episodeNumber + ") (" + sequenceNumber + ") (" + itemType + ")";
        // The two grid dimensions are set before the event facade is created and the event is
        // sent.
        TrackingDimensions2.setDimensionString(Dimension.GRID_TITLE, gridTitle);
        TrackingDimensions2.setDimensionInt(Dimension.GRID_POSITION, gridPosition);
        TrackingDimensions2.createEventFacade().event_recommendationClick(Screen.HOME_SHOW_ALL, label);
    }
}
