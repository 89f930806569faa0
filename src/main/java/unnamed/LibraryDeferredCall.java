/*
 * Holds one deferred library call and makes it when invoked. The constructor's kind selects the
 * call and the type that target is cast to: kinds 0 to 5 go to Braze and OkioStorage helpers, and
 * any other kind treats target as a String. The call's return value is passed back from invoke.
 */
package unnamed;

import androidx.datastore.core.okio.OkioStorage;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.events.BrazeUserChangeEvent;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/** @noinspection unchecked*/
public final class LibraryDeferredCall implements Function0 {
    public final Object target;
    public final int kind;

    public LibraryDeferredCall(Object object, int type) {
        this.kind = type;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        int type = this.kind;
        Object obj = this.target;
        // The cast happens only at invoke, so a target that does not match its kind fails with a
        // ClassCastException then, not at construction.
        switch (type) {
            case 0: {
                return Braze.U((Braze) obj);
            }
            case 1: {
                return BrazeActivityLifecycleCallbackListener.d((Set) obj);
            }
            case 2: {
                return BrazeInAppMessageManager.e0((IInAppMessage) obj);
            }
            case 3: {
                return OkioStorage.b((OkioStorage) obj);
            }
            case 4: {
                return com.braze.triggers.managers.f.a((com.braze.triggers.actions.g) obj);
            }
            case 5: {
                return com.braze.managers.h.a((BrazeUserChangeEvent) obj);
            }
            default: {
                return com.braze.storage.p.c((String) obj);
            }
        }
    }
}
