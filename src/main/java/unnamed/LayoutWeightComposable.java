/*
 * Function2 that calls FlexLayoutComposable.Layout with the four captured values. It takes the
 * Composer from its first argument, ignores the second and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutWeightComposable implements Function2 {
    public final unnamed.UiState uiState;
    public final LayoutArrangement layoutArrangement;
    public final Function1 callback;
    public final LayoutWeightElement weightElement;

    public LayoutWeightComposable(unnamed.UiState uiState, LayoutArrangement layoutArrangement, Function1 function1, LayoutWeightElement layoutWeightElement, int changed) {
        this.uiState = uiState;
        this.layoutArrangement = layoutArrangement;
        this.callback = function1;
        this.weightElement = layoutWeightElement;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The flags start from the constant 1, so no caller-supplied changed bits reach Layout.
        int i = ComposeIntUtils.updateChangedFlags(1);
        FlexLayoutComposable.Layout(this.uiState, this.layoutArrangement, this.callback, this.weightElement, (Composer) obj, i);
        return Unit.INSTANCE;
    }
}
