/*
 * Restart lambda that captures an owner, a scope id, a content scope and a composable lambda, and
 * on each invoke forwards them with the Composer to HttpStatusChecker.render.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaInvoker implements Function2 {
    public final ComposableLambda $composition;
    public final int $dirty1;
    public final Object $owner;
    public final int $scopeId;
    public final ContentScope $tmp0_rcvr;

    /**
     * Arguments map in order to owner, scope id, receiver, composition and flag word, which
     * differs from the field order.
     */
    public ComposeLambdaInvoker(Object obj, int i, ContentScope contentScope, ComposableLambda composableLambda, int i2) {
        this.$owner = obj;
        this.$scopeId = i;
        this.$tmp0_rcvr = contentScope;
        this.$composition = composableLambda;
        this.$dirty1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit of the stored flag word before updating it.
        int changedFlags = ComposeIntUtils.updateChangedFlags(this.$dirty1 | 1);
        HttpStatusChecker.render(this.$owner, this.$scopeId, this.$tmp0_rcvr, this.$composition, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
