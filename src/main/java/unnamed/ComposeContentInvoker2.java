/*
 * Function2 that calls ComposeScreen.Content again with the state, label, modifier, two callbacks,
 * colors and typography captured at construction. It takes a composer and an Integer, and returns
 * Unit. The two stored flag words are passed through LoginInfo.updateChangedFlags on each call, so
 * every invocation renders the same content with freshly derived flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker2 implements Function2 {
    public final int flags;
    public final ScreenColors colors;
    public final Function1 onSelect;
    public final ScreenState state;
    public final Function1 onChange;
    public final androidx.compose.ui.d modifier;
    public final int changedFlags;
    public final String label;
    public final ScreenTypography typography;

    public ComposeContentInvoker2(ScreenState screenState, String str, androidx.compose.ui.d dVar, Function1 function1, Function1 function12, ScreenColors screenColors, ScreenTypography screenTypography, int i, int i2) {
        this.state = screenState;
        this.label = str;
        this.modifier = dVar;
        this.onSelect = function1;
        this.onChange = function12;
        this.colors = screenColors;
        this.typography = screenTypography;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override public final Object invoke(Object composer, Object underlineThickness) {
        androidx.compose.runtime.a composerInstance = (androidx.compose.runtime.a) composer;
        ((Integer) underlineThickness).getClass();
        // The second argument is only null-checked by the getClass call above; its value is never
        // used. flags is ORed with 1 so its lowest bit is always set before conversion, while
        // changedFlags is converted as stored.
        int updatedFlags = LoginInfo.updateChangedFlags(this.flags | 1);
        int updatedChangedFlags = LoginInfo.updateChangedFlags(this.changedFlags);
        // The arguments are forwarded in constructor order, with the composer inserted just before
        // the two flag words that Content expects last.
        ComposeScreen.Content(this.state, this.label, this.modifier, this.onSelect, this.onChange, this.colors, this.typography, composerInstance, updatedFlags, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
