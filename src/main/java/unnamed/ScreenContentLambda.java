/*
 * Captures a ShortsBrowserViewModel, two booleans and a Bundle, and on each invoke renders
 * TabComposable.content with them and the given composer.
 */
package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final ShortsBrowserViewModel pageState;
    public final boolean   showBack;
    public final boolean   showTitle;
    public final Bundle     arguments;

    public ScreenContentLambda(ShortsBrowserViewModel shortsBrowserViewModel, boolean showBack, boolean showTitle, Bundle bundle, int flags) {
        this.pageState    = shortsBrowserViewModel;
        this.showBack     = showBack;
        this.showTitle     = showTitle;
        this.arguments     = bundle          ;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from the constant 1, not from the caller's integer, so every call
        // passes the same flags to the content.
        int changedFlags = ComposeIntUtils.updateChangedFlags(1);
        TabComposable.content(this.pageState, this.showBack, this.showTitle, this.arguments, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
