/*
 * Defers one of three lookups on a captured argument until invoke is called; kind decides how arg
 * is cast.
 */
package unnamed;

import com.braze.models.IBrazeLocation;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class DeferredBrazeQuery implements Function0 {
    public final int kind;
    public final Object arg;

    public DeferredBrazeQuery(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads the ValueHolder's current DiscoverControllerUiState and returns its
        // discover list size as a boxed Integer. Kind 1 passes arg as a String, and any other kind
        // passes it as an IBrazeLocation.
        switch (this.kind) {
            case 0: {
                return ((DiscoverControllerUiState)((ValueHolder)this.arg).getValue()).discoverList.size();
            }
            case 1: {
                return UserJavascriptInterfaceBase.a((String)this.arg);
            }
            default: {
                return com.braze.models.outgoing.event.a.b((IBrazeLocation)this.arg);
            }
        }
    }
}
