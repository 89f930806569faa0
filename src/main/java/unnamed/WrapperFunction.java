/*
 * Zero-argument function keyed by switchingId: id 0 casts target to DefaultInAppMessageViewWrapper
 * and returns f of it. Any other id casts target to com.braze.requests.util.c and returns
 * com.braze.requests.d.a of it.
 */
package unnamed;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import kotlin.jvm.functions.Function0;

public final class WrapperFunction implements Function0 {
    public final int switchingId;
    public final Object target;

    public WrapperFunction(Object obj, int i) {
        this.switchingId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchingId;
        Object obj = this.target;
        switch (i) {
            case 0:
                return DefaultInAppMessageViewWrapper.f((DefaultInAppMessageViewWrapper) obj);
            default:
                return com.braze.requests.d.a((com.braze.requests.util.c) obj);
        }
    }
}
