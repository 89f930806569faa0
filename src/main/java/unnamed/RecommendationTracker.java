package unnamed;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;

public final class RecommendationTracker {
    public static void trackRecommendationClick(String str, String str2, String str3, boolean z, String str4, String str5, String str6, int i) {
        // When z is true, str3 replaces str2 in the label.
        if (z) {
            str2 = str3;
        }
        // For example "Title", "EP1", "A", "B" gives "Title (EP1) (A) (B)"; null parts appear as
        // "null".
        String concat = str + " (" + str2 + ") (" + str4 + ") (" + str5 + ")";
        Dimension dimension = Dimension.GRID_TITLE;
        // Grid title and position are set before the click event is sent.
        TrackingDimensions2.setDimensionString(dimension, str6);
        Dimension dimension2 = Dimension.GRID_POSITION;
        TrackingDimensions2.setDimensionInt(dimension2, i);
        TrackingDimensions2.createEventFacade().event_recommendationClick(Screen.HOME_SHOW_ALL, concat);
    }
}
