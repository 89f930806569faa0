/*
 * Single shared instance holding mutable playback fields: product, position starting at -1, and
 * trailer and home flags.
 */
package unnamed;

import com.dratatix.tv.lib.domain.LiveInfo;

public enum PlaybackState3 {
    INSTANCE;

    public LiveInfo.Data.Live.Product product = null;
    public long position = -1;
    public boolean toTrailer = false;
    public boolean inHome = false;

    PlaybackState3() {
    }
}
