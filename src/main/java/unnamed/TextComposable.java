/*
 * Recomposition callback for a section header. It keeps every argument of the first call and, on
 * each invoke, passes them unchanged to ShortsSectionComposables.showSectionHeader with the
 * Composer it receives. The second invoke argument is only cast and null-checked.
 */
package unnamed;



import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final float padding;
    public final String text;
    public final long color;
    public final long textSize;
    public final boolean showViewMore;
    public final Function0 onViewMoreClick;
    public final String viewMoreTestTag;
    public final String testTag;
    public final String viewMoreText;
    /**
     * The caller's change bits. Each re-run ORs in 1 before updateChangedFlags, so 6 becomes 7 and
     * 7 stays 7.
     */
    public final int changed;
    /**
     * Forwarded as the final argument without any change.
     */
    public final int defaultFlags;

    public TextComposable(float padding, String text, long color, long textSize, boolean showViewMore, Function0 onViewMoreClick, String viewMoreTestTag, String testTag, String viewMoreText, int changed, int defaultFlags) {
        this.padding = padding;
        this.text = text;
        this.color = color;
        this.textSize = textSize;
        this.showViewMore = showViewMore;
        this.onViewMoreClick = onViewMoreClick;
        this.viewMoreTestTag = viewMoreTestTag;
        this.testTag = testTag;
        this.viewMoreText = viewMoreText;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer currentComposer = (Composer) composer;
    	((Integer) changedArg).getClass();
        int changed = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        ShortsSectionComposables.INSTANCE.showSectionHeader(padding, text, color, textSize, showViewMore, onViewMoreClick, viewMoreTestTag, testTag, viewMoreText, currentComposer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
