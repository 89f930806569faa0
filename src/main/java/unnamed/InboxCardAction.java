/*
 * No-argument callback that, when invoked, passes an InboxEvent.CardClicked wrapping the captured
 * image-only Braze card to the captured action function, then returns Unit.
 */
package unnamed;

import com.braze.models.cards.ImageOnlyCard;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InboxCardAction implements Function0 {
    public final Function1 action;
    public final ImageOnlyCard card;

    public InboxCardAction(Function1 action, ImageOnlyCard card) {
        this.action = action;
        this.card = card;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke(new InboxEvent.CardClicked(this.card));
        return Unit.INSTANCE;
    }
}
