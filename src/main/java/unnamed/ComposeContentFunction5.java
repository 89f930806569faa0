/*
 * Two-argument callback that calls ValueProviders.provide again with the captured entries, content
 * and flags, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction5 implements Function2 {
    public final ProvidedEntry[] modifiers;
    public final ComposableContent state;
    public final int flags;

    public ComposeContentFunction5(ProvidedEntry[] modifiers, ComposableContent state, int flags) {
        this.modifiers = modifiers;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR with 1 sets the lowest bit before updateFlags derives the value that is passed on.
        // For example, stored flags 6 become 7 first.
        int updatedFlags = ComposeIntUtils.updateFlags(this.flags | 1);
        ValueProviders.provide(this.modifiers, this.state, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
