/*
 * A no-argument callback whose result depends on kind: 0 delegates to Card.h on the target card, 1
 * returns whether the target PressInteractionNode is not press-active, and any other value returns
 * the target itself.
 */
package unnamed;

import com.braze.models.cards.Card;

import kotlin.jvm.functions.Function0;

public final class CardOrFlagInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public CardOrFlagInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return Card.h((Card) obj);
            case 1:
                return Boolean.valueOf(!((PressInteractionNode) obj).isPressActive());
            default:
                return obj;
        }
    }
}
