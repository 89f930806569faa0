/*
 * Wraps an mr1 lambda, a fixed argument and a changed value as a two-argument Kotlin function that
 * Compose can call again with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateBlock implements Function2 {
    public final mr1 lambda;
    public final Object argument;
    public final int changed;

    public ComposeUpdateBlock(mr1 lambda, Object argument, int changed) {
        this.lambda = lambda;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value is used instead of the second argument: it goes through
        // ComposeIntUtils.updateChangedFlags, and then | 1 sets its lowest bit.
        this.lambda.b(this.argument, composer, ComposeIntUtils.updateChangedFlags(this.changed) | 1);
        return Unit.INSTANCE;
    }
}
