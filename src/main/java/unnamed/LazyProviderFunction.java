/*
 * Function0 that produces a value from one of five static calls, selected by kind. Kind 3 yields
 * null, and any kind outside 0 to 3 uses the IntentUtils call.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.cards.Card;
import com.braze.support.IntentUtils;
import com.gallelio.pad.ui.activity.DemandActivity;

import kotlin.jvm.functions.Function0;

public final class LazyProviderFunction implements Function0 {
    public final int kind;

    public LazyProviderFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.c2();
            case 1:
                return Braze.Companion.d();
            case 2:
                return Card.g();
            case 3:
                // The value read here is discarded; this branch always returns null.
                int i = DemandActivity.defaultMode;
                return null;
            default:
                return IntentUtils.a();
        }
    }
}
