/*
 * A Function2 that ignores its changed argument and renders EmptyInboxMessage with the given
 * composer and the changed flags built from 1, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.inbox.InboxCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InboxContentRenderer implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        InboxCardsKt.EmptyInboxMessage(composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
