package unnamed;

import com.gallelio.pad.R;

/**
 * Styleable of VodVideo (res/values/attrs.xml): index 0 is the player type.
 */
public final class AttrStyles {
    public static final int[] vodVideo = R.styleable.VodVideo;

    private AttrStyles() {
    }
}
