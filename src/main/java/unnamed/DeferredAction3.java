/*
 * Deferred action whose kind chooses the work at invoke time. Kind 0 yields a set of an enum's
 * constant names, and every other kind reports a card click to a callback. source and payload are
 * cast to the types each branch needs, so a mismatched kind throws ClassCastException.
 */
package unnamed;

import com.braze.models.cards.Card;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction3 implements Function0 {
    public final int kind;
    public final Object source;
    public final Object payload;

    public DeferredAction3(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        int k = this.kind;
        Object pay = this.payload;
        Object src = this.source;
        switch (k) {
            case 0: {
                EnumValueCache cache = (EnumValueCache) src;
                String regex = (String) pay;
                NameSet cached = cache.cachedSet;
                // A cached set is returned as is; otherwise a new one is built from every constant
                // in declaration order, sized to their count.
                if (cached == null) {
                    Enum[] values = cache.values;
                    cached = new EnumNameSet(regex, values.length);
                    for (Enum e : values) {
                        cached.add(e.name(), false);
                    }
                }
                return cached;
            }
            default: {
                Function1 callback = (Function1) src;
                Card card = (Card) pay;
                callback.invoke(new InboxEvent.CardClicked(card));
                return Unit.INSTANCE;
            }
        }
    }
}
