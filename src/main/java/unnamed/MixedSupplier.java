/*
 * Supplier whose kind decides what invoke does with its payload: 0 passes it as a Card to
 * BaseCardView.f, 1 sends a resume event to it as a callback and returns Unit, and any other kind
 * passes it as a File to a braze helper.
 */
package unnamed;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MixedSupplier implements Function0<Object> {
    public final int kind;
    public final Object payload;

    public MixedSupplier(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The payload must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return BaseCardView.f((Card) payload);
            case 1:
                ((Function1) payload).invoke(com.dratatix.tv.lib.v2.presentation.offline_download.OfflineListEvent.ResumeEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                return com.braze.triggers.managers.a.b((File) payload);
        }
    }
}
