/*
 * Function0 that, on each invoke, returns one of several Braze values or Unit, chosen by the kind
 * fixed at construction.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredFactory implements Function0 {
    public final int kind;

    public DeferredFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Braze.p1();
            case 1:
                return ContentCardsFragment.h();
            case 2:
                return DefaultInAppMessageWebViewClientListener.g();
            case 3:
                // Kind 3 makes no SDK call and simply returns Unit.
                return Unit.INSTANCE;
            case 4:
                return com.braze.models.a.a();
            case 5:
            // Kind 5 and every unmatched value, including negatives, fall through to the storage
            // call.
            default:
                return com.braze.storage.q.c();
        }
    }
}
