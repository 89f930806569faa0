/*
 * Defers one of two Braze calls on a stored string until it is invoked: kind 0 calls
 * UserJavascriptInterfaceBase.g, and any other kind calls com.braze.storage.p.b.
 */
package unnamed;

import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class LazyKindFunction implements Function0 {
    public final int kind;
    public final String argument;

    public LazyKindFunction(String str, int i2) {
        this.kind = i2;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserJavascriptInterfaceBase.g(this.argument);
            default:
                return com.braze.storage.p.b(this.argument);
        }
    }
}
