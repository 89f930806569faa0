/*
 * Function0 whose index picks the call made with arg: 0 calls provide on a ValueProvider, 1 passes
 * a String to UserJavascriptInterfaceBase.y, and any other index passes arg to
 * com.braze.triggers.managers.f.e. Arg must have the type its index expects.
 */
package unnamed;

import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class IndexedFunction0 implements Function0 {
    public final int index;
    public final Object arg;

    public IndexedFunction0(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Object obj = this.arg;
        switch (i) {
            case 0:
                return ((ValueProvider) obj).provide();
            case 1:
                return UserJavascriptInterfaceBase.y((String) obj);
            default:
                return com.braze.triggers.managers.f.e((com.braze.triggers.actions.h) obj);
        }
    }
}
