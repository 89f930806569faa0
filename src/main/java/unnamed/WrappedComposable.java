package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WrappedComposable implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final long color;
    public final int changed;
    public final int extraFlags;

    public WrappedComposable(Modifier modifier, float width, long color, int changed, int extraFlags) {
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer comes from the caller. The second argument is only null-checked.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is always ORed into the stored changed flags before they are updated and
        // forwarded, together with extraFlags, to LoadingSpinner.
        int flags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        SpinnerUi.LoadingSpinner(this.modifier, this.width, this.color, composer, flags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
