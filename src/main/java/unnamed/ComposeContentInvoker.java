/*
 * Adapts a composable call to a two-argument function: it takes the composer and a changed-flags
 * Integer, then calls TabComposable.content with the captured model, header and footer switches
 * and extras.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
    public final ShortsBrowserViewModel model;
    public final Bundle extras;
    public final boolean showFooter;
    public final boolean showHeader;

    public ComposeContentInvoker(final ShortsBrowserViewModel model, final boolean showHeader, final boolean showFooter, final Bundle extras, final int variant) {
        this.model = model;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.extras = extras;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The incoming Integer is only dereferenced, which throws on null. The flags passed on
        // come from the constant 1 through updateChangedFlags.
        final int l = ComposeIntUtils.updateChangedFlags(1);
        TabComposable.content(this.model, this.showHeader, this.showFooter, this.extras, composer, l);
        return Unit.INSTANCE;
    }
}
