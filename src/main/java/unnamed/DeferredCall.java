/*
 * Defers one of two library calls: the constructor stores a selector and two untyped arguments,
 * and invoke casts them to the types the chosen call needs, so a mismatched argument only fails
 * with ClassCastException when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    public final int which;
    public final Object first;
    public final Object second;

    public DeferredCall(int i, Object obj, Object obj2) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                return com.braze.triggers.managers.a.a((String) obj2, (String) obj);
            // Every selector other than 0 lands here, with first used as the request and second as
            // the response.
            default:
                return com.braze.requests.d.a((com.braze.requests.d) obj2, (com.braze.models.response.m) obj);
        }
    }
}
