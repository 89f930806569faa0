/*
 * Captures the arguments of a ContentLayout.render call so that Compose can run it again later
 * with a new composer. When invoked, it ignores the incoming changed value, sets the lowest bit of
 * the stored changedBits, passes that through ComposeIntUtils.updateChangedFlags, and calls render
 * with the captured values before returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer2 implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    /**
     * Changed-flag bits captured from the original call; bit 0 is forced on at each re-invocation.
     */
    public final int changedBits;

    public ContentRenderer2(String title, String subtitle, String label, boolean enabled, Function0 onPrimaryClick, Function0 onSecondaryClick, int changedBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerArg;
        ((Integer) changedArg).intValue();
        int bits = this.changedBits;
        // Example: stored bits 6 become 7 before the flag update.
        int forcedBits = bits | 1;
        int changed = ComposeIntUtils.updateChangedFlags(forcedBits);
        ContentLayout.render(
                this.title,
                this.subtitle,
                this.label,
                this.enabled,
                this.onPrimaryClick,
                this.onSecondaryClick,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
