/*
 * Defers one of three static string calls until invoke. Kind 0 uses JavascriptInterfaceBase.b,
 * kind 1 uses WebContentUtils.l, and any other kind uses com.braze.storage.p.f; each gets the
 * stored string, and its result is returned.
 */
package unnamed;

import com.braze.support.WebContentUtils;
import com.braze.ui.JavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int kind;
    public final String value;

    public StringSupplier(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String str = this.value;
        switch (kind) {
            case 0:
                return JavascriptInterfaceBase.b(str);
            case 1:
                return WebContentUtils.l(str);
            default:
                return com.braze.storage.p.f(str);
        }
    }
}
