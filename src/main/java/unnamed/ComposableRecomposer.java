/*
 * Restart lambda that keeps a value, an inner text field lambda and a flag word; on invoke, the
 * captured view model state renders them again with the supplied Composer.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposer implements Function2 {
    public final ViewModelState $this_content;
    public final int $$changed;
    public final ComposableLambda $innerTextField;
    public final Object $value;

    public ComposableRecomposer(ViewModelState viewModelState, Object obj, ComposableLambda composableLambda, int i) {
        this.$this_content = viewModelState;
        this.$value = obj;
        this.$innerTextField = composableLambda;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is set on the stored flag word before it is updated and passed on.
        int changedFlags = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
        this.$this_content.render(this.$value, this.$innerTextField, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
