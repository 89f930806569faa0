/*
 * Compose function that renders InboxCardsKt.PinnedBadge with the flag captured at construction
 * and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.inbox.InboxCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InboxComposable implements Function2 {
    public final boolean flag;

    public InboxComposable(boolean flag, int changed) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are derived from the constant 1, not from the caller's changed
        // argument.
        int flags = ComposeIntUtils.changedFlags(1);
        InboxCardsKt.PinnedBadge(this.flag, composer, flags);
        return Unit.INSTANCE;
    }
}
