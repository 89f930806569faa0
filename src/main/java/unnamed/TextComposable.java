package unnamed;



import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls the section header again with every captured argument.
 */
public final class TextComposable implements Function2 {
    public final float height;
    public final String title;
    public final long titleColor;
    public final long backgroundColor;
    public final boolean showDivider;
    public final Function0 onClick;
    public final String subtitle;
    public final String actionText;
    public final String iconUrl;
    public final int changed;
    public final int defaultFlags;

    public TextComposable(float height, String title, long titleColor, long backgroundColor, boolean showDivider, Function0 onClick, String subtitle, String actionText, String iconUrl, int changed, int defaultFlags) {
        this.height = height;
        this.title = title;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.showDivider = showDivider;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.iconUrl = iconUrl;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer currentComposer = (Composer) composer;
    	((Integer) changedArg).getClass();
        // Sets bit 0 of the captured changed flags before passing them on. The incoming argument
        // is only null-checked.
        int changed = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        // defaultFlags is passed through unchanged, so arguments that were defaulted stay
        // defaulted on restart.
        ShortsSectionComposables.INSTANCE.showSectionHeader(height, title, titleColor, backgroundColor, showDivider, onClick, subtitle, actionText, iconUrl, currentComposer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
