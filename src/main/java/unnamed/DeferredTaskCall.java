/*
 * Deferred call in which kind picks what happens to target. Kinds 0 and 1 call Braze methods, 2
 * runs a Function0, 3 passes ProgressStats.Default to a Function1, 4 calls UriUtils.b, and every
 * other kind calls b0.a on a Task.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.support.UriUtils;
import com.google.android.gms.tasks.Task;

import java.util.EnumSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredTaskCall implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredTaskCall(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = target;
        // target must be of the type that the chosen case casts it to, or a ClassCastException is
        // thrown.
        switch (i) {
            case 0:
                return Braze.S0((Braze) obj);
            case 1:
                return Braze.Companion.u((EnumSet) obj);
            case 2:
                Function0 function0 = (Function0) obj;
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                Function1 function1 = (Function1) obj;
                function1.invoke(ProgressStats.Default.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                return UriUtils.b((UriSource) obj);
            default:
                return com.braze.managers.b0.a((Task) obj);
        }
    }
}
