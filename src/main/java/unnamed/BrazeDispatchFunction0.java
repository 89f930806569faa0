/*
 * Zero-argument function whose index picks one of three Braze calls: 0 runs BrazeFileUtils.a, 1
 * BrazeNotificationActionUtils.d, any other value communication.g.a.
 */
package unnamed;

import com.braze.push.BrazeNotificationActionUtils;
import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeDispatchFunction0 implements Function0 {
    public final int index;

    @Override
    public final Object invoke() {
        int i = this.index;
        return i != 0 ? i != 1 ? com.braze.communication.g.a() : BrazeNotificationActionUtils.d() : BrazeFileUtils.a();
    }

    public BrazeDispatchFunction0(int i) {
        this.index = i;
    }
}
