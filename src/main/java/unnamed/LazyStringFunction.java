/*
 * Function0 that passes a captured string to one of two static calls. Kind 0 goes to Braze.x0, and
 * every other kind goes to UserJavascriptInterfaceBase.t.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class LazyStringFunction implements Function0 {
    public final int kind;
    public final String value;

    /**
     * The string comes first and the kind second.
     */
    public LazyStringFunction(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.x0(this.value);
            default:
                return UserJavascriptInterfaceBase.t(this.value);
        }
    }
}
