/*
 * Zero-argument thunk that dispatches on kind. Kinds 0 to 3 cast the payload to String, pass it to
 * one of four Braze static helpers and return that result. Any other kind casts the payload to
 * Function1, invokes it with ProfileEvent.ProfileDefault.INSTANCE and returns Unit.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedThunk2 implements Function0 {
    public final Object payload;
    public final int kind;

    public IndexedThunk2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        // If the payload's type does not fit the chosen kind, the cast in that branch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return BrazeUser.U((String) payload);
            case 1:
                return DefaultInAppMessageWebViewClientListener.d((String) payload);
            case 2:
                return UserJavascriptInterfaceBase.A((String) payload);
            case 3:
                return com.braze.storage.x.a((String) payload);
            default:
                Function1 function1 = (Function1) payload;
                function1.invoke(ProfileEvent.ProfileDefault.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
