/*
 * A Function0 that holds a payload and an integer kind, and whose invoke picks an action by kind.
 * The actions are a Braze file call, running a nested Function0, attaching a
 * LifecycleOwnerObserver to a holder's lifecycle, a triggers call on a string, or a storage call
 * on a map entry.
 */
package unnamed;

import com.braze.Braze;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrazeCallable2 implements Function0 {
    public final int kind;
    public final Object payload;

    public BrazeCallable2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        // The payload is cast to the type its kind expects, so a mismatched pair throws
        // ClassCastException. Any kind other than 0 to 3 takes the Map.Entry branch.
        switch (kind) {
            case 0: {
                return Braze.Companion.A((File) payload);
            }
            case 1: {
                ((Function0) payload).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                LifecycleOwnerHolder owner = (LifecycleOwnerHolder) payload;
                owner.getLifecycle().a(new LifecycleOwnerObserver(owner));
                return Unit.INSTANCE;
            }
            case 3: {
                return com.braze.triggers.managers.b.b((String) payload);
            }
            default: {
                return com.braze.storage.t.a((Map.Entry) payload);
            }
        }
    }
}
