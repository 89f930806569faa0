/*
 * Restart lambda for a loadingButton call: it captures every argument of the original invocation
 * so Compose can re-run the same call with a new composer.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ComposableLambda $content;
    public final boolean $enabled;
    public final Function2 $loadingContent;
    public final long $loadingDelayMillis;
    public final androidx.compose.ui.d $modifier;
    public final Function0 $onClick;

    public ComposableLambdaWrapper(androidx.compose.ui.d modifier, boolean enabled, long loadingDelayMillis, Function0 onClick, Function2 loadingContent, ComposableLambda content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$loadingDelayMillis = loadingDelayMillis;
        this.$onClick = onClick;
        this.$loadingContent = loadingContent;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Function0 onClick = this.$onClick;
        // Bit 1 is forced on in the captured changed flags before they pass through
        // updateChangedFlags; the defaults mask is forwarded unchanged.
        LoadingButtonKt.loadingButton(this.$modifier, this.$enabled, this.$loadingDelayMillis, onClick, this.$loadingContent, this.$content, (androidx.compose.runtime.a) obj, ComposeIntUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
