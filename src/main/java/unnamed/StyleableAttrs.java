/*
 * Holds int arrays of attribute resource ids used to read view styleables. One array is a literal
 * list of ids; the other three are taken directly from the app's generated R.styleable entries, so
 * they follow whatever that class defines.
 */
package unnamed;

import com.gallelio.pad.R;

public final class StyleableAttrs {
    // Attribute resource ids of a styleable declaration.
    public static final int[] styleableAttrs = new int[]{
            16842948,
            16842987,
            16842993,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969366,
            2130969777,
            2130969872,
            2130969890,
    };

    // Styleables of RippleFastRelativeLayout, FoldSplitLayout and WrapView (res/values/attrs.xml).
    public static final int[] rippleStyleable = R.styleable.RippleFastRelativeLayout;
    public static final int[] foldSplitStyleable = R.styleable.FoldSplitLayout;
    public static final int[] WRAP_VIEW = R.styleable.WrapView;
}
