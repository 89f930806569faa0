package unnamed;

import com.gallelio.pad.R;

/**
 * The playing pages' theme colour: their page background (the app's bg_page), which the
 * you-may-like section darkens for its own background.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getBackgroundColor() {
        return ResourceUtils.getColor(R.color.bg_page);
    }
}
