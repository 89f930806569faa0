package unnamed;

import com.gallelio.pad.R;

/**
 * androidx.core's ColorStateListItem styleable: 0 color, 1 android:alpha, 2 android:lStar,
 * 3 alpha, 4 lStar.
 */
public final class ColorStateListAttrs {
    public static final int[] ITEM = R.styleable.ColorStateListItem;

    private ColorStateListAttrs() {
    }
}
