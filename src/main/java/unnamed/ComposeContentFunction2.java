/*
 * Replays one TabComposables.tab call from stored arguments. Each invoke passes the captured tabs,
 * tab, description, modifier and content unchanged; only the composer comes from the call, and the
 * flags are derived from the captured changed value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction2 implements Function2 {
    public final TabsState tabs;
    public final TabsState.Tab tab;
    public final Object contentDesc;
    public final Object modifier;
    public final TabContent content;
    public final int changed;

    public ComposeContentFunction2(TabsState tabs, TabsState.Tab tab, Object contentDesc, Object modifier, TabContent content, int changed) {
        this.tabs = tabs;
        this.tab = tab;
        this.contentDesc = contentDesc;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a $composer = (androidx.compose.runtime.a) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before conversion, so a captured changed of 4 is passed on as 5.
        int flags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        TabsState tabs = this.tabs;
        TabsState.Tab tab = this.tab;
        Object contentDesc = this.contentDesc;
        Object modifier = this.modifier;
        TabComposables.tab(tabs, tab, contentDesc, modifier, this.content, $composer, flags);
        return Unit.INSTANCE;
    }
}
