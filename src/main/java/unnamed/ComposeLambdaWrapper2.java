/*
 * Stores the arguments of one TitledItem call. When Compose invokes it with a composer, it repeats
 * that call with the same modifier, flags, colour and texts, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that calls {@link TitledItemComposables#TitledItem} again with the captured arguments.
 */
public final class ComposeLambdaWrapper2 implements Function2 {

    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final boolean visible;
    public final ComposeContent content;
    public final ComposeContent trailingContent;
    public final long color;
    public final String title;
    public final String subtitle;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Captures every argument of the call so it can be repeated unchanged. defaultFlags passes
     * through as-is, while changedFlags is adjusted on each invoke.
     */
    public ComposeLambdaWrapper2(androidx.compose.ui.d modifier, boolean enabled, boolean visible, ComposeContent content, ComposeContent trailingContent, long color, String title, String subtitle, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.trailingContent = trailingContent;
        this.color = color;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 is forced on before updateChangedFlags, so stored flags of 6 become 7. The value
        // comes from the captured field on every run.
        int l = ComposerUtils.updateChangedFlags(changedFlags | 1);
        // Argument order must match TitledItem's parameter list, with composer and the two flag
        // values placed after the captured values.
        TitledItemComposables.TitledItem(
                modifier,
                enabled,
                visible,
                content,
                trailingContent,
                color,
                title,
                subtitle,
                composer,
                l,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
