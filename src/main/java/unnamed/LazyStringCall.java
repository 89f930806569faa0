/*
 * Function0 that defers one of three calls on the stored string and chooses it by kind when
 * invoked: 0 and 1 pick the first two calls, and any other kind falls through to the last.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

public final class LazyStringCall implements Function0 {
    public final int kind;
    public final String value;

    /**
     * Arguments come in as value then kind, the reverse of the field order.
     */
    public LazyStringCall(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BackgroundInAppMessagePreparer.d(value);
            case 1:
                return Braze.b0(value);
            default:
                return com.braze.j.a(value);
        }
    }
}
