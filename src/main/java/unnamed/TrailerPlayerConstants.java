/*
 * Screen and source identifiers for the trailer player, plus mutable static autoplay and mute
 * flags shared by every user of the class.
 */
package unnamed;

import com.obmemex.media.data.tracking.client.viu.Screen;

public final class TrailerPlayerConstants {
    public static final Screen screen = Screen.TRAILER_PLAYER;
    public static final int source = DiscoverTab.TRAILER.getSource();
    public static boolean isAutoPlayDisabled = false;
    public static boolean isMuted = false;
}
