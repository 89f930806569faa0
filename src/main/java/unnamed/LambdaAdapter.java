/*
 * Packs two unrelated two-argument functions, chosen by t. The int constructor ignores its
 * argument and sets 0, and the no-argument constructor sets 1. With 0, it calls
 * LockLandscapeOrientation and returns Unit. Otherwise it takes a Boolean and a context element.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class LambdaAdapter implements Function2 {
    public final int t;

    public LambdaAdapter() {
        this.t = 1;
    }

    public LambdaAdapter(int i) {
        this.t = 0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object v, Object v1) {
        switch (this.t) {
            case 0:
                androidx.compose.runtime.a composer = (androidx.compose.runtime.a) v;
                ((Integer) v1).getClass();
                ComposeUtilsKt.LockLandscapeOrientation(composer, ComposeFlags.update(1));
                return Unit.INSTANCE;
            default:
                {
                    boolean booleanValue = (Boolean) v;
                    CoroutineContext.Element element = (CoroutineContext.Element) v1;
                    // True when the flag is already true or the element is a DataFilter, so when
                    // folded over a context it reports whether any element is one.
                    if (booleanValue || (element instanceof DataFilter)) {
                        return true;
                    }
                    return false;
                }
        }
    }
}
