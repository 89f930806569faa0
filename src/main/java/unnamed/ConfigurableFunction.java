/*
 * One Function1 with two behaviours chosen by variant. Variant 0 wraps a Card in an
 * InboxEvent.LogImpression and sends it to the target callback. Any other value sets the target
 * ViewGroup's bottom padding.
 */
package unnamed;

import android.view.ViewGroup;

import com.braze.models.cards.Card;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigurableFunction implements Function1 {
    public final int variant;
    public final Object target;

    public ConfigurableFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                Function1 onEvent = (Function1) target;
                // Throws NullPointerException for a null card before the event is built.
                value.getClass();
                onEvent.invoke(new InboxEvent.LogImpression((Card) value));
                return Unit.INSTANCE;
            default:
                ViewGroup viewGroup = (ViewGroup) target;
                // Keeps the left, top and right padding; a null value fails unboxing.
                viewGroup.setPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), (Integer) value);
                // With clipping off, children may draw into the new bottom padding.
                viewGroup.setClipToPadding(false);
                return Unit.INSTANCE;
        }
    }
}
