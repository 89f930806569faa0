/*
 * Kotlin Function0 that, on invoke, passes its stored string to one of four Braze static calls
 * chosen by kitId. Ids 0 to 2 each pick a fixed call, and any other value falls through to the
 * last one.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.support.BrazeLogger;

import kotlin.jvm.functions.Function0;

public final class BrazeCallFunction implements Function0 {
    public final String kitAttr;
    public final int kitId;

    @Override
    public final Object invoke() {
        int i = this.kitId;
        String str = this.kitAttr;
        switch (i) {
            case 0:
                return Braze.z1(str);
            case 1:
                return BrazeLogger.e(str);
            case 2:
                return BrazeUser.b0(str);
        }
        return com.braze.support.d.a(str);
    }

    public BrazeCallFunction(String str, int i) {
        this.kitId = i;
        this.kitAttr = str;
    }
}
