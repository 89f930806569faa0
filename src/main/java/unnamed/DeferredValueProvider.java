/*
 * Tag-selected supplier with no captured state. Most tags return the result of a static Braze
 * call, tag 3 returns null, and tag 2 looks up a SQLite method through reflection.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.e0;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class DeferredValueProvider implements Function0 {
    public final int tag;

    public DeferredValueProvider(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return BrazeGeofenceManager.B();
            case 1:
                return BrazeNotificationUtils.B();
            case 2:
                try {
                    // Tag 2 takes the Method held by SQLiteReflection.sessionMethod and searches
                    // its return type for a declared beginTransaction taking int,
                    // SQLiteTransactionListener, int and CancellationSignal.
                    Method method = SQLiteReflection.sessionMethod.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod(
                                    "beginTransaction",
                                    int.class,
                                    SQLiteTransactionListener.class,
                                    int.class,
                                    CancellationSignal.class
                            );
                        }
                    }
                    // A missing method or return type yields null. So does any Throwable from the
                    // lookup, such as NoSuchMethodException, so callers must accept null.
                    return null;
                } catch (Throwable throwable) {
                    return null;
                }
            case 3:
                return null;
            case 4:
                return e0.b();
            default:
                return com.braze.managers.s0.h();
        }
    }
}
