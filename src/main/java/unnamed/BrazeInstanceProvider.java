/*
 * Supplies a value on request, chosen by the index fixed at construction. Indexes 0 through 5 each
 * call a different static accessor and return its result. Any other index takes the default
 * branch.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.e0;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceProvider implements Function0 {
    /**
     * Selects the branch taken by invoke; it is final, so one instance always takes the same
     * branch.
     */
    public final int index;

    public BrazeInstanceProvider(int i) {
        this.index = i;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                return Braze.z2();
            case 1:
                return Braze.n2();
            case 2:
                return BrazeGeofenceManager.E();
            case 3:
                return BrazeNotificationUtils.f();
            case 4:
                Method method = null;
                try {
                    // Looks up SQLiteDatabase's declared no-argument getThreadSession method by
                    // reflection and makes it accessible. Any Throwable from either step is
                    // swallowed, and null is returned instead.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 5:
                return e0.x();
            default:
                return com.braze.storage.s.a();
        }
    }
}
