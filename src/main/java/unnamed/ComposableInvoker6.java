/*
 * A Compose Function2 that redraws FlexLayoutComposable with the config, controller and click
 * handler captured at construction. The stored values are passed to render unchanged on every
 * call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker6 implements Function2 {
    public final LayoutArrangement controller;
    public final GuideViewModel.UiState config;
    public final Function1 onClick;
    
    public ComposableInvoker6(final GuideViewModel.UiState config, final LayoutArrangement controller, final Function1 onClick, final int changed) {
        this.config = config;
        this.controller = controller;
        this.onClick = onClick;
    }
    
    public Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The flags passed to render come from mergeChangedFlags(1), not from the incoming changed
        // argument.
        final int updatedFlags = ComposeIntUtils.mergeChangedFlags(1);
        FlexLayoutComposable.render(config, controller, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
