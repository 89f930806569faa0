/*
 * Compose callback that renders BrowserCategoryAll for the captured AdContainerViewModel. It
 * ignores the incoming flags and the constructor's int, and always passes ChangedFlags.update(7).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderLambda2 implements Function2 {
    public final AdContainerViewModel state;

    public ComposeRenderLambda2(AdContainerViewModel adContainerViewModel, int intValue) {
        state = adContainerViewModel;
    }

    @Override
    public Object invoke(Object composer, Object intValue) {
        androidx.compose.runtime.a composer2 = (androidx.compose.runtime.a) composer;
        int flags = ((Integer) intValue).intValue();
        AdContainerViewModel viewModel = state;
        BrowserCategoryAllScreenKt.BrowserCategoryAll(viewModel, composer2, ChangedFlags.update(7));
        return Unit.INSTANCE;
    }
}
