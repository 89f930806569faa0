package unnamed;

import com.dratatix.tv.lib.v2.presentation.inbox.InboxCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InboxContentRenderer implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObj;
        ((Number) changed).intValue();
        // Always shows the empty-inbox message; the incoming changed value is ignored and only bit
        // 0 is passed on.
        InboxCardsKt.EmptyInboxMessage(composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
